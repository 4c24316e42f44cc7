/*
 * Binds one card of the interface table list: a CardView root, an icon, and text views for the
 * interface name and for in and out traffic. bind treats the root as chartLayout before any
 * lookup. It then checks icon, in_traffic, interface_name and out_traffic in that order, and names
 * the first missing id in a NullPointerException.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class InterfaceTableListviewV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  private InterfaceTableListviewV12Binding(@NonNull CardView rootView,
      @NonNull CardView chartLayout, @NonNull ImageView icon, @NonNull RobotoTextView inTraffic,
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
  public static InterfaceTableListviewV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterfaceTableListviewV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card the parent's layout params;
    // addView runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.interface_table_listview_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterfaceTableListviewV12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chartLayout is the root itself, not a child. The cast runs first, so a root that is not a
      // CardView throws ClassCastException before any id is checked.
      CardView chartLayout = (CardView) rootView;

      // id is only assigned from here on; the failure path can still read it because every break
      // in the block follows an assignment to id.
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

      // chartLayout and getRoot() refer to the same CardView.
      return new InterfaceTableListviewV12Binding((CardView) rootView, chartLayout, icon, inTraffic,
          interfaceName, outTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
