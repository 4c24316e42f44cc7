/*
 * Binds the alarm_details layout, a CoordinatorLayout root containing a layout with a ViewPager, a
 * share floating action button and an included empty view. bind looks up each child by ID, passes
 * the included view to EmptyViewBinding.bind, and builds the holder. Any missing ID ends in an
 * exception naming it. The root is also exposed as mainContent.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.nfa.R;

public final class AlarmDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout alarmDetailsLayout;

  @NonNull
  public final ViewPager alarmDetailsPager;

  /**
   * A nested binding rather than a bare view. Its root is the view found under R.id.emptyView.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FloatingActionButton shareFab;

  private AlarmDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout alarmDetailsLayout, @NonNull ViewPager alarmDetailsPager,
      @NonNull EmptyViewBinding emptyView, @NonNull CoordinatorLayout mainContent,
      @NonNull FloatingActionButton shareFab) {
    this.rootView = rootView;
    this.alarmDetailsLayout = alarmDetailsLayout;
    this.alarmDetailsPager = alarmDetailsPager;
    this.emptyView = emptyView;
    this.mainContent = mainContent;
    this.shareFab = shareFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the CoordinatorLayout for bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run alarm_details_layout, alarm_details_pager, emptyView, share_fab, and id tracks
      // whichever is being searched.
      id = R.id.alarm_details_layout;
      LinearLayout alarmDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmDetailsLayout == null) {
        break missingId;
      }

      id = R.id.alarm_details_pager;
      ViewPager alarmDetailsPager = ViewBindings.findChildViewById(rootView, id);
      if (alarmDetailsPager == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before share_fab is searched. Any exception thrown inside EmptyViewBinding.bind
      // leaves this method from that call, not through the missing-ID path below.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      // mainContent is the root itself, so it needs no lookup. The cast fails if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.share_fab;
      FloatingActionButton shareFab = ViewBindings.findChildViewById(rootView, id);
      if (shareFab == null) {
        break missingId;
      }

      return new AlarmDetailsBinding((CoordinatorLayout) rootView, alarmDetailsLayout,
          alarmDetailsPager, binding_emptyView, mainContent, shareFab);
    }
    // Reached only through a break. If share_fab is the first absent view, id equals
    // R.id.share_fab and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
