/*
 * Binds the inventory details layout: a LinearLayout root with an included empty-inventory layout,
 * an included loading layout, a ViewPager and a TabLayout. bind looks each one up in a fixed order
 * and wraps the two included layouts in their own bindings as it goes. A failure inside either
 * nested bind therefore surfaces before the pager and tabs are checked. Missing top-level ids
 * produce a NullPointerException naming the first one absent.
 */
package com.calvodex.nfa_core.databinding;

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
import com.calvodex.nfa_core.R;

public final class InventoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyInventoryBinding emptyViewDevices;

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
    // parent supplies layout params only; attaching is a separate addView step that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inventory_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyViewDevices;
      // Both included layouts are first found as plain views by their include ids, then bound from
      // that view by their nested binding classes.
      View emptyViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDevices == null) {
        break missingId;
      }
      EmptyInventoryBinding binding_emptyViewDevices = EmptyInventoryBinding.bind(emptyViewDevices);

      id = R.id.inventory_loading;
      View inventoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (inventoryLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_inventoryLoading = LayoutLoadingBinding.bind(inventoryLoading);

      id = R.id.inventory_pager;
      // The pager and tabs are only held here; this binding does not connect them to each other.
      ViewPager inventoryPager = ViewBindings.findChildViewById(rootView, id);
      if (inventoryPager == null) {
        break missingId;
      }

      id = R.id.inventory_tabs;
      TabLayout inventoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (inventoryTabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; the nested bindings
      // are stored in place of their raw views.
      return new InventoryDetailsBinding((LinearLayout) rootView, binding_emptyViewDevices,
          binding_inventoryLoading, inventoryPager, inventoryTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
