/*
 * Binds the activity_widget_details_v12 layout and exposes only its RelativeLayout root, since the
 * holder has no child view fields.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class ActivityWidgetDetailsV12Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityWidgetDetailsV12Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetDetailsV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetDetailsV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. It must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_widget_details_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetDetailsV12Binding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only condition checked before the cast to
    // RelativeLayout, which throws for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWidgetDetailsV12Binding((RelativeLayout) rootView);
  }
}
