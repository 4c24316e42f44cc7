/*
 * Wraps one inflated notes list item layout and gives typed, non-null handles to its seven child
 * views. Either inflate call builds the layout from R.layout.notes_list_item and passes the new
 * root to bind. bind looks up each child by ID and builds the holder, and it can also be called on
 * its own for a view inflated elsewhere. Lookups run in field order, and the first ID that is
 * missing stops binding with an exception naming that ID. The root and every child reference are
 * final, so they stay fixed once the holder is built.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa_core.customviews.ExpandableTextView;

public final class NotesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addedBy;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ExpandableTextView message;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final TextView time;

  /**
   * Private, so every instance comes through bind, which only reaches this call after each lookup
   * has returned a non-null view.
   */
  private NotesListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addedBy,
      @NonNull View divider, @NonNull Guideline guideline2, @NonNull LinearLayout linearLayout,
      @NonNull ExpandableTextView message, @NonNull ImageView moreOptions,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.addedBy = addedBy;
    this.divider = divider;
    this.guideline2 = guideline2;
    this.linearLayout = linearLayout;
    this.message = message;
    this.moreOptions = moreOptions;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached item with no parent. Without a parent, the root's layout_ attributes yield
   * no LayoutParams until the view is added to a container.
   */
  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is the container the new view
   * is added to.
   */
  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item's own root rather than the parent, which
    // bind casts to ConstraintLayout. Passing the parent still lets the root's layout params be
    // built for that container.
    View root = inflater.inflate(R.layout.notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException if
   * any required child ID is absent.
   */
  @NonNull
  public static NotesListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // holding the view that was not found.
    missingId: {
      id = R.id.added_by;
      TextView addedBy = ViewBindings.findChildViewById(rootView, id);
      if (addedBy == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.message;
      ExpandableTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.more_options;
      ImageView moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new NotesListItemBinding((ConstraintLayout) rootView, addedBy, divider, guideline2,
          linearLayout, message, moreOptions, time);
    }
    // getResourceName returns the full package:type/entry name. For example, if the divider is
    // missing, the message ends in :id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
