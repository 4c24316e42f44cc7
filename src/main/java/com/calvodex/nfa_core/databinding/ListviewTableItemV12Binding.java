/*
 * Binds one listview_table_item_v12 card and exposes its ImageView, four RobotoTextViews, two
 * LinearLayouts and a plain status view. Callers inflate it through either inflate overload or
 * pass an existing root to bind. bind looks up eight child ids in a fixed order, leaves the
 * labeled block at the first null, and throws with that id's resource name. Otherwise it casts the
 * root to CardView and builds the instance. The CardView root has no public field and is reachable
 * only through getRoot.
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

public final class ListviewTableItemV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RobotoTextView inTraffic;

  @NonNull
  public final LinearLayout interfaceLayout;

  @NonNull
  public final RobotoTextView interfaceName;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final RobotoTextView outTraffic;

  @NonNull
  public final RobotoTextView sourceName;

  /**
   * Declared as a plain View, so bind accepts any view type under the status id and no cast can
   * fail for it.
   */
  @NonNull
  public final View status;

  /**
   * Every argument is already non-null by the time bind reaches this call; the constructor only
   * stores them.
   */
  private ListviewTableItemV12Binding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull RobotoTextView inTraffic, @NonNull LinearLayout interfaceLayout,
      @NonNull RobotoTextView interfaceName, @NonNull LinearLayout nameLayout,
      @NonNull RobotoTextView outTraffic, @NonNull RobotoTextView sourceName, @NonNull View status) {
    this.rootView = rootView;
    this.icon = icon;
    this.inTraffic = inTraffic;
    this.interfaceLayout = interfaceLayout;
    this.interfaceName = interfaceName;
    this.nameLayout = nameLayout;
    this.outTraffic = outTraffic;
    this.sourceName = sourceName;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewTableItemV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewTableItemV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true the
    // card is added afterwards with addView, then bound the same way in both cases.
    View root = inflater.inflate(R.layout.listview_table_item_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewTableItemV12Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // icon is the first of eight lookups. If only out_traffic and status are missing, the block
      // breaks at out_traffic, the sixth lookup, and status is never checked.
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

      id = R.id.interface_layout;
      LinearLayout interfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (interfaceLayout == null) {
        break missingId;
      }

      id = R.id.interface_name;
      RobotoTextView interfaceName = ViewBindings.findChildViewById(rootView, id);
      if (interfaceName == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.out_traffic;
      RobotoTextView outTraffic = ViewBindings.findChildViewById(rootView, id);
      if (outTraffic == null) {
        break missingId;
      }

      id = R.id.source_name;
      RobotoTextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The CardView cast happens only after all eight children are found, so a missing child is
      // reported ahead of a wrongly typed root.
      return new ListviewTableItemV12Binding((CardView) rootView, icon, inTraffic, interfaceLayout,
          interfaceName, nameLayout, outTraffic, sourceName, status);
    }
    // Turns the id left by the failing lookup into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
