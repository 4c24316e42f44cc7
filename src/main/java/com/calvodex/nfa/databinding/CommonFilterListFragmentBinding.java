/*
 * Binds the filter-list screen: a ConstraintLayout root with error and loading panels, a content
 * area, a divider, a filter group with a time-filter dropdown, and apply and reset buttons. bind
 * walks nine IDs in a fixed order. Three of them, common_error, common_loader and time_filter, are
 * included layouts that are wrapped in their own bindings as soon as they are found; the rest are
 * stored as found. The first missing ID stops the walk and is named in the NullPointerException,
 * and both inflate overloads end in bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvodex.nfa.R;
import com.calvodex.nfa_core.databinding.ViewFilterDropdownBinding;

public final class CommonFilterListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonErrorInfoLayoutBinding commonError;

  @NonNull
  public final CommonLoadingLayoutBinding commonLoader;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton filterApply;

  @NonNull
  public final LinearLayout filterButtonGroup;

  @NonNull
  public final LinearLayout filterGroup;

  @NonNull
  public final MaterialButton filterReset;

  /**
   * A binding type from the nfa_core module, so the dropdown's own children are checked by that
   * module's bind.
   */
  @NonNull
  public final ViewFilterDropdownBinding timeFilter;

  /**
   * Private, so only bind can create an instance, and only after confirming every child is
   * present.
   */
  private CommonFilterListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonErrorInfoLayoutBinding commonError,
      @NonNull CommonLoadingLayoutBinding commonLoader, @NonNull LinearLayout content,
      @NonNull View divider, @NonNull MaterialButton filterApply,
      @NonNull LinearLayout filterButtonGroup, @NonNull LinearLayout filterGroup,
      @NonNull MaterialButton filterReset, @NonNull ViewFilterDropdownBinding timeFilter) {
    this.rootView = rootView;
    this.commonError = commonError;
    this.commonLoader = commonLoader;
    this.content = content;
    this.divider = divider;
    this.filterApply = filterApply;
    this.filterButtonGroup = filterButtonGroup;
    this.filterGroup = filterGroup;
    this.filterReset = filterReset;
    this.timeFilter = timeFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFilterListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFilterListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_filter_list_fragment, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFilterListFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Lookups run in the order common_error, common_loader, content, divider, filter_apply,
    // filterButtonGroup, filter_group, filter_reset, time_filter. When several children are
    // absent, this order decides which ID the error names.
    missingId: {
      id = R.id.common_error;
      View commonError = ViewBindings.findChildViewById(rootView, id);
      if (commonError == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so a missing child inside the error panel
      // throws from CommonErrorInfoLayoutBinding.bind before the remaining IDs here are checked.
      CommonErrorInfoLayoutBinding binding_commonError = CommonErrorInfoLayoutBinding.bind(commonError);

      id = R.id.common_loader;
      View commonLoader = ViewBindings.findChildViewById(rootView, id);
      if (commonLoader == null) {
        break missingId;
      }
      CommonLoadingLayoutBinding binding_commonLoader = CommonLoadingLayoutBinding.bind(commonLoader);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so any view type carrying this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_apply;
      MaterialButton filterApply = ViewBindings.findChildViewById(rootView, id);
      if (filterApply == null) {
        break missingId;
      }

      id = R.id.filterButtonGroup;
      LinearLayout filterButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonGroup == null) {
        break missingId;
      }

      id = R.id.filter_group;
      LinearLayout filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      MaterialButton filterReset = ViewBindings.findChildViewById(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.time_filter;
      View timeFilter = ViewBindings.findChildViewById(rootView, id);
      if (timeFilter == null) {
        break missingId;
      }
      // ViewFilterDropdownBinding.bind runs last, only after all the plain views have been found.
      ViewFilterDropdownBinding binding_timeFilter = ViewFilterDropdownBinding.bind(timeFilter);

      return new CommonFilterListFragmentBinding((ConstraintLayout) rootView, binding_commonError,
          binding_commonLoader, content, divider, filterApply, filterButtonGroup, filterGroup,
          filterReset, binding_timeFilter);
    }
    // For example, if content and filter_reset are both missing, id is R.id.content, because the
    // walk stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
