/*
 * Gives typed access to the views of an event list item: a LinearLayout root, an included divider
 * wrapped in its own DividerBinding, a last-updated TextView, an ExpandableTextView for the
 * message and a view used for the status colour. inflate inflates list_item_event and passes its
 * root to bind. bind finds each view in order and returns a binding only when all four are
 * present, otherwise it throws naming the first missing id.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa_core.customviews.ExpandableTextView;
import com.calvodex.nfa_core.databinding.DividerBinding;

public final class ListItemEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included divider layout, not the view itself; the view is
   * reached through divider.getRoot().
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final TextView eventLastUpdated;

  @NonNull
  public final ExpandableTextView eventMessage;

  @NonNull
  public final View eventStatusColor;

  /**
   * Private, so bind is the only way to get an instance; arguments are stored as given.
   */
  private ListItemEventBinding(@NonNull LinearLayout rootView, @NonNull DividerBinding divider,
      @NonNull TextView eventLastUpdated, @NonNull ExpandableTextView eventMessage,
      @NonNull View eventStatusColor) {
    this.rootView = rootView;
    this.divider = divider;
    this.eventLastUpdated = eventLastUpdated;
    this.eventMessage = eventMessage;
    this.eventStatusColor = eventStatusColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the layout's own root comes back, and attaches it below only
    // when asked; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      // The included layout is found as a plain View, because it is wrapped in its own binding in
      // the next step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The divider is bound as soon as it is found, before the remaining lookups, so
      // DividerBinding.bind runs even when a later view turns out to be missing.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.event_last_updated;
      TextView eventLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (eventLastUpdated == null) {
        break missingId;
      }

      id = R.id.event_message;
      ExpandableTextView eventMessage = ViewBindings.findChildViewById(rootView, id);
      if (eventMessage == null) {
        break missingId;
      }

      id = R.id.event_status_color;
      View eventStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (eventStatusColor == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException after all
      // lookups have passed.
      return new ListItemEventBinding((LinearLayout) rootView, binding_divider, eventLastUpdated,
          eventMessage, eventStatusColor);
    }
    // id holds the last id tried, which is the one that was not found; its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
