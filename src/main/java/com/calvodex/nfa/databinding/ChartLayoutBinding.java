/*
 * Wraps the chart_layout layout, whose root is a CardView with no bound children, so the root
 * doubles as the chartLayout field. inflate loads the layout and passes it to bind, which only
 * checks for null and casts.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class ChartLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same instance as rootView; no child lookup is done for it.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, because casting null succeeds, and the
    // result would be a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView chartLayout = (CardView) rootView;

    return new ChartLayoutBinding((CardView) rootView, chartLayout);
  }
}
