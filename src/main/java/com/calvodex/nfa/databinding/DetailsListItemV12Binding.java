/*
 * Holds typed references to the views of one details list item card, which has text, image and
 * layout children. Callers either inflate through one of the inflate overloads or call bind on an
 * already inflated card, and both paths end in bind. bind resolves eleven child views in a fixed
 * order and only then builds the binding, whose fields never change afterwards. The first missing
 * child stops the lookups and is reported by resource name.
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

/**
 * A view binding for the {@code details_list_item_v12.xml} layout.
 */
public final class DetailsListItemV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child: bind stores the root card here as well, so this field and getRoot()
   * return the same view.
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
  public final RobotoTextView nameDevice;

  @NonNull
  public final LinearLayout pktcountLayout;

  private DetailsListItemV12Binding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RobotoTextView countInterface, @NonNull RobotoTextView countPktcount,
      @NonNull LinearLayout dataLayout, @NonNull ImageView iconDevice,
      @NonNull RobotoTextView ipDevice, @NonNull RobotoTextView labelDevice,
      @NonNull RobotoTextView labelInterface, @NonNull RobotoTextView labelPktcount,
      @NonNull LinearLayout layoutIpaddress, @NonNull RobotoTextView nameDevice,
      @NonNull LinearLayout pktcountLayout) {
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
    this.nameDevice = nameDevice;
    this.pktcountLayout = pktcountLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsListItemV12Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsListItemV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot stays false, so the returned view
    // is the card itself; addView then attaches it, and attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.details_list_item_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsListItemV12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because the child lookup searches only below the
      // root; a root that is not a CardView fails here with ClassCastException before any lookup
      // runs.
      CardView cardView = (CardView) rootView;

      // id is reassigned before each lookup so that after a break it holds the id that failed. For
      // example, if count_interface is found but count_pktcount is not, the block exits with id
      // equal to R.id.count_pktcount, the message names that resource, and later children are
      // never checked.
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

      // Reached only when all eleven lookups succeeded; rootView and cardView are passed as the
      // same object.
      return new DetailsListItemV12Binding((CardView) rootView, cardView, countInterface,
          countPktcount, dataLayout, iconDevice, ipDevice, labelDevice, labelInterface,
          labelPktcount, layoutIpaddress, nameDevice, pktcountLayout);
    }
    // getResourceName returns the full package:type/entry name, so the error shows a readable id
    // such as one ending in id/count_pktcount rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
