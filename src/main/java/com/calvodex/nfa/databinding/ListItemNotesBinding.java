/*
 * Gives typed access to the two views of a notes list item, a last-updated TextView and an
 * ExpandableTextView for the message, under a LinearLayout root. inflate inflates list_item_notes
 * and passes the root to bind, which looks up both ids and throws a NullPointerException naming
 * the first one it cannot find.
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

public final class ListItemNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notesLastUpdated;

  @NonNull
  public final ExpandableTextView notesMessage;

  /**
   * Private, so instances come only from bind; the views are stored as given.
   */
  private ListItemNotesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notesLastUpdated, @NonNull ExpandableTextView notesMessage) {
    this.rootView = rootView;
    this.notesLastUpdated = notesLastUpdated;
    this.notesMessage = notesMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is always returned because false is passed here; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotesBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // notes_last_updated is looked up first, so if both views are missing the message names it.
      id = R.id.notes_last_updated;
      TextView notesLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (notesLastUpdated == null) {
        break missingId;
      }

      id = R.id.notes_message;
      ExpandableTextView notesMessage = ViewBindings.findChildViewById(rootView, id);
      if (notesMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here.
      return new ListItemNotesBinding((LinearLayout) rootView, notesLastUpdated, notesMessage);
    }
    // Reached only by a break from the block above, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
