/*
 * Binds the alarms list layout: a FrameLayout root holding an ActionbarPullToRefresh and a
 * ListView. inflate builds it from R.layout.alarms_layout and bind resolves both children by ID.
 * Callers reach the list through layoutlistview and the refresh wrapper through alarmsSwipelayout.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class AlarmsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarPullToRefresh alarmsSwipelayout;

  @NonNull
  public final ListView layoutlistview;

  private AlarmsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarPullToRefresh alarmsSwipelayout, @NonNull ListView layoutlistview) {
    this.rootView = rootView;
    this.alarmsSwipelayout = alarmsSwipelayout;
    this.layoutlistview = layoutlistview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no container leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView adds the root only when attachToParent is
    // true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.alarms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The refresh wrapper is looked up before the list, and id always tracks the current lookup.
    // If both are missing, alarms_swipelayout is the one reported.
    missingId: {
      id = R.id.alarms_swipelayout;
      ActionbarPullToRefresh alarmsSwipelayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmsSwipelayout == null) {
        break missingId;
      }

      id = R.id.layoutlistview;
      ListView layoutlistview = ViewBindings.findChildViewById(rootView, id);
      if (layoutlistview == null) {
        break missingId;
      }

      // Both children were found; the FrameLayout cast throws ClassCastException if the inflated
      // root is another view type.
      return new AlarmsLayoutBinding((FrameLayout) rootView, alarmsSwipelayout, layoutlistview);
    }
    // Turns the failing ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
