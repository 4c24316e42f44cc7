/*
 * Binds a layout_ping_trace_items view whose only view is its RobotoTextView root, exposed both as
 * the root and as menuDetails. inflate inflates the layout and optionally attaches it. bind needs
 * no id lookups and only checks for null and casts.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LayoutPingTraceItemsBinding implements ViewBinding {
  @NonNull
  private final RobotoTextView rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final RobotoTextView menuDetails;

  private LayoutPingTraceItemsBinding(@NonNull RobotoTextView rootView,
      @NonNull RobotoTextView menuDetails) {
    this.rootView = rootView;
    this.menuDetails = menuDetails;
  }

  @Override
  @NonNull
  public RobotoTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPingTraceItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPingTraceItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ping_trace_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPingTraceItemsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    RobotoTextView menuDetails = (RobotoTextView) rootView;
    return new LayoutPingTraceItemsBinding(menuDetails, menuDetails);
  }
}
