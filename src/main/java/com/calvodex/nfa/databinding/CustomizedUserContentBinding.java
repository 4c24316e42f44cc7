/*
 * Wraps the customized_user_content layout, a ScrollView root with no child fields, so the binding
 * exposes only the root through getRoot. inflate loads the layout, and bind checks it for null and
 * casts it.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class CustomizedUserContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private CustomizedUserContentBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizedUserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizedUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customized_user_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizedUserContentBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there are no child ids to look up; a root that
    // is not a ScrollView fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomizedUserContentBinding((ScrollView) rootView);
  }
}
