/*
 * Wraps a layout_loading view whose LinearLayout root is also exposed as pageLoadingView, together
 * with its ProgressBar. inflate inflates the layout and optionally attaches it before delegating
 * to bind. bind requires the progressBar child and throws with its resource name when it is
 * missing.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind takes it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout pageLoadingView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageLoadingView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.pageLoadingView = pageLoadingView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast comes before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException before progressBar is ever searched for.
      LinearLayout pageLoadingView = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((LinearLayout) rootView, pageLoadingView, progressBar);
    }
    // Only the progressBar lookup can break to this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
