/*
 * Binds a dropdown spinner item: a RelativeLayout root holding a selector view and a text view.
 * The inflate overloads only inflate the layout and pass its root to bind. bind requires both
 * children and checks dropdown_selector first.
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

/**
 * A view binding for the {@code dropdown_spinner_item.xml} layout.
 */
public final class DropdownSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type, so the lookup accepts a view of any class with this id.
   */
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
    // The parent only supplies layout params while attachToRoot stays false, so the item root
    // itself is returned; attachToParent with a null parent fails at addView.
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
      View dropdownSelector = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSelector == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      RobotoTextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A root of another type that has
      // both children therefore fails with ClassCastException, while one missing a child fails
      // first with NullPointerException.
      return new DropdownSpinnerItemBinding((RelativeLayout) rootView, dropdownSelector, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
