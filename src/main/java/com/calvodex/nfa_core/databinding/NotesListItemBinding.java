/*
 * Holds typed references to seven child views of notes_list_item under a ConstraintLayout root.
 * These are the author text, a divider, a guideline, a LinearLayout, an ExpandableTextView
 * message, a more-options icon and a time text. The inflate overloads inflate the layout
 * unattached and pass its root to bind. bind looks up each child by id in a fixed order and
 * throws, naming the first id it cannot find. Otherwise it builds the binding through the private
 * constructor.
 */
package com.calvodex.nfa_core.databinding;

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

import com.calvodex.nfa_core.R;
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
   * Private, so every instance comes out of bind with all seven views set.
   */
  private NotesListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addedBy,
      @NonNull View divider, @NonNull Guideline guideline2, @NonNull LinearLayout linearLayout,
      @NonNull ExpandableTextView message, @NonNull ImageView moreOptions, @NonNull TextView time) {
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

  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing false keeps the inflated root as the
    // return value, and bind needs that root.
    View root = inflater.inflate(R.layout.notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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
      // A Guideline is looked up like any other view, so the layout must give it the id guideline2
      // or binding fails.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new NotesListItemBinding((ConstraintLayout) rootView, addedBy, divider, guideline2,
          linearLayout, message, moreOptions, time);
    }
    // Lookups stop at the first failure. For example, if added_by is found but divider is not, id
    // is R.id.divider and the message names divider even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
