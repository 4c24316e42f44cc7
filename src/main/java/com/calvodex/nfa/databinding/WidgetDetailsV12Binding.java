/*
 * Binds a details widget layout whose linear layout root holds an included empty view. bind finds
 * that included view, wraps it in its own nested binding and exposes the root under a second name.
 * A missing empty view ends in the shared missing-id exception.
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

import com.calvodex.nfa.R;

public final class WidgetDetailsV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a bare view, so the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  /**
   * Refers to the same linear layout that getRoot returns.
   */
  @NonNull
  public final LinearLayout parentLinearlayout;

  private WidgetDetailsV12Binding(@NonNull LinearLayout rootView, @NonNull EmptyViewBinding emptyView,
      @NonNull LinearLayout parentLinearlayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.parentLinearlayout = parentLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailsV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailsV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through the explicit addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.widget_details_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailsV12Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // bind of the nested layout runs on the found view, and any exception it throws passes
      // straight out instead of reaching the missing-id message below.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      // The root is cast after the nested bind, so a root that is not a LinearLayout fails only
      // once the empty view has been bound.
      LinearLayout parentLinearlayout = (LinearLayout) rootView;

      return new WidgetDetailsV12Binding((LinearLayout) rootView, binding_emptyView,
          parentLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
