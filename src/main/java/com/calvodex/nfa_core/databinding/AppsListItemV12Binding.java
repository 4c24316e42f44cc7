/*
 * Binds the apps_list_item_v12 layout, a CardView root holding two traffic text views, a data
 * LinearLayout, an icon and a name. Callers inflate or pass an existing row view to bind, which
 * looks up five children by ID in order; if one is missing, control leaves the labeled block with
 * id naming it and a NullPointerException carries that resource name. The card itself is exposed
 * both as the root and as cardView.
 */
package com.calvodex.nfa_core.databinding;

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

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class AppsListItemV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoTextView appsTraffic;

  @NonNull
  public final RobotoTextView appsTrafficPercentage;

  /**
   * Not a looked-up child: bind stores the cast root here, so it is the same object getRoot
   * returns.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsListItemV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.apps_list_item_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsListItemV12Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.apps_traffic;
      RobotoTextView appsTraffic;
      // A view with this ID that is not a RobotoTextView fails with ClassCastException, as the
      // generic result is cast to the variable's type.
      appsTraffic = ViewBindings.findChildViewById(rootView, id);
      if (appsTraffic == null) {
        break missingId;
      }

      id = R.id.apps_traffic_percentage;
      RobotoTextView appsTrafficPercentage;
      appsTrafficPercentage = ViewBindings.findChildViewById(rootView, id);
      if (appsTrafficPercentage == null) {
        break missingId;
      }

      // Cast after two lookups have passed, so a non-CardView root is only caught once
      // apps_traffic and apps_traffic_percentage were found.
      CardView cardView = (CardView) rootView;

      // id is reassigned before each lookup; the break leaves it pointing at the view that was
      // absent.
      id = R.id.data_layout;
      LinearLayout dataLayout;
      dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon;
      deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      RobotoTextView deviceName;
      deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      return new AppsListItemV12Binding((CardView) rootView, appsTraffic, appsTrafficPercentage,
          cardView, dataLayout, deviceIcon, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
