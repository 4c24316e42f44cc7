/*
 * Binds the list_button layout: a GridView root holding an ImageView icon1 and a RobotoTextView
 * name1. inflate builds the view tree and passes its root to bind. bind looks up each required
 * child by id and either returns a binding that holds all of them or throws, naming the first
 * child it could not find.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class ListButtonBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final RobotoTextView name1;

  private ListButtonBinding(@NonNull GridView rootView, @NonNull GridView gridview,
      @NonNull ImageView icon1, @NonNull RobotoTextView name1) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.icon1 = icon1;
    this.name1 = name1;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so bind always receives
    // the inflated root, whatever the flag.
    View root = inflater.inflate(R.layout.list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root doubles as gridview. The cast throws ClassCastException if the layout root is not
      // a GridView, before any child is searched.
      GridView gridview = (GridView) rootView;

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.name1;
      RobotoTextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      return new ListButtonBinding((GridView) rootView, gridview, icon1, name1);
    }
    // Checks run icon1 first, then name1. If both are missing, only icon1 is reported, because the
    // block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
