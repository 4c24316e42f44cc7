/*
 * Binds the chart_layout layout, whose root is one CardView, to typed fields. Both inflate
 * overloads lead to bind, which rejects a null root and casts it, so rootView and chartLayout are
 * the same card.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa_core.R;

public final class ChartLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView chartLayout;

  private ChartLayoutBinding(@NonNull CardView rootView, @NonNull CardView chartLayout) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below is the only attach; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a CardView throws ClassCastException here.
    CardView chartLayout = (CardView) rootView;

    return new ChartLayoutBinding((CardView) rootView, chartLayout);
  }
}
