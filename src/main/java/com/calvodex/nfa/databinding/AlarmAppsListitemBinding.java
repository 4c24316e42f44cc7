/*
 * Binds one entry of the alarm_apps_listitem layout, a CardView root with an icon and three text
 * views for an interface name and for in and out traffic. Passing a parent with attachToParent
 * false gives the card that parent's layout params without adding it. bind resolves the children
 * in order and builds the holder, or throws for the first absent ID.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class AlarmAppsListitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * chartLayout and the root are the same CardView object.
   */
  @NonNull
  public final CardView chartLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RobotoTextView inTraffic;

  @NonNull
  public final RobotoTextView interfaceName;

  @NonNull
  public final RobotoTextView outTraffic;

  private AlarmAppsListitemBinding(@NonNull CardView rootView, @NonNull CardView chartLayout,
      @NonNull ImageView icon, @NonNull RobotoTextView inTraffic,
      @NonNull RobotoTextView interfaceName, @NonNull RobotoTextView outTraffic) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.icon = icon;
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
  public static AlarmAppsListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAppsListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the inflated CardView, because attaching is left to the addView step below.
    // That step needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_apps_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAppsListitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup, so it cannot trigger the missing-ID path. A root that is not a
      // CardView throws ClassCastException here first.
      CardView chartLayout = (CardView) rootView;

      // Lookups run icon, in_traffic, interface_name, out_traffic. The first that comes back null
      // decides the ID in the error message, and the rest are skipped.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      // Reached only after all four children were found, so every field of the holder is non-null.
      return new AlarmAppsListitemBinding((CardView) rootView, chartLayout, icon, inTraffic,
          interfaceName, outTraffic);
    }
    // Reached only through a break. For example, a missing interface_name leaves id equal to
    // R.id.interface_name, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
