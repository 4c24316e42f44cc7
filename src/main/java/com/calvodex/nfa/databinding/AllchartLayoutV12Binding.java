/*
 * Binds the v12 chart card layout, whose only bound view is its CardView root. inflate builds the
 * tree from R.layout.allchart_layout_v12. bind does no child lookups and never reaches a
 * missing-view error path; it only checks for null and casts the root.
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

public final class AllchartLayoutV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView chartLayout;

  /**
   * Takes the same CardView twice, once as the root and once as chartLayout.
   */
  private AllchartLayoutV12Binding(@NonNull CardView rootView, @NonNull CardView chartLayout) {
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
    View root = inflater.inflate(R.layout.allchart_layout_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllchartLayoutV12Binding bind(@NonNull View rootView) {
    // With no lookups there is no missing-ID error, so a null root is the only case bind reports,
    // as a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chartLayout is the root itself, and a root that is not a CardView throws ClassCastException
    // here.
    CardView chartLayout = (CardView) rootView;

    return new AllchartLayoutV12Binding((CardView) rootView, chartLayout);
  }
}
