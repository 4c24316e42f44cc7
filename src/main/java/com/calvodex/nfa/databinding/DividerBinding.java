/*
 * Binds the divider layout, whose root LinearLayout is also exposed as section. No child lookups
 * take place, so bind cannot fail because of a missing id.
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

/**
 * A view binding for the {@code divider.xml} layout.
 */
public final class DividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout section;

  private DividerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout section) {
    this.rootView = rootView;
    this.section = section;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check bind would return a binding holding
    // null. Instead it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of another type fails here with ClassCastException.
    LinearLayout section = (LinearLayout) rootView;

    return new DividerBinding((LinearLayout) rootView, section);
  }
}
