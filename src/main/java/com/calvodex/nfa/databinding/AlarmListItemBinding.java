/*
 * Binds one alarm list row whose root is a CardView. inflate builds the row from
 * R.layout.alarm_list_item and bind resolves seven child views by ID. bind exposes the root a
 * second time through the cardView field, without a lookup. Since a parent can be passed for
 * layout params, the inflate overload suits adapter-style row creation as well as standalone use.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class AlarmListItemBinding implements ViewBinding {
  /**
   * Same object as cardView; both are set from the one rootView passed to bind.
   */
  @NonNull
  private final CardView rootView;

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

  /**
   * This field is the root CardView itself, not a child, so changes made through it apply to
   * getRoot() as well.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout ipLayout;

  private AlarmListItemBinding(@NonNull CardView rootView, @NonNull RobotoTextView alarmMessage,
      @NonNull RobotoTextView alarmName, @NonNull RobotoTextView alarmProfile,
      @NonNull ImageView alarmStatus, @NonNull RobotoTextView alarmTime,
      @NonNull CardView cardView, @NonNull LinearLayout dataLayout,
      @NonNull LinearLayout ipLayout) {
    this.rootView = rootView;
    this.alarmMessage = alarmMessage;
    this.alarmName = alarmName;
    this.alarmProfile = alarmProfile;
    this.alarmStatus = alarmStatus;
    this.alarmTime = alarmTime;
    this.cardView = cardView;
    this.dataLayout = dataLayout;
    this.ipLayout = ipLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container means the row root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params for the row. A
    // true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.alarm_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the break leaves it naming the first missing view, checked
    // in the order written below.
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

      // The root is cast here, in the middle of the lookups. If it is not a CardView,
      // ClassCastException is thrown once the first five views are found, before data_layout or
      // ip_layout are checked.
      CardView cardView = (CardView) rootView;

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

      // rootView is passed for both the root and cardView, so the two fields always refer to the
      // same CardView.
      return new AlarmListItemBinding((CardView) rootView, alarmMessage, alarmName, alarmProfile,
          alarmStatus, alarmTime, cardView, dataLayout, ipLayout);
    }
    // Converts the failing ID to its resource name so the exception message names the view; for
    // example, a missing ip_layout is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
