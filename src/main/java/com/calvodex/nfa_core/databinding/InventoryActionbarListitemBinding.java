/*
 * Binds the inventory action bar list item: a LinearLayout root with a RobotoTextView for the
 * category name and a plain View named dropdownSelector. bind checks category_name then
 * dropdown_selector, and throws a NullPointerException naming whichever is missing first.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class InventoryActionbarListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView categoryName;

  @NonNull
  public final View dropdownSelector;

  private InventoryActionbarListitemBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView categoryName, @NonNull View dropdownSelector) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.dropdownSelector = dropdownSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryActionbarListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryActionbarListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; a true attachToParent adds it with addView afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.inventory_actionbar_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryActionbarListitemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, for example, a layout with category_name but no
    // dropdown_selector yields a message naming dropdown_selector.
    int id;
    missingId: {
      id = R.id.category_name;
      RobotoTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.dropdown_selector;
      // Typed as View, so this lookup only checks that some view has the id, not its class.
      View dropdownSelector = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSelector == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException.
      return new InventoryActionbarListitemBinding((LinearLayout) rootView, categoryName,
          dropdownSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
