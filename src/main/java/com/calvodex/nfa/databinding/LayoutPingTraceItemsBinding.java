/*
 * Wraps the layout_ping_trace_items layout, whose root is itself a single RobotoTextView, so the
 * root and menuDetails are one and the same view. Both inflate overloads end in bind, which only
 * checks for null and casts, with no child lookups.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LayoutPingTraceItemsBinding implements ViewBinding {
  @NonNull
  private final RobotoTextView rootView;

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
    // Inflating with attach set to false still lets parent supply layout params. Attaching is then
    // done by hand, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_ping_trace_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPingTraceItemsBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps both @NonNull fields from
    // ever holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the text view itself. A root of any other type throws ClassCastException
    // here.
    RobotoTextView menuDetails = (RobotoTextView) rootView;

    return new LayoutPingTraceItemsBinding((RobotoTextView) rootView, menuDetails);
  }
}
