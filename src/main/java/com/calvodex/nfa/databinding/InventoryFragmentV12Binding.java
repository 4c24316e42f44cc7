/*
 * Binds the inventory_fragment_v12 layout: a frame layout with a recycler view, a pull-to-refresh
 * view and an included empty-state layout. It has the same fields as InventoryFragmentBinding plus
 * emptyView, which is wrapped in an EmptyViewBinding. bind looks the three children up in order
 * and returns a complete binding or throws naming the first missing id.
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

public final class InventoryFragmentV12Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView deviceRecyclerList;

  @NonNull
  public final ActionbarPullToRefresh deviceSwipelayout;

  /**
   * A nested binding, not a View: the included layout's children are reached through it.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  private InventoryFragmentV12Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView deviceRecyclerList,
      @NonNull ActionbarPullToRefresh deviceSwipelayout, @NonNull EmptyViewBinding emptyView) {
    this.rootView = rootView;
    this.deviceRecyclerList = deviceRecyclerList;
    this.deviceSwipelayout = deviceSwipelayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryFragmentV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryFragmentV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false; the manual add below runs only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.inventory_fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryFragmentV12Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.device_recycler_list;
      RecyclerView deviceRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerList == null) {
        break missingId;
      }

      id = R.id.device_swipelayout;
      ActionbarPullToRefresh deviceSwipelayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwipelayout == null) {
        break missingId;
      }

      // Checked last, so with emptyView and device_recycler_list both absent, the message names
      // device_recycler_list.
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included view goes to EmptyViewBinding.bind, not the EmptyInventoryBinding used by
      // InterfacesFragmentV12Binding and InventoryDetailsBinding.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      return new InventoryFragmentV12Binding((FrameLayout) rootView, deviceRecyclerList,
          deviceSwipelayout, binding_emptyView);
    }
    // id is the one set just before the failed lookup, since every break comes right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
