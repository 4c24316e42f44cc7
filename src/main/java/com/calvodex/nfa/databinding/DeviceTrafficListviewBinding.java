/*
 * Binds the views of the device_traffic_listview layout: three label and value text pairs, plus
 * the card itself exposed as chartLayout. The inflate overloads inflate the layout and delegate to
 * bind. bind looks the six text views up in a fixed order, and the resulting object holds nothing
 * but these references.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * A view binding for the {@code device_traffic_listview.xml} layout.
 */
public final class DeviceTrafficListviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoTextView averageSpeed;

  @NonNull
  public final RobotoTextView averageSpeedValue;

  /**
   * Not a separate child: bind assigns the root card here, so this field and getRoot() return the
   * same view.
   */
  @NonNull
  public final CardView chartLayout;

  @NonNull
  public final RobotoTextView maxSpeed;

  @NonNull
  public final RobotoTextView maxSpeedValue;

  @NonNull
  public final RobotoTextView volume;

  @NonNull
  public final RobotoTextView volumeValue;

  private DeviceTrafficListviewBinding(@NonNull CardView rootView,
      @NonNull RobotoTextView averageSpeed, @NonNull RobotoTextView averageSpeedValue,
      @NonNull CardView chartLayout, @NonNull RobotoTextView maxSpeed,
      @NonNull RobotoTextView maxSpeedValue, @NonNull RobotoTextView volume,
      @NonNull RobotoTextView volumeValue) {
    this.rootView = rootView;
    this.averageSpeed = averageSpeed;
    this.averageSpeedValue = averageSpeedValue;
    this.chartLayout = chartLayout;
    this.maxSpeed = maxSpeed;
    this.maxSpeedValue = maxSpeedValue;
    this.volume = volume;
    this.volumeValue = volumeValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTrafficListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTrafficListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot stays false, so the card itself is
    // returned; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_traffic_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTrafficListviewBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it still holds the last attempted id when a
    // break jumps to the throw, which reads it.
    int id;
    missingId: {
      id = R.id.average_speed;
      RobotoTextView averageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeed == null) {
        break missingId;
      }

      id = R.id.average_speed_value;
      RobotoTextView averageSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedValue == null) {
        break missingId;
      }

      // Taken from the root by cast between the lookups; it sets no id, so it never changes which
      // id an error reports.
      CardView chartLayout = (CardView) rootView;

      id = R.id.max_speed;
      RobotoTextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.max_speed_value;
      RobotoTextView maxSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedValue == null) {
        break missingId;
      }

      id = R.id.volume;
      RobotoTextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Last lookup: if only volume_value is missing, id still holds R.id.volume_value at the
      // break and the exception names it.
      id = R.id.volume_value;
      RobotoTextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      return new DeviceTrafficListviewBinding((CardView) rootView, averageSpeed,
          averageSpeedValue, chartLayout, maxSpeed, maxSpeedValue, volume, volumeValue);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
