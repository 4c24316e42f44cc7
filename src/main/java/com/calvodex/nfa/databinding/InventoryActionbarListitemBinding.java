/*
 * Binds the inventory_actionbar_listitem layout, a linear layout with a category name text view
 * and a dropdown selector view. inflate builds the row and passes it to bind. bind looks up both
 * children, category_name first, and returns the binding or throws with the name of the missing
 * one.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class InventoryActionbarListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView categoryName;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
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
    // The root is inflated unattached and added to parent below only when attachToParent is true;
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.inventory_actionbar_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryActionbarListitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.category_name;
      RobotoTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Reached only when category_name was found; if both are missing, the message names
      // category_name.
      id = R.id.dropdown_selector;
      View dropdownSelector = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSelector == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after both lookups succeed.
      return new InventoryActionbarListitemBinding((LinearLayout) rootView, categoryName,
          dropdownSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
