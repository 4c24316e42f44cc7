/*
 * Binds the dashboard_alarm_item layout, a LinearLayout row with a device-name text view and a
 * status image. inflate loads the row and passes it to bind, which looks up device_name and then
 * status_view by id. The first one missing is reported by resource name in a NullPointerException.
 * The root is cast to LinearLayout only after both children are found.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class DashboardAlarmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView deviceName;

  /**
   * The ImageView found by the id status_view.
   */
  @NonNull
  public final ImageView statusView;

  private DashboardAlarmItemBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView deviceName, @NonNull ImageView statusView) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAlarmItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // device_name is checked first, so when both children are missing the error names
      // device_name.
      id = R.id.device_name;
      RobotoTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Both children are known to be non-null here, which matches the NonNull annotations on the
      // fields.
      return new DashboardAlarmItemBinding((LinearLayout) rootView, deviceName, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
