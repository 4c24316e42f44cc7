/*
 * Wraps the activity_login layout, whose root FrameLayout is itself the content frame, so bind
 * needs no child lookups.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is always the inflated FrameLayout. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // With no ID search to fail, an explicit null check on the root is the only guard before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame and rootView are the same object, and a root that is not a FrameLayout fails
    // here with ClassCastException.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityLoginBinding((FrameLayout) rootView, contentFrame);
  }
}
