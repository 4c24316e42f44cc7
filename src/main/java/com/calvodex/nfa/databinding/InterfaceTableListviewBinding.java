/*
 * Binds the interface_table_listview layout: a card root with an icon and three text views for an
 * interface name and its in and out traffic. Both inflate overloads build the tree and pass it to
 * bind. bind checks each required child in a fixed order and either returns a binding with every
 * field set or throws naming the first absent id. The constructor is private, so bind is the only
 * way to get an instance.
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

public final class InterfaceTableListviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: bind casts the root once and stores it in both this field and
   * rootView.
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

  private InterfaceTableListviewBinding(@NonNull CardView rootView, @NonNull CardView chartLayout,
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
  public static InterfaceTableListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterfaceTableListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attaching is done below by hand, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.interface_table_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterfaceTableListviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a CardView.
      CardView chartLayout = (CardView) rootView;

      // The id is set before each lookup so a break leaves it naming the failed view; with icon
      // and out_traffic both absent, the message names icon.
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

      return new InterfaceTableListviewBinding((CardView) rootView, chartLayout, icon, inTraffic,
          interfaceName, outTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
