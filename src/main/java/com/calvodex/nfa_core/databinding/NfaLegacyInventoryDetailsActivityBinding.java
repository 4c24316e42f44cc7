/*
 * Ties the nfa_legacy_inventory_details_activity layout to an object holding its FrameLayout
 * container and a nested ToolbarLayoutBinding for the toolbar view. Both inflate overloads inflate
 * the layout unattached and pass the root to bind. bind finds the two views by id, wraps the
 * toolbar view in its own binding and throws if either view is missing.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;

public final class NfaLegacyInventoryDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private NfaLegacyInventoryDetailsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfaLegacyInventoryDetailsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfaLegacyInventoryDetailsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nfa_legacy_inventory_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfaLegacyInventoryDetailsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is passed to ToolbarLayoutBinding.bind, and the toolbar field holds
      // that result, not the raw view.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new NfaLegacyInventoryDetailsActivityBinding((LinearLayout) rootView, container,
          binding_toolbar);
    }
    // Lookups run container first, then toolbar, so when both are missing the message names
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
