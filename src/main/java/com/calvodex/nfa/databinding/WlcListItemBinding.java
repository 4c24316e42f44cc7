/*
 * Binds the views of the wlc_list_item layout, whose root is a CardView, into final fields so
 * callers can reach each child without repeated lookups. Both inflate methods end in bind, and a
 * caller holding an already inflated root can call bind directly. bind fetches 23 required
 * children by id in a fixed order. It builds the binding only when every one is found; otherwise
 * it throws, naming the first absent id. Every field then points into the same view tree that
 * getRoot returns.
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

public final class WlcListItemBinding implements ViewBinding {
  /**
   * Holds the same object as cardView, because bind passes the inflated root for both, so getRoot
   * and cardView refer to one CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id; it is the root itself cast to CardView, so the layout's top-level element
   * must be a CardView or bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Typed as RobotoTextView, so the element with this id must be that class or a subclass; bind
   * casts what it finds, and any other class throws ClassCastException.
   */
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
  public final LinearLayout ipFlowLayout;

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
  public final LinearLayout speed1Layout;

  @NonNull
  public final LinearLayout speed2Layout;

  @NonNull
  public final RobotoTextView speedInTextview;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final RobotoTextView speedOutTextview;

  @NonNull
  public final LinearLayout util1Layout;

  @NonNull
  public final LinearLayout util2Layout;

  @NonNull
  public final RobotoTextView utilInTextview;

  @NonNull
  public final LinearLayout utilLayout;

  @NonNull
  public final RobotoTextView utilOutTextview;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   * The argument order in bind must match this list, because many neighbouring parameters share a
   * type and a swap would still compile.
   */
  private WlcListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RobotoTextView countInterface, @NonNull RobotoTextView countPktcount,
      @NonNull LinearLayout dataLayout, @NonNull ImageView iconDevice,
      @NonNull RobotoTextView ipDevice, @NonNull LinearLayout ipFlowLayout,
      @NonNull RobotoTextView labelDevice, @NonNull RobotoTextView labelInterface,
      @NonNull RobotoTextView labelPktcount, @NonNull LinearLayout layoutIpaddress,
      @NonNull LinearLayout layoutName, @NonNull RobotoTextView nameDevice,
      @NonNull LinearLayout pktcountLayout, @NonNull LinearLayout speed1Layout,
      @NonNull LinearLayout speed2Layout, @NonNull RobotoTextView speedInTextview,
      @NonNull LinearLayout speedLayout, @NonNull RobotoTextView speedOutTextview,
      @NonNull LinearLayout util1Layout, @NonNull LinearLayout util2Layout,
      @NonNull RobotoTextView utilInTextview, @NonNull LinearLayout utilLayout,
      @NonNull RobotoTextView utilOutTextview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countInterface = countInterface;
    this.countPktcount = countPktcount;
    this.dataLayout = dataLayout;
    this.iconDevice = iconDevice;
    this.ipDevice = ipDevice;
    this.ipFlowLayout = ipFlowLayout;
    this.labelDevice = labelDevice;
    this.labelInterface = labelInterface;
    this.labelPktcount = labelPktcount;
    this.layoutIpaddress = layoutIpaddress;
    this.layoutName = layoutName;
    this.nameDevice = nameDevice;
    this.pktcountLayout = pktcountLayout;
    this.speed1Layout = speed1Layout;
    this.speed2Layout = speed2Layout;
    this.speedInTextview = speedInTextview;
    this.speedLayout = speedLayout;
    this.speedOutTextview = speedOutTextview;
    this.util1Layout = util1Layout;
    this.util2Layout = util2Layout;
    this.utilInTextview = utilInTextview;
    this.utilLayout = utilLayout;
    this.utilOutTextview = utilOutTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params until the
   * view is added somewhere.
   */
  @NonNull
  public static WlcListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WlcListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the returned View is the layout's own root, not the
    // parent. The parent is still passed so its type shapes the root's layout params, and
    // attaching happens separately through addView.
    View root = inflater.inflate(R.layout.wlc_list_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from inflate, as long as it is this layout's CardView
   * root.
   */
  @NonNull
  public static WlcListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw while id still holds the failed id. Example: if data_layout is absent, the two
    // text views before it are found, id becomes R.id.data_layout, the null check breaks, and the
    // message names that resource.
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.count_interface;
      // The cast runs before the null check. A null result casts without error, but a view of
      // another class with this id throws ClassCastException here instead of the missing-view
      // error.
      RobotoTextView countInterface = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (countInterface == null) {
        break missingId;
      }

      id = R.id.count_pktcount;
      RobotoTextView countPktcount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (countPktcount == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.icon_device;
      ImageView iconDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDevice == null) {
        break missingId;
      }

      id = R.id.ip_device;
      RobotoTextView ipDevice = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (ipDevice == null) {
        break missingId;
      }

      id = R.id.ip_flow_layout;
      LinearLayout ipFlowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ipFlowLayout == null) {
        break missingId;
      }

      id = R.id.label_device;
      RobotoTextView labelDevice = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDevice == null) {
        break missingId;
      }

      id = R.id.label_interface;
      RobotoTextView labelInterface = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelInterface == null) {
        break missingId;
      }

      id = R.id.label_pktcount;
      RobotoTextView labelPktcount = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPktcount == null) {
        break missingId;
      }

      id = R.id.layout_ipaddress;
      LinearLayout layoutIpaddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutIpaddress == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.name_device;
      RobotoTextView nameDevice = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameDevice == null) {
        break missingId;
      }

      id = R.id.pktcount_layout;
      LinearLayout pktcountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pktcountLayout == null) {
        break missingId;
      }

      id = R.id.speed1_layout;
      LinearLayout speed1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (speed1Layout == null) {
        break missingId;
      }

      id = R.id.speed2_layout;
      LinearLayout speed2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (speed2Layout == null) {
        break missingId;
      }

      id = R.id.speed_in_textview;
      RobotoTextView speedInTextview = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (speedInTextview == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      LinearLayout speedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speed_out_textview;
      RobotoTextView speedOutTextview = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (speedOutTextview == null) {
        break missingId;
      }

      id = R.id.util1_layout;
      LinearLayout util1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (util1Layout == null) {
        break missingId;
      }

      id = R.id.util2_layout;
      LinearLayout util2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (util2Layout == null) {
        break missingId;
      }

      id = R.id.util_in_textview;
      RobotoTextView utilInTextview = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (utilInTextview == null) {
        break missingId;
      }

      id = R.id.util_layout;
      LinearLayout utilLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (utilLayout == null) {
        break missingId;
      }

      id = R.id.util_out_textview;
      RobotoTextView utilOutTextview = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (utilOutTextview == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. rootView is cast again for the private
      // root field after already being cast into cardView, so both hold the same reference.
      return new WlcListItemBinding((CardView) rootView, cardView, countInterface, countPktcount,
          dataLayout, iconDevice, ipDevice, ipFlowLayout, labelDevice, labelInterface, labelPktcount,
          layoutIpaddress, layoutName, nameDevice, pktcountLayout, speed1Layout, speed2Layout,
          speedInTextview, speedLayout, speedOutTextview, util1Layout, util2Layout, utilInTextview,
          utilLayout, utilOutTextview);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
