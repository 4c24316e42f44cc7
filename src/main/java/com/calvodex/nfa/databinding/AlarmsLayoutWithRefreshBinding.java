/*
 * Declares the data-binding type for the alarms_layout_with_refresh layout: a swipe-to-refresh
 * container holding a searchbar, an applied-filters strip, a loader, an error panel, list content,
 * an in-page progress bar and a floating action button. The abstract class only exposes the view
 * fields, which a subclass fills through the protected constructor. Every public entry point ends
 * in one of two library calls: inflateInternal for inflation, or the inherited bind for an
 * existing view. When no component is given, each passes the default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.nfa.R;
import com.calvodex.nfa_core.customviews.CustomSwipeRefreshLayout;

public abstract class AlarmsLayoutWithRefreshBinding extends ViewDataBinding {
  @NonNull
  public final CommonAppliedFiltersLayoutBinding commonAppliedFilters;

  @NonNull
  public final CommonErrorInfoLayoutBinding commonError;

  @NonNull
  public final CommonLoadingLayoutBinding commonLoader;

  @NonNull
  public final CustomListviewSearchbarBinding commonSearchbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar inPageLoader;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final CustomSwipeRefreshLayout swipe2Refresh;

  /**
   * _localFieldCount goes straight to ViewDataBinding along with the component and root; the view
   * arguments are stored as given.
   */
  protected AlarmsLayoutWithRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonAppliedFiltersLayoutBinding commonAppliedFilters, CommonErrorInfoLayoutBinding commonError,
      CommonLoadingLayoutBinding commonLoader, CustomListviewSearchbarBinding commonSearchbar,
      LinearLayout container, ConstraintLayout content, FloatingActionButton fab, ProgressBar inPageLoader,
      RecyclerView recyclerViewList, CustomSwipeRefreshLayout swipe2Refresh) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static AlarmsLayoutWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component registered through DataBindingUtil as the default; that value may be
    // null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmsLayoutWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout ID, attaches it to root only when attachToRoot is true,
    // and returns the binding for that layout; the type argument only fixes the return type.
    return ViewDataBinding.<AlarmsLayoutWithRefreshBinding>inflateInternal(inflater, R.layout.alarms_layout_with_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmsLayoutWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmsLayoutWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the returned root is detached, so the caller must
    // add getRoot() to a hierarchy itself.
    return ViewDataBinding.<AlarmsLayoutWithRefreshBinding>inflateInternal(inflater, R.layout.alarms_layout_with_refresh, null, false, component);
  }

  @NonNull
  public static AlarmsLayoutWithRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmsLayoutWithRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with this layout ID, which builds the binding for the given
    // view; the cast relies on that layout producing this type.
    return (AlarmsLayoutWithRefreshBinding)bind(component, view, R.layout.alarms_layout_with_refresh);
  }
}
