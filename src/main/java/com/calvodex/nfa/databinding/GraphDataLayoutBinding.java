/*
 * Binds the graph_data_layout layout, whose only bound view is its LinearLayout root, reachable
 * both through getRoot and through the public graphLayout field. inflate creates the tree and
 * hands the root to bind, which does no searches by ID.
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

public final class GraphDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout graphLayout;

  private GraphDataLayoutBinding(@NonNull LinearLayout rootView,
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
  public static GraphDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graph_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the root for null explicitly, then casts it; graphLayout and rootView end up as the
   * same object. A root that is not a LinearLayout throws a ClassCastException here.
   */
  @NonNull
  public static GraphDataLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout graphLayout = (LinearLayout) rootView;

    return new GraphDataLayoutBinding((LinearLayout) rootView, graphLayout);
  }
}
