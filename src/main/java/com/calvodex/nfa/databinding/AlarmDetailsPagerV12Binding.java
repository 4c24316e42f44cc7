/*
 * Binds the v12 alarm details pager layout. The inflate overloads inflate
 * R.layout.alarm_details_pager_v12 and hand the root to bind. bind resolves seven required child
 * views by ID into final fields, keeping the ScrollView root for getRoot(). Compared with
 * AlarmDetailsPagerBinding, it has category, technician and time views in place of the device
 * icon, event time, device type and profile name views.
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

public final class AlarmDetailsPagerV12Binding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot(); it comes from the cast in bind, so it is the same object
   * that was passed in.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RobotoTextView alarmCategory;

  @NonNull
  public final RobotoTextView alarmDeviceType;

  @NonNull
  public final RobotoTextView alarmMessage;

  @NonNull
  public final RobotoTextView alarmStatus;

  @NonNull
  public final ImageView alarmStatusView;

  @NonNull
  public final RobotoTextView alarmTechnician;

  @NonNull
  public final RobotoTextView alarmTime;

  private AlarmDetailsPagerV12Binding(@NonNull ScrollView rootView,
      @NonNull RobotoTextView alarmCategory, @NonNull RobotoTextView alarmDeviceType,
      @NonNull RobotoTextView alarmMessage, @NonNull RobotoTextView alarmStatus,
      @NonNull ImageView alarmStatusView, @NonNull RobotoTextView alarmTechnician,
      @NonNull RobotoTextView alarmTime) {
    this.rootView = rootView;
    this.alarmCategory = alarmCategory;
    this.alarmDeviceType = alarmDeviceType;
    this.alarmMessage = alarmMessage;
    this.alarmStatus = alarmStatus;
    this.alarmStatusView = alarmStatusView;
    this.alarmTechnician = alarmTechnician;
    this.alarmTime = alarmTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDetailsPagerV12Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root has no parent and no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDetailsPagerV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A parent is only required when attachToParent
    // is true, where addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_details_pager_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDetailsPagerV12Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that, on a break, it still holds the ID that failed.
    // The first absent view in the order below is the one named in the exception.
    missingId: {
      id = R.id.alarm_category;
      RobotoTextView alarmCategory = ViewBindings.findChildViewById(rootView, id);
      if (alarmCategory == null) {
        break missingId;
      }

      id = R.id.alarm_device_type;
      RobotoTextView alarmDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (alarmDeviceType == null) {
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

      id = R.id.alarm_technician;
      RobotoTextView alarmTechnician = ViewBindings.findChildViewById(rootView, id);
      if (alarmTechnician == null) {
        break missingId;
      }

      id = R.id.alarm_time;
      RobotoTextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      // All seven views were found at this point; the ScrollView cast still fails with
      // ClassCastException if the inflated root is some other view type.
      return new AlarmDetailsPagerV12Binding((ScrollView) rootView, alarmCategory, alarmDeviceType,
          alarmMessage, alarmStatus, alarmStatusView, alarmTechnician, alarmTime);
    }
    // The integer ID is mapped back to its resource name for the message. For example, a missing
    // alarm_technician is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
