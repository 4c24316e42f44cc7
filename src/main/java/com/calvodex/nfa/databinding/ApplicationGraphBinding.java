/*
 * Wraps the application_graph layout, whose root is a LinearLayout that exposes no child views, so
 * bind only checks for null and casts. Both inflate overloads build the view and hand it to bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class ApplicationGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ApplicationGraphBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params without attaching; addView attaches only when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static ApplicationGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.application_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationGraphBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ApplicationGraphBinding((LinearLayout) rootView);
  }
}
