/*
 * Binds the graphchart_layout layout, which exposes one view: its LinearLayout root, stored both
 * as rootView and as graphLayout. inflate builds the tree and passes the root to bind, which
 * neither searches nor checks for children.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class GraphchartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout graphLayout;

  private GraphchartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout graphLayout) {
    this.rootView = rootView;
    this.graphLayout = graphLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphchartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphchartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graphchart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only check is the explicit null test; after it, the root is cast once per field, so both
   * fields refer to one LinearLayout, and any other root class throws a ClassCastException.
   */
  @NonNull
  public static GraphchartLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout graphLayout = (LinearLayout) rootView;

    return new GraphchartLayoutBinding((LinearLayout) rootView, graphLayout);
  }
}
