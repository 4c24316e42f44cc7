/*
 * Binds one layout_actionbar_list view, a RelativeLayout root holding two RobotoTextViews, and
 * exposes them as fields. inflate inflates the layout, optionally attaches it to a parent, and
 * hands the root to bind. bind finds category_count and then category_name, and throws with the
 * resource name of whichever is absent first.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LayoutActionbarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoTextView categoryCount;

  @NonNull
  public final RobotoTextView categoryName;

  private LayoutActionbarListBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoTextView categoryCount, @NonNull RobotoTextView categoryName) {
    this.rootView = rootView;
    this.categoryCount = categoryCount;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred here, so the root gets layout params based on the parent but is added
    // only when the caller asks.
    View root = inflater.inflate(R.layout.layout_actionbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // category_count is looked up first, so when both views are absent the error names
      // category_count.
      id = R.id.category_count;
      RobotoTextView categoryCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryCount == null) {
        break missingId;
      }

      id = R.id.category_name;
      RobotoTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found. A wrongly typed
      // root that is also missing children therefore reports the missing id rather than a cast
      // error.
      return new LayoutActionbarListBinding((RelativeLayout) rootView, categoryCount, categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
