/*
 * Binds the wlctoast layout, a LinearLayout root holding one TextView with id toastText, so a
 * caller can set the text through a field. Both inflate methods end in bind, which checks that
 * single child and throws if it is absent; the root serves as both getRoot and customToastLayout.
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

public final class WlctoastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customToastLayout;

  @NonNull
  public final TextView toastText;

  private WlctoastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customToastLayout,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.customToastLayout = customToastLayout;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WlctoastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WlctoastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wlctoast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WlctoastBinding bind(@NonNull View rootView) {
    // Is the root itself, not a lookup, so the layout's top element must be a LinearLayout or this
    // cast throws ClassCastException.
    LinearLayout customToastLayout = (LinearLayout) rootView;

    // With only one lookup, no labeled block is needed; the id is used directly in the error
    // below.
    TextView toastText = ViewBindings.findChildViewById(rootView, R.id.toastText);
    if (toastText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toastText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WlctoastBinding((LinearLayout) rootView, customToastLayout, toastText);
  }
}
