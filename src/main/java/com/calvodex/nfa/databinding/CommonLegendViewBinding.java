/*
 * Binds a legend row that pairs an ImageView, legendColor, with a TextView, legendString, under a
 * ConstraintLayout root. bind looks up legendColor and then legendString, reuses the root as
 * section, and throws with the resource name of the first missing child. inflate inflates without
 * attaching, optionally adds the root to the parent, and then calls bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class CommonLegendViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView legendColor;

  @NonNull
  public final TextView legendString;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout section;

  private CommonLegendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView legendColor, @NonNull TextView legendString,
      @NonNull ConstraintLayout section) {
    this.rootView = rootView;
    this.legendColor = legendColor;
    this.legendString = legendString;
    this.section = section;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLegendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_legend_view, parent, false);
    // Attaching dereferences parent, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLegendViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // If legendColor is absent, the error names it even when legendString is missing too.
      id = R.id.legendColor;
      ImageView legendColor = ViewBindings.findChildViewById(rootView, id);
      if (legendColor == null) {
        break missingId;
      }

      id = R.id.legendString;
      TextView legendString = ViewBindings.findChildViewById(rootView, id);
      if (legendString == null) {
        break missingId;
      }

      // No lookup is done here because the root is the section, so only a wrong root type can
      // fail, and it fails with ClassCastException.
      ConstraintLayout section = (ConstraintLayout) rootView;

      return new CommonLegendViewBinding((ConstraintLayout) rootView, legendColor, legendString,
          section);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
