/*
 * Binds list_item_multi_choice_list, a layout that consists of a single MaterialCheckBox root.
 * Inflation goes through inflate, which can attach the view to a parent, and ends in bind. bind
 * rejects a null root, casts it, and stores it as both the root and checkBox.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.calvodex.nfa_core.R;

public final class ListItemMultiChoiceListBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  /**
   * This is the same MaterialCheckBox as rootView; there is no separate child view.
   */
  @NonNull
  public final MaterialCheckBox checkBox;

  private ListItemMultiChoiceListBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMultiChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMultiChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and attaching, if requested, happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.list_item_multi_choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMultiChoiceListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made, so the only failures are a null root above or a root that is not a
    // MaterialCheckBox, which throws ClassCastException.
    MaterialCheckBox checkBox = (MaterialCheckBox) rootView;
    return new ListItemMultiChoiceListBinding(checkBox, checkBox);
  }
}
