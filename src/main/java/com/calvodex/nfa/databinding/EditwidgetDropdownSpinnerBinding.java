/*
 * Holds the editwidget_dropdown_spinner layout in typed form. inflate builds the tree and passes
 * its root to bind, which finds dropdownSelector and spinnerText by id, casts the root to
 * RelativeLayout and stores all three through the private constructor. A missing child stops bind
 * with a NullPointerException naming the first absent id, checked as dropdown_selector and then
 * spinner_text.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class EditwidgetDropdownSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as plain View, so any view type with this id passes the lookup; callers must cast to use
   * subtype methods.
   */
  @NonNull
  public final View dropdownSelector;

  @NonNull
  public final RobotoTextView spinnerText;

  private EditwidgetDropdownSpinnerBinding(@NonNull RelativeLayout rootView,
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
  public static EditwidgetDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditwidgetDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attaching, if requested, happens
    // via addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.editwidget_dropdown_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditwidgetDropdownSpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.dropdown_selector;
      View dropdownSelector = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSelector == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      RobotoTextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      // The RelativeLayout cast means a root of another type throws ClassCastException after both
      // children were found.
      return new EditwidgetDropdownSpinnerBinding((RelativeLayout) rootView, dropdownSelector,
          spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
