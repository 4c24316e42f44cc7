/*
 * Wraps dashboard_pager, whose root is itself a RecyclerView, so the root and
 * dashboardRecyclerList are one object. inflate loads the layout, and bind checks for null and
 * casts it. There is no child lookup and so no missing-id error.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class DashboardPagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView dashboardRecyclerList;

  private DashboardPagerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView dashboardRecyclerList) {
    this.rootView = rootView;
    this.dashboardRecyclerList = dashboardRecyclerList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPagerBinding bind(@NonNull View rootView) {
    // The only check, since no child ids are looked up; without it a null root would pass the
    // casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the list; a root of another type throws ClassCastException here.
    RecyclerView dashboardRecyclerList = (RecyclerView) rootView;

    return new DashboardPagerBinding((RecyclerView) rootView, dashboardRecyclerList);
  }
}
