/*
 * Binds the empty inventory layout: an image and a message found inside a LinearLayout root, with
 * that root also exposed as emptyView. Callers either inflate the layout or pass an existing view
 * to bind. Other bindings in this package take the second route when this layout appears inside
 * theirs, and both routes end in the same id checks.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class EmptyInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RobotoTextView emptyMessage;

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
    View root = inflater.inflate(R.layout.empty_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyInventoryBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the exception below names the view that was missing, with
    // emptyImage checked before emptyMessage.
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

      // emptyView is not looked up; it is the root itself, so emptyView and getRoot() return the
      // same LinearLayout.
      LinearLayout emptyView = (LinearLayout) rootView;

      return new EmptyInventoryBinding((LinearLayout) rootView, emptyImage, emptyMessage,
          emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException propagates to callers that bind this layout as part of a
    // larger one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
