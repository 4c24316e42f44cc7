/*
 * Binds the alarm details pager layout. The inflate overloads build the view tree from
 * R.layout.alarm_details_pager and pass its root to bind. bind looks up eight required child views
 * by ID and stores them as final fields beside the ScrollView root. Callers then use the public
 * fields for the widgets and getRoot() for the whole tree, so each instance stays tied to the one
 * root it was built from.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class AlarmDetailsPagerBinding implements ViewBinding {
  /**
   * Kept as the concrete ScrollView type so getRoot() returns it without a cast; bind is where the
   * cast happens.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView alarmDeviceIcon;

  @NonNull
  public final RobotoTextView alarmDeviceType;

  @NonNull
  public final RobotoTextView alarmEventTime;

  @NonNull
  public final RobotoTextView alarmMessage;

  @NonNull
  public final RobotoTextView alarmStatus;

  @NonNull
  public final ImageView alarmStatusView;

  @NonNull
  public final RobotoTextView deviceType;

  @NonNull
  public final RobotoTextView profileName;

  private AlarmDetailsPagerBinding(@NonNull ScrollView rootView, @NonNull ImageView alarmDeviceIcon,
      @NonNull RobotoTextView alarmDeviceType, @NonNull RobotoTextView alarmEventTime,
      @NonNull RobotoTextView alarmMessage, @NonNull RobotoTextView alarmStatus,
      @NonNull ImageView alarmStatusView, @NonNull RobotoTextView deviceType,
      @NonNull RobotoTextView profileName) {
    this.rootView = rootView;
    this.alarmDeviceIcon = alarmDeviceIcon;
    this.alarmDeviceType = alarmDeviceType;
    this.alarmEventTime = alarmEventTime;
    this.alarmMessage = alarmMessage;
    this.alarmStatus = alarmStatus;
    this.alarmStatusView = alarmStatusView;
    this.deviceType = deviceType;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDetailsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root receives no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDetailsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // only supplies layout params and addView does the attaching. Passing attachToParent true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.alarm_details_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDetailsPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the first
    // missing view. The checks run in field order: if both alarm_event_time and profile_name are
    // absent, only alarm_event_time is reported.
    missingId: {
      id = R.id.alarm_device_icon;
      ImageView alarmDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmDeviceIcon == null) {
        break missingId;
      }

      id = R.id.alarm_device_type;
      RobotoTextView alarmDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (alarmDeviceType == null) {
        break missingId;
      }

      id = R.id.alarm_event_time;
      RobotoTextView alarmEventTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmEventTime == null) {
        break missingId;
      }

      id = R.id.alarm_message;
      RobotoTextView alarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessage == null) {
        break missingId;
      }

      id = R.id.alarm_status;
      RobotoTextView alarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (alarmStatus == null) {
        break missingId;
      }

      id = R.id.alarm_status_view;
      ImageView alarmStatusView = ViewBindings.findChildViewById(rootView, id);
      if (alarmStatusView == null) {
        break missingId;
      }

      id = R.id.device_type;
      RobotoTextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.profile_name;
      RobotoTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new AlarmDetailsPagerBinding((ScrollView) rootView, alarmDeviceIcon, alarmDeviceType,
          alarmEventTime, alarmMessage, alarmStatus, alarmStatusView, deviceType, profileName);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
