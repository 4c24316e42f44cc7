/*
 * Binds the filter dropdown layout, a linear layout root holding a title text view and a custom
 * spinner, to typed fields. bind looks up the spinner before the title, so when both are absent
 * the exception names filter_dropdown. The section field and getRoot return the same root object.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.utils.CustomSpinner;

public final class ViewFilterDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinner filterDropdown;

  /**
   * Not a child: bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout section;

  @NonNull
  public final TextView title;

  private ViewFilterDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinner filterDropdown, @NonNull LinearLayout section,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.filterDropdown = filterDropdown;
    this.section = section;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation, and attaching happens only through the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_filter_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterDropdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.filter_dropdown;
      CustomSpinner filterDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filterDropdown == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout fails with
      // a ClassCastException only after the spinner has been found.
      LinearLayout section = (LinearLayout) rootView;

      // If the spinner exists but the title does not, id is left as R.id.title when the block is
      // left, and the message ends with the title's resource name.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewFilterDropdownBinding((LinearLayout) rootView, filterDropdown, section, title);
    }
    // getResourceName returns the package:type/entry form of whichever id was being checked when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
