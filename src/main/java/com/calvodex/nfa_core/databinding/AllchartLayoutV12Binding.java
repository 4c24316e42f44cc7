/*
 * Binds the allchart_layout_v12 layout, whose root is one CardView, to typed fields. Both inflate
 * overloads end in bind, which rejects a null root and casts it, so rootView and chartLayout hold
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

public final class AllchartLayoutV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView chartLayout;

  private AllchartLayoutV12Binding(@NonNull CardView rootView,
      @NonNull CardView chartLayout) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllchartLayoutV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllchartLayoutV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens once below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.allchart_layout_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllchartLayoutV12Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    CardView chartLayout = (CardView) rootView;

    return new AllchartLayoutV12Binding((CardView) rootView, chartLayout);
  }
}
