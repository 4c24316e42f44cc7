/*
 * Collects typed references to a list screen built on a CustomSwipeRefreshLayout root: four nested
 * sections (applied filters, error info, loader, search bar), two containers, a floating action
 * button, an in-page ProgressBar and a RecyclerView. bind resolves each id in a fixed order and
 * turns the four nested views into their own bindings as soon as each is found, so their own
 * required-view checks run in between. The first failure throws a NullPointerException carrying a
 * resource name, and no partial binding is ever returned.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.nfa.R;
import com.calvodex.nfa_core.customviews.CustomSwipeRefreshLayout;

// Generated class from ViewBinding for R.layout.common_swipe_to_refresh_recycler_layout
public final class CommonSwipeToRefreshRecyclerLayoutBinding implements ViewBinding {

  @NonNull
  private final CustomSwipeRefreshLayout rootView;

  public final CommonAppliedFiltersLayoutBinding commonAppliedFilters;

  public final CommonErrorInfoLayoutBinding commonError;

  /**
   * Wraps the common_loader view, which must be a LinearLayout containing a loader ProgressBar.
   */
  public final CommonLoadingLayoutBinding commonLoader;

  /**
   * Wraps the common_searchbar view. CustomListviewSearchbarBinding.bind requires that view to be
   * a LinearLayout with ten further ids beneath it.
   */
  public final CustomListviewSearchbarBinding commonSearchbar;

  public final LinearLayout container;

  public final ConstraintLayout content;

  public final FloatingActionButton fab;

  public final ProgressBar inPageLoader;

  public final RecyclerView recyclerViewList;

  /**
   * Same object as rootView: bind casts the root and passes it twice.
   */
  public final CustomSwipeRefreshLayout swipe2Refresh;

  private CommonSwipeToRefreshRecyclerLayoutBinding(@NonNull CustomSwipeRefreshLayout rootView,
                                                    CommonAppliedFiltersLayoutBinding commonAppliedFilters,
                                                    CommonErrorInfoLayoutBinding commonError,
                                                    CommonLoadingLayoutBinding commonLoader,
                                                    CustomListviewSearchbarBinding commonSearchbar,
                                                    LinearLayout container, ConstraintLayout content,
                                                    FloatingActionButton fab, ProgressBar inPageLoader,
                                                    RecyclerView recyclerViewList,
                                                    CustomSwipeRefreshLayout swipe2Refresh) {
    this.rootView = rootView;
    this.commonAppliedFilters = commonAppliedFilters;
    this.commonError = commonError;
    this.commonLoader = commonLoader;
    this.commonSearchbar = commonSearchbar;
    this.container = container;
    this.content = content;
    this.fab = fab;
    this.inPageLoader = inPageLoader;
    this.recyclerViewList = recyclerViewList;
    this.swipe2Refresh = swipe2Refresh;
  }

  @NonNull
  @Override
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSwipeToRefreshRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSwipeToRefreshRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached so bind always receives the layout's own root. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.common_swipe_to_refresh_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSwipeToRefreshRecyclerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Each lookup sets id before searching, so the error path below can report exactly which view
    // was absent.
    missingId: {
      id = R.id.common_applied_filters;
      View commonAppliedFilters = ViewBindings.findChildViewById(rootView, id);
      if (commonAppliedFilters == null) {
        break missingId;
      }
      // Binding here runs that section's own checks immediately. If one of its children is
      // missing, that exception propagates and the remaining ids below are never checked.
      CommonAppliedFiltersLayoutBinding binding_commonAppliedFilters = CommonAppliedFiltersLayoutBinding.bind(commonAppliedFilters);

      id = R.id.common_error;
      View commonError = ViewBindings.findChildViewById(rootView, id);
      if (commonError == null) {
        break missingId;
      }
      CommonErrorInfoLayoutBinding binding_commonError = CommonErrorInfoLayoutBinding.bind(commonError);

      id = R.id.common_loader;
      View commonLoader = ViewBindings.findChildViewById(rootView, id);
      if (commonLoader == null) {
        break missingId;
      }
      // If common_loader exists but is not a LinearLayout or lacks a loader child,
      // CommonLoadingLayoutBinding.bind fails here with its own error rather than this method's.
      CommonLoadingLayoutBinding binding_commonLoader = CommonLoadingLayoutBinding.bind(commonLoader);

      id = R.id.common_searchbar;
      View commonSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchbar == null) {
        break missingId;
      }
      CustomListviewSearchbarBinding binding_commonSearchbar = CustomListviewSearchbarBinding.bind(commonSearchbar);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.in_page_loader;
      ProgressBar inPageLoader = ViewBindings.findChildViewById(rootView, id);
      if (inPageLoader == null) {
        break missingId;
      }

      id = R.id.recycler_view_list;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      // The root, not a child, serves as the swipe layout. A root of another type throws
      // ClassCastException here.
      CustomSwipeRefreshLayout swipe2Refresh = (CustomSwipeRefreshLayout) rootView;

      return new CommonSwipeToRefreshRecyclerLayoutBinding((CustomSwipeRefreshLayout) rootView,
          binding_commonAppliedFilters, binding_commonError, binding_commonLoader,
          binding_commonSearchbar, container, content, fab, inPageLoader, recyclerViewList,
          swipe2Refresh);
    }
    // Reached only by a break, so id still holds the lookup that failed. For example, a missing
    // fab yields a message ending in the resource name of R.id.fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
