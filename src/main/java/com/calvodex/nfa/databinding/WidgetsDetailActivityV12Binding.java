/*
 * Binds a layout whose only view is a linear layout root, exposed both through getRoot and as
 * container. bind does no child lookups; it only checks for null and casts.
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

public final class WidgetsDetailActivityV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, assigned from the same cast in bind.
   */
  @NonNull
  public final LinearLayout container;

  private WidgetsDetailActivityV12Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsDetailActivityV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsDetailActivityV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it; addView attaches only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.widgets_detail_activity_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsDetailActivityV12Binding bind(@NonNull View rootView) {
    // A null root would cast without error and leave null fields, so it is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout container = (LinearLayout) rootView;

    return new WidgetsDetailActivityV12Binding((LinearLayout) rootView, container);
  }
}
