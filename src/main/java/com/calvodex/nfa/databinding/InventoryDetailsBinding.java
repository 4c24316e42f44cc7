/*
 * Binds the inventory_details layout: a linear layout with a tab strip, a view pager, and two
 * included layouts for the empty state and the loading state. bind looks up four children in
 * order, wrapping each included view in its own nested binding. It returns a binding with all
 * fields set or throws with the resource name of the first absent child. The inflate overloads
 * only create the view tree and defer to bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa.R;

public final class InventoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included empty-state view; its own children are reached through it.
   */
  @NonNull
  public final EmptyInventoryBinding emptyViewDevices;

  /**
   * Nested binding over the included loading view, built by LayoutLoadingBinding.bind.
   */
  @NonNull
  public final LayoutLoadingBinding inventoryLoading;

  @NonNull
  public final ViewPager inventoryPager;

  @NonNull
  public final TabLayout inventoryTabs;

  private InventoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyInventoryBinding emptyViewDevices,
      @NonNull LayoutLoadingBinding inventoryLoading, @NonNull ViewPager inventoryPager,
      @NonNull TabLayout inventoryTabs) {
    this.rootView = rootView;
    this.emptyViewDevices = emptyViewDevices;
    this.inventoryLoading = inventoryLoading;
    this.inventoryPager = inventoryPager;
    this.inventoryTabs = inventoryTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is the manual addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inventory_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.emptyViewDevices;
      View emptyViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDevices == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before inventory_loading is looked up.
      EmptyInventoryBinding binding_emptyViewDevices = EmptyInventoryBinding.bind(emptyViewDevices);

      id = R.id.inventory_loading;
      View inventoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (inventoryLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_inventoryLoading = LayoutLoadingBinding.bind(inventoryLoading);

      // Pager and tabs are found separately; bind does not connect them to each other.
      id = R.id.inventory_pager;
      ViewPager inventoryPager = ViewBindings.findChildViewById(rootView, id);
      if (inventoryPager == null) {
        break missingId;
      }

      id = R.id.inventory_tabs;
      TabLayout inventoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (inventoryTabs == null) {
        break missingId;
      }

      return new InventoryDetailsBinding((LinearLayout) rootView, binding_emptyViewDevices,
          binding_inventoryLoading, inventoryPager, inventoryTabs);
    }
    // id holds whichever of the four ids failed first, for example inventory_pager if both
    // included views were found but the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
