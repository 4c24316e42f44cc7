/*
 * Holds typed references into the dropdown spinner item layout: a RelativeLayout root, a plain
 * View named dropdownSelector and a RobotoTextView for the text. inflate loads the layout and
 * hands it to bind. bind finds both children by id, in that order, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class DropdownSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dropdownSelector;

  @NonNull
  public final RobotoTextView spinnerText;

  private DropdownSpinnerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View dropdownSelector, @NonNull RobotoTextView spinnerText) {
    this.rootView = rootView;
    this.dropdownSelector = dropdownSelector;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dropdown_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropdown_selector;
      // dropdownSelector is typed as plain View, so any view class with this id satisfies the
      // lookup.
      View dropdownSelector = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSelector == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      RobotoTextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException.
      return new DropdownSpinnerItemBinding((RelativeLayout) rootView, dropdownSelector,
          spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
