/*
 * Binds the list_interface layout: a LinearLayout root with ten required children, namely seven
 * RobotoTextViews, one ImageView and two LinearLayouts. Both inflate overloads funnel into bind,
 * the only place where the child views are resolved. bind either returns a binding holding every
 * child, or throws naming the first id it could not find. Once built, the binding never changes,
 * and callers reach the children through its public final fields.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class ListInterfaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView countInterface;

  @NonNull
  public final RobotoTextView countPktcount;

  @NonNull
  public final ImageView iconDevice;

  @NonNull
  public final RobotoTextView ipDevice;

  @NonNull
  public final RobotoTextView labelDevice;

  @NonNull
  public final RobotoTextView labelInterface;

  @NonNull
  public final RobotoTextView labelPktcount;

  @NonNull
  public final LinearLayout layoutIpaddress;

  @NonNull
  public final RobotoTextView nameDevice;

  @NonNull
  public final LinearLayout pktcountLayout;

  private ListInterfaceBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView countInterface, @NonNull RobotoTextView countPktcount,
      @NonNull ImageView iconDevice, @NonNull RobotoTextView ipDevice,
      @NonNull RobotoTextView labelDevice, @NonNull RobotoTextView labelInterface,
      @NonNull RobotoTextView labelPktcount, @NonNull LinearLayout layoutIpaddress,
      @NonNull RobotoTextView nameDevice, @NonNull LinearLayout pktcountLayout) {
    this.rootView = rootView;
    this.countInterface = countInterface;
    this.countPktcount = countPktcount;
    this.iconDevice = iconDevice;
    this.ipDevice = ipDevice;
    this.labelDevice = labelDevice;
    this.labelInterface = labelInterface;
    this.labelPktcount = labelPktcount;
    this.layoutIpaddress = layoutIpaddress;
    this.nameDevice = nameDevice;
    this.pktcountLayout = pktcountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, and the flag is honoured by addView below. This
    // keeps the returned root equal to the layout root rather than the parent, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_interface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListInterfaceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores id before searching, so when the block is left early, id still names the
    // lookup that failed.
    missingId: {
      id = R.id.count_interface;
      RobotoTextView countInterface = ViewBindings.findChildViewById(rootView, id);
      if (countInterface == null) {
        break missingId;
      }

      id = R.id.count_pktcount;
      RobotoTextView countPktcount = ViewBindings.findChildViewById(rootView, id);
      if (countPktcount == null) {
        break missingId;
      }

      id = R.id.icon_device;
      ImageView iconDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconDevice == null) {
        break missingId;
      }

      id = R.id.ip_device;
      RobotoTextView ipDevice = ViewBindings.findChildViewById(rootView, id);
      if (ipDevice == null) {
        break missingId;
      }

      id = R.id.label_device;
      RobotoTextView labelDevice = ViewBindings.findChildViewById(rootView, id);
      if (labelDevice == null) {
        break missingId;
      }

      id = R.id.label_interface;
      RobotoTextView labelInterface = ViewBindings.findChildViewById(rootView, id);
      if (labelInterface == null) {
        break missingId;
      }

      id = R.id.label_pktcount;
      RobotoTextView labelPktcount = ViewBindings.findChildViewById(rootView, id);
      if (labelPktcount == null) {
        break missingId;
      }

      id = R.id.layout_ipaddress;
      LinearLayout layoutIpaddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutIpaddress == null) {
        break missingId;
      }

      id = R.id.name_device;
      RobotoTextView nameDevice = ViewBindings.findChildViewById(rootView, id);
      if (nameDevice == null) {
        break missingId;
      }

      id = R.id.pktcount_layout;
      LinearLayout pktcountLayout = ViewBindings.findChildViewById(rootView, id);
      if (pktcountLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast requires the layout root to be a
      // LinearLayout.
      return new ListInterfaceBinding((LinearLayout) rootView, countInterface, countPktcount,
          iconDevice, ipDevice, labelDevice, labelInterface, labelPktcount, layoutIpaddress,
          nameDevice, pktcountLayout);
    }
    // Lookups run from count_interface through pktcount_layout. A layout missing both label_device
    // and name_device therefore reports label_device, the one checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
