/*
 * Binds dashboard_fragment, a LinearLayout root holding an empty-state include, a
 * CirclePageIndicator and a ViewPager. bind resolves emptyView first and wraps it with
 * EmptyViewBinding.bind, then finds pager_indicator and widget_detail_pager. The first missing id
 * is reported by resource name in a NullPointerException. The root is cast only after all three
 * lookups succeed.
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

public final class DashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included empty view rather than the View itself.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  /**
   * The indicator view found by the id pager_indicator.
   */
  @NonNull
  public final CirclePageIndicator pagerIndicator;

  @NonNull
  public final ViewPager widgetDetailPager;

  private DashboardFragmentBinding(@NonNull LinearLayout rootView,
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
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when attachToParent is true, so bind always receives the
    // bare root.
    View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind happens before pager_indicator is looked up, so problems inside the empty
      // view surface first.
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

      // The root cast comes last, so a missing child is reported even when the root has the wrong
      // type.
      return new DashboardFragmentBinding((LinearLayout) rootView, bindingEmptyView, pagerIndicator,
          widgetDetailPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
