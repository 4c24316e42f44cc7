/*
 * Binds one row of a recent alarms list, with text views for the message, name, profile and time,
 * a status image and two nested LinearLayouts. inflate creates R.layout.recent_alarms_layout_v12
 * and passes its root to bind. bind looks up the seven children in field order and returns a
 * holder with all of them set. If any child is missing, it throws at the first absent ID. Each
 * holder belongs to one inflated row and its references never change.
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

public final class RecentAlarmsLayoutV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView alarmMessage;

  @NonNull
  public final RobotoTextView alarmName;

  @NonNull
  public final RobotoTextView alarmProfile;

  @NonNull
  public final ImageView alarmStatus;

  @NonNull
  public final RobotoTextView alarmTime;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout ipLayout;

  /**
   * Private constructor, reached only after every child lookup in bind has succeeded.
   */
  private RecentAlarmsLayoutV12Binding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView alarmMessage, @NonNull RobotoTextView alarmName,
      @NonNull RobotoTextView alarmProfile, @NonNull ImageView alarmStatus,
      @NonNull RobotoTextView alarmTime, @NonNull LinearLayout dataLayout,
      @NonNull LinearLayout ipLayout) {
    this.rootView = rootView;
    this.alarmMessage = alarmMessage;
    this.alarmName = alarmName;
    this.alarmProfile = alarmProfile;
    this.alarmStatus = alarmStatus;
    this.alarmTime = alarmTime;
    this.dataLayout = dataLayout;
    this.ipLayout = ipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the row detached.
   */
  @NonNull
  public static RecentAlarmsLayoutV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null; for list rows, false is the usual choice,
   * since the list adds the row itself.
   */
  @NonNull
  public static RecentAlarmsLayoutV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the row's own LinearLayout, which bind casts. With true, the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.recent_alarms_layout_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all seven IDs below it, or this throws ClassCastException
   * or NullPointerException respectively.
   */
  @NonNull
  public static RecentAlarmsLayoutV12Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. A break then leaves the block with that ID available
    // for the message.
    missingId: {
      id = R.id.alarm_message;
      RobotoTextView alarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessage == null) {
        break missingId;
      }

      id = R.id.alarm_name;
      RobotoTextView alarmName = ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.alarm_profile;
      RobotoTextView alarmProfile = ViewBindings.findChildViewById(rootView, id);
      if (alarmProfile == null) {
        break missingId;
      }

      id = R.id.alarm_status;
      ImageView alarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (alarmStatus == null) {
        break missingId;
      }

      id = R.id.alarm_time;
      RobotoTextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.ip_layout;
      LinearLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipLayout == null) {
        break missingId;
      }

      return new RecentAlarmsLayoutV12Binding((LinearLayout) rootView, alarmMessage, alarmName,
          alarmProfile, alarmStatus, alarmTime, dataLayout, ipLayout);
    }
    // Turns the failed ID into its resource name, for example a name ending in :id/ip_layout when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
