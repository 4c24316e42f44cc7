/*
 * Binds dashboard_fragment_v12 with the same shape as DashboardFragmentBinding: a LinearLayout
 * root with an empty-state include, a CirclePageIndicator and a ViewPager. bind wraps emptyView
 * through EmptyViewBinding.bind, then finds pager_indicator and widget_detail_pager in that order.
 * The first missing id raises a NullPointerException naming its resource. The inflate overloads
 * load this layout and run the same bind.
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
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.CirclePageIndicator;

public final class DashboardFragmentV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included empty view; its own children are resolved by
   * EmptyViewBinding.bind.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final CirclePageIndicator pagerIndicator;

  /**
   * The ViewPager found by the id widget_detail_pager.
   */
  @NonNull
  public final ViewPager widgetDetailPager;

  private DashboardFragmentV12Binding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull CirclePageIndicator pagerIndicator,
      @NonNull ViewPager widgetDetailPager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.pagerIndicator = pagerIndicator;
    this.widgetDetailPager = widgetDetailPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFragmentV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFragmentV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, then adds the view by hand when requested, so
    // both paths bind the same root.
    View root = inflater.inflate(R.layout.dashboard_fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentV12Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the pager lookups, so anything rejected inside the empty view surfaces ahead
      // of them.
      EmptyViewBinding bindingEmptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.pager_indicator;
      CirclePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.widget_detail_pager;
      ViewPager widgetDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (widgetDetailPager == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing id is reported before any
      // ClassCastException.
      return new DashboardFragmentV12Binding((LinearLayout) rootView, bindingEmptyView,
          pagerIndicator, widgetDetailPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
