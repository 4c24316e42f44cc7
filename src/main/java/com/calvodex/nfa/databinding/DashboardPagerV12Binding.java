/*
 * Binds dashboard_pager_v12, where an ActionbarPullToRefresh root wraps a RecyclerView, unlike
 * DashboardPagerBinding whose root is the list itself. bind finds dashboard_recycler_list by id
 * and then exposes the root a second time as dashboardRefresh. A missing list is reported by
 * resource name in a NullPointerException.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class DashboardPagerV12Binding implements ViewBinding {
  @NonNull
  private final ActionbarPullToRefresh rootView;

  @NonNull
  public final RecyclerView dashboardRecyclerList;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final ActionbarPullToRefresh dashboardRefresh;

  private DashboardPagerV12Binding(@NonNull ActionbarPullToRefresh rootView,
      @NonNull RecyclerView dashboardRecyclerList,
      @NonNull ActionbarPullToRefresh dashboardRefresh) {
    this.rootView = rootView;
    this.dashboardRecyclerList = dashboardRecyclerList;
    this.dashboardRefresh = dashboardRefresh;
  }

  @Override
  @NonNull
  public ActionbarPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPagerV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPagerV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_pager_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPagerV12Binding bind(@NonNull View rootView) {
    // Assigned before the lookup so the exception path knows which id failed.
    int id;
    missingId: {
      id = R.id.dashboard_recycler_list;
      RecyclerView dashboardRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecyclerList == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a missing list is reported even when the root has
      // the wrong type.
      ActionbarPullToRefresh dashboardRefresh = (ActionbarPullToRefresh) rootView;

      return new DashboardPagerV12Binding((ActionbarPullToRefresh) rootView, dashboardRecyclerList,
          dashboardRefresh);
    }
    // The only id that can fail here is dashboard_recycler_list, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
