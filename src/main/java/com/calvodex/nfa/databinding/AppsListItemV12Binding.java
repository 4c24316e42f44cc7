/*
 * Holds typed references to the views of the apps_list_item_v12 layout: a CardView root with three
 * RobotoTextView children, a LinearLayout and an ImageView. Either inflate overload loads the
 * layout and hands the root to bind, which looks up each child by id and builds the holder through
 * the private constructor. bind can also be called directly on a root inflated elsewhere. A failed
 * lookup stops binding at the first missing id and throws a NullPointerException naming that
 * resource.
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

public final class AppsListItemV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoTextView appsTraffic;

  @NonNull
  public final RobotoTextView appsTrafficPercentage;

  /**
   * The same object as the root, cast in bind, so this field and getRoot() return one view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final RobotoTextView deviceName;

  private AppsListItemV12Binding(@NonNull CardView rootView, @NonNull RobotoTextView appsTraffic,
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
  public static AppsListItemV12Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the layout file are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsListItemV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so the root goes through bind the
    // same way whether or not it was added. Passing a parent still lets its layout params be
    // created for the root.
    View root = inflater.inflate(R.layout.apps_list_item_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsListItemV12Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both apps_traffic and device_name are
      // absent, the message names apps_traffic.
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

      // The root itself fills cardView; the cast throws ClassCastException if the view passed to
      // bind is not a CardView.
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

      return new AppsListItemV12Binding((CardView) rootView, appsTraffic, appsTrafficPercentage,
          cardView, dataLayout, deviceIcon, deviceName);
    }
    // id still holds the last id assigned before the break, so getResourceName turns that one id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
