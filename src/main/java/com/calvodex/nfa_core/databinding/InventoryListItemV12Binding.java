/*
 * Holds typed references to one inventory_list_item_v12 card and its sixteen child views, so
 * callers can reach them without repeated id lookups. Either inflate method inflates the layout
 * and passes its root to bind, which is also the entry point for a view that is already inflated.
 * bind checks the sixteen child ids in a fixed order and stops at the first one missing, throwing
 * with its resource name. The instance is built only when every child is found.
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

public final class InventoryListItemV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of searching for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RobotoTextView countInterface;

  @NonNull
  public final RobotoTextView countPktcount;

  @NonNull
  public final LinearLayout dataLayout;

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
  public final LinearLayout layoutName;

  @NonNull
  public final RobotoTextView nameDevice;

  @NonNull
  public final LinearLayout pktcountLayout;

  @NonNull
  public final RobotoTextView speedInTextview;

  @NonNull
  public final RobotoTextView speedOutTextview;

  @NonNull
  public final RobotoTextView utilInTextview;

  @NonNull
  public final RobotoTextView utilOutTextview;

  /**
   * Takes views that are already resolved and does no checks, so bind is the only place that
   * ensures none of them is null.
   */
  private InventoryListItemV12Binding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RobotoTextView countInterface, @NonNull RobotoTextView countPktcount,
      @NonNull LinearLayout dataLayout, @NonNull ImageView iconDevice,
      @NonNull RobotoTextView ipDevice, @NonNull RobotoTextView labelDevice,
      @NonNull RobotoTextView labelInterface, @NonNull RobotoTextView labelPktcount,
      @NonNull LinearLayout layoutIpaddress, @NonNull LinearLayout layoutName,
      @NonNull RobotoTextView nameDevice, @NonNull LinearLayout pktcountLayout,
      @NonNull RobotoTextView speedInTextview, @NonNull RobotoTextView speedOutTextview,
      @NonNull RobotoTextView utilInTextview, @NonNull RobotoTextView utilOutTextview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countInterface = countInterface;
    this.countPktcount = countPktcount;
    this.dataLayout = dataLayout;
    this.iconDevice = iconDevice;
    this.ipDevice = ipDevice;
    this.labelDevice = labelDevice;
    this.labelInterface = labelInterface;
    this.labelPktcount = labelPktcount;
    this.layoutIpaddress = layoutIpaddress;
    this.layoutName = layoutName;
    this.nameDevice = nameDevice;
    this.pktcountLayout = pktcountLayout;
    this.speedInTextview = speedInTextview;
    this.speedOutTextview = speedOutTextview;
    this.utilInTextview = utilInTextview;
    this.utilOutTextview = utilOutTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryListItemV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryListItemV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the card layout params suited to that
    // parent. When attachToParent is true the card is added afterwards, and then bound.
    View root = inflater.inflate(R.layout.inventory_list_item_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryListItemV12Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and can never be reported missing. A
      // root that is not a CardView throws ClassCastException here, before any id is checked.
      CardView cardView = (CardView) rootView;

      // Lookups run in declaration order and the first null wins. If both ip_device and
      // name_device are absent, the message names ip_device, because it is checked fifth and
      // name_device eleventh.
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

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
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

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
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

      id = R.id.speed_in_textview;
      RobotoTextView speedInTextview = ViewBindings.findChildViewById(rootView, id);
      if (speedInTextview == null) {
        break missingId;
      }

      id = R.id.speed_out_textview;
      RobotoTextView speedOutTextview = ViewBindings.findChildViewById(rootView, id);
      if (speedOutTextview == null) {
        break missingId;
      }

      id = R.id.util_in_textview;
      RobotoTextView utilInTextview = ViewBindings.findChildViewById(rootView, id);
      if (utilInTextview == null) {
        break missingId;
      }

      id = R.id.util_out_textview;
      RobotoTextView utilOutTextview = ViewBindings.findChildViewById(rootView, id);
      if (utilOutTextview == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside cardView, so both fields end up referring to
      // the same CardView.
      return new InventoryListItemV12Binding((CardView) rootView, cardView, countInterface,
          countPktcount, dataLayout, iconDevice, ipDevice, labelDevice, labelInterface, labelPktcount,
          layoutIpaddress, layoutName, nameDevice, pktcountLayout, speedInTextview, speedOutTextview,
          utilInTextview, utilOutTextview);
    }
    // Reached only through a break, while id still holds the id of the lookup that returned null.
    // getResourceName turns that id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
