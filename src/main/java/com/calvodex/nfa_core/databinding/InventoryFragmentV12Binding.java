/*
 * Wraps one inflated inventory_fragment_v12 layout and holds typed references to its RecyclerView,
 * its ActionbarPullToRefresh container and a nested binding for the empty-state view. Callers
 * either use one of the two inflate methods, both of which end in bind, or pass an already
 * inflated root to bind directly. bind resolves each required child by id and builds the object
 * only when all of them are found. Otherwise it throws an exception that names the first missing
 * id.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class InventoryFragmentV12Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView deviceRecyclerList;

  @NonNull
  public final ActionbarPullToRefresh deviceSwipelayout;

  /**
   * This is not a raw view but a binding of its own, made by EmptyViewBinding.bind from the
   * included view, so its children are reached through it.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  private InventoryFragmentV12Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView deviceRecyclerList, @NonNull ActionbarPullToRefresh deviceSwipelayout,
      @NonNull EmptyViewBinding emptyView) {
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
    // The parent is passed so the inflater can build layout params for the root from it. Attaching
    // is left false here and done by hand below, and bind then runs on the root in either case.
    View root = inflater.inflate(R.layout.inventory_fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryFragmentV12Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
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

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included view is checked for null first and only then handed to its own binder, which
      // may throw for its own missing children.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      // The root is cast to FrameLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new InventoryFragmentV12Binding((FrameLayout) rootView, deviceRecyclerList,
          deviceSwipelayout, binding_emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
