/*
 * Holds the empty_inventory layout in typed form. inflate builds it and passes the root to bind,
 * which finds emptyImage and emptyMessage by id and stores them with the root. The root also
 * serves as emptyView, so getRoot and emptyView return the same LinearLayout. EmptyViewBinding
 * looks up the same two ids but inflates empty_view instead.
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

public final class EmptyInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RobotoTextView emptyMessage;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout emptyView;

  private EmptyInventoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage,
      @NonNull RobotoTextView emptyMessage, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyMessage = emptyMessage;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates empty_inventory without attaching; bind then checks emptyImage before emptyMessage,
    // and the error names whichever fails first.
    View root = inflater.inflate(R.layout.empty_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyInventoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      RobotoTextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // No lookup or null check for emptyView because it is the root; a root that is not a
      // LinearLayout throws ClassCastException here before the constructor runs.
      LinearLayout emptyView = (LinearLayout) rootView;

      return new EmptyInventoryBinding((LinearLayout) rootView, emptyImage, emptyMessage, emptyView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
