/*
 * Binds the apps_list_item layout: a CardView root containing two traffic RobotoTextViews, a
 * linear layout, an icon and a name text view. bind exposes the root both privately and as
 * cardView, and fills each child field through an id lookup. It throws a NullPointerException
 * naming the first id not found. Both inflate overloads route through bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class AppsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoTextView appsTraffic;

  @NonNull
  public final RobotoTextView appsTrafficPercentage;

  /**
   * The root itself, the same object getRoot returns; no lookup is done for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final RobotoTextView deviceName;

  private AppsListItemBinding(@NonNull CardView rootView, @NonNull RobotoTextView appsTraffic,
      @NonNull RobotoTextView appsTrafficPercentage, @NonNull CardView cardView,
      @NonNull LinearLayout dataLayout, @NonNull ImageView deviceIcon,
      @NonNull RobotoTextView deviceName) {
    this.rootView = rootView;
    this.appsTraffic = appsTraffic;
    this.appsTrafficPercentage = appsTrafficPercentage;
    this.cardView = cardView;
    this.dataLayout = dataLayout;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView attaches when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.apps_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: apps_traffic, apps_traffic_percentage, data_layout,
    // device_icon, device_name. The first null breaks out with id naming that view, so a layout
    // lacking device_icon yields a message for R.id.device_icon.
    missingId: {
      id = R.id.apps_traffic;
      RobotoTextView appsTraffic = ViewBindings.findChildViewById(rootView, id);
      if (appsTraffic == null) {
        break missingId;
      }

      id = R.id.apps_traffic_percentage;
      RobotoTextView appsTrafficPercentage = ViewBindings.findChildViewById(rootView, id);
      if (appsTrafficPercentage == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a missing apps_traffic or apps_traffic_percentage is
      // reported before a non-CardView root could throw ClassCastException. The later ids are
      // checked only after the cast succeeds.
      CardView cardView = (CardView) rootView;

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      RobotoTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      return new AppsListItemBinding((CardView) rootView, appsTraffic, appsTrafficPercentage,
          cardView, dataLayout, deviceIcon, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
