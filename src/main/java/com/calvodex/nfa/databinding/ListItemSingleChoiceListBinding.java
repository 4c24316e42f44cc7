/*
 * Binds the list_item_single_choice_list layout, whose root is a single RadioButton, exposed both
 * as the root and as radiobutton. Both inflate overloads go through bind, which checks for null
 * and casts without any child lookups.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class ListItemSingleChoiceListBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radiobutton;

  private ListItemSingleChoiceListBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radiobutton) {
    this.rootView = rootView;
    this.radiobutton = radiobutton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSingleChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSingleChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The attach flag is honoured afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_single_choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSingleChoiceListBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps both @NonNull fields
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the radio button itself. A root of any other type throws ClassCastException
    // here.
    RadioButton radiobutton = (RadioButton) rootView;

    return new ListItemSingleChoiceListBinding((RadioButton) rootView, radiobutton);
  }
}
