/*
 * Binds the inventory_fragment layout, a frame layout holding a recycler view and a
 * pull-to-refresh view. inflate builds the tree and hands it to bind, which checks
 * device_recycler_list then device_swipelayout and throws naming the first it cannot find.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class InventoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView deviceRecyclerList;

  /**
   * Found by id as a child, unlike InterfacesFragmentBinding, where the pull-to-refresh view is
   * the root.
   */
  @NonNull
  public final ActionbarPullToRefresh deviceSwipelayout;

  private InventoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView deviceRecyclerList,
      @NonNull ActionbarPullToRefresh deviceSwipelayout) {
    this.rootView = rootView;
    this.deviceRecyclerList = deviceRecyclerList;
    this.deviceSwipelayout = deviceSwipelayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.inventory_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.device_recycler_list;
      RecyclerView deviceRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerList == null) {
        break missingId;
      }

      // Looked up only after the recycler view was found; with both absent, the message names
      // device_recycler_list.
      id = R.id.device_swipelayout;
      ActionbarPullToRefresh deviceSwipelayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwipelayout == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after both children are present.
      return new InventoryFragmentBinding((FrameLayout) rootView, deviceRecyclerList,
          deviceSwipelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
