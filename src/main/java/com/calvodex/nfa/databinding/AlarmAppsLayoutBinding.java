/*
 * Binds the alarm_apps_layout, a LinearLayout root that holds a ListView. bind finds the list by
 * ID and exposes the root twice, once through getRoot and once as tableListviewLayout. A missing
 * list ends in an exception naming its ID.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class AlarmAppsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appsListview;

  /**
   * Refers to the same LinearLayout object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout tableListviewLayout;

  private AlarmAppsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView appsListview,
      @NonNull LinearLayout tableListviewLayout) {
    this.rootView = rootView;
    this.appsListview = appsListview;
    this.tableListviewLayout = tableListviewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAppsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAppsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and addView runs only when asked. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.alarm_apps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAppsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is the only lookup. If it is absent, id still equals R.id.apps_listview and the
      // error message names it.
      id = R.id.apps_listview;
      ListView appsListview = ViewBindings.findChildViewById(rootView, id);
      if (appsListview == null) {
        break missingId;
      }

      // No search is needed because this field is the root itself. The cast fails if the root is
      // not a LinearLayout.
      LinearLayout tableListviewLayout = (LinearLayout) rootView;

      return new AlarmAppsLayoutBinding((LinearLayout) rootView, appsListview,
          tableListviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
