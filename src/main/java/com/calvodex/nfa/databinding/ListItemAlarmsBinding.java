/*
 * Declares the views of the alarm list item for the data binding library: a progress bar, two
 * image buttons, six text views and a plain status view. The class is abstract;
 * ListItemAlarmsBindingImpl fills the fields through the protected constructor. Every inflate and
 * bind overload uses the list_item_alarms layout id, and overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.nfa.R;

public abstract class ListItemAlarmsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar ackProgress;

  @NonNull
  public final TextView alarmMessage;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView device;

  @NonNull
  public final ImageButton icAcknowledgement;

  @NonNull
  public final ImageButton moreOptions;

  @NonNull
  public final View statusColor;

  @NonNull
  public final TextView technician;

  @NonNull
  public final TextView timeElapsed;

  @NonNull
  public final TextView tvDot;

  /**
   * _localFieldCount is handed to ViewDataBinding and is the number of observable fields the
   * subclass tracks; the view arguments are stored as given.
   */
  protected ListItemAlarmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar ackProgress, TextView alarmMessage, TextView category, TextView device,
      ImageButton icAcknowledgement, ImageButton moreOptions, View statusColor, TextView technician,
      TextView timeElapsed, TextView tvDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ackProgress = ackProgress;
    this.alarmMessage = alarmMessage;
    this.category = category;
    this.device = device;
    this.icAcknowledgement = icAcknowledgement;
    this.moreOptions = moreOptions;
    this.statusColor = statusColor;
    this.technician = technician;
    this.timeElapsed = timeElapsed;
    this.tvDot = tvDot;
  }

  @NonNull
  public static ListItemAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps attachToRoot as passed, so the library attaches the
    // root to the parent when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_alarms into root as asked and returns the binding the
    // library creates for that layout.
    return ViewDataBinding.<ListItemAlarmsBinding>inflateInternal(inflater, R.layout.list_item_alarms, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned root has no parent until the caller adds it.
    return ViewDataBinding.<ListItemAlarmsBinding>inflateInternal(inflater, R.layout.list_item_alarms, null, false, component);
  }

  public static ListItemAlarmsBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAlarmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind creates the binding for an already inflated view of list_item_alarms; the
    // cast narrows its ViewDataBinding result to this type.
    return (ListItemAlarmsBinding)bind(component, view, R.layout.list_item_alarms);
  }
}
