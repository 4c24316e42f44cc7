/*
 * Binds the view_filter_dropdown layout: a LinearLayout root holding a CustomSpinner with the ID
 * filter_dropdown and a TextView with the ID title. bind checks the spinner first, then the title,
 * and throws NullPointerException naming the first one that is absent. inflate inflates the layout
 * and passes its root to bind.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.utils.CustomSpinner;

public final class ViewFilterDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinner filterDropdown;

  /**
   * This is not a separate child: bind assigns the root itself, so section and getRoot() are the
   * same LinearLayout.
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
    // Passing false makes inflate return the layout's root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.view_filter_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterDropdownBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.filter_dropdown;
      CustomSpinner filterDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filterDropdown == null) {
        break missingId;
      }

      // The cast happens before the title lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the title is missing.
      LinearLayout section = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewFilterDropdownBinding((LinearLayout) rootView, filterDropdown, section, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
