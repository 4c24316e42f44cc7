/*
 * Binds one entry of the alarm_apps_listitem_v12 layout, a CardView root with three text views for
 * an interface name and for in and out traffic, and no icon. inflate creates the card and hands it
 * to bind. bind searches for the children in order and either returns the holder or throws naming
 * the first ID it could not find.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class AlarmAppsListitemV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, exposed under its layout name.
   */
  @NonNull
  public final CardView chartLayout;

  @NonNull
  public final RobotoTextView inTraffic;

  @NonNull
  public final RobotoTextView interfaceName;

  @NonNull
  public final RobotoTextView outTraffic;

  private AlarmAppsListitemV12Binding(@NonNull CardView rootView, @NonNull CardView chartLayout,
      @NonNull RobotoTextView inTraffic, @NonNull RobotoTextView interfaceName,
      @NonNull RobotoTextView outTraffic) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.inTraffic = inTraffic;
    this.interfaceName = interfaceName;
    this.outTraffic = outTraffic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAppsListitemV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAppsListitemV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the card itself. addView then attaches it
    // only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.alarm_apps_listitem_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAppsListitemV12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first and no ID is searched for it. A root of another type fails here
      // before any child lookup.
      CardView chartLayout = (CardView) rootView;

      // The order is in_traffic, interface_name, out_traffic. If in_traffic is absent, id holds
      // R.id.in_traffic and the other two are never searched.
      id = R.id.in_traffic;
      RobotoTextView inTraffic = ViewBindings.findChildViewById(rootView, id);
      if (inTraffic == null) {
        break missingId;
      }

      id = R.id.interface_name;
      RobotoTextView interfaceName = ViewBindings.findChildViewById(rootView, id);
      if (interfaceName == null) {
        break missingId;
      }

      id = R.id.out_traffic;
      RobotoTextView outTraffic = ViewBindings.findChildViewById(rootView, id);
      if (outTraffic == null) {
        break missingId;
      }

      return new AlarmAppsListitemV12Binding((CardView) rootView, chartLayout, inTraffic,
          interfaceName, outTraffic);
    }
    // Converts the remembered ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
