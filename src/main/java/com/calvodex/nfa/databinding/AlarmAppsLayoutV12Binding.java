/*
 * Binds the alarm_apps_layout_v12 layout, which has the same shape as the plain variant: a
 * LinearLayout root with one ListView. bind searches for the list and reuses the root for
 * tableListviewLayout. It either returns the filled holder or throws with the missing ID's
 * resource name.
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

public final class AlarmAppsLayoutV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appsListview;

  /**
   * Holds the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout tableListviewLayout;

  private AlarmAppsLayoutV12Binding(@NonNull LinearLayout rootView,
      @NonNull ListView appsListview, @NonNull LinearLayout tableListviewLayout) {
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
  public static AlarmAppsLayoutV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAppsLayoutV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attachment happens afterward through addView, so bind always
    // receives the inflated root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_apps_layout_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAppsLayoutV12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // apps_listview is the only ID searched. When it is absent, id keeps that value and the
      // thrown message names it.
      id = R.id.apps_listview;
      ListView appsListview = ViewBindings.findChildViewById(rootView, id);
      if (appsListview == null) {
        break missingId;
      }

      // Assigned from the root rather than found by ID. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout tableListviewLayout = (LinearLayout) rootView;

      return new AlarmAppsLayoutV12Binding((LinearLayout) rootView, appsListview,
          tableListviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
