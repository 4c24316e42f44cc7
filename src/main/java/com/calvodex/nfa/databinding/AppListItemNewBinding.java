/*
 * Wraps the app_list_item_new layout, whose root is a LinearLayout with no child views exposed, so
 * the binding holds only the root. inflate builds the view and optionally attaches it, then bind
 * wraps it.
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

public final class AppListItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppListItemNewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListItemNewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose getRoot returns null. Instead it throws here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppListItemNewBinding((LinearLayout) rootView);
  }
}
