/*
 * Binds dashboard_barchart_item_v12, a LinearLayout holding a ChartContainer chart and a TextView.
 * bind finds Barchart by id, treats the root itself as barLinearlayout, then finds text. The first
 * missing id becomes a NullPointerException carrying its resource name. The inflate overloads load
 * the layout and go through the same bind.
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
import com.zoho.charts.plot.container.ChartContainer;

public final class DashboardBarchartItemV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name and the id R.id.Barchart share the same capitalised spelling, so references use
   * Barchart, not barchart.
   */
  @NonNull
  public final ChartContainer Barchart;

  /**
   * An alias of the root LinearLayout, not a child view.
   */
  @NonNull
  public final LinearLayout barLinearlayout;

  @NonNull
  public final TextView text;

  private DashboardBarchartItemV12Binding(@NonNull LinearLayout rootView,
      @NonNull ChartContainer Barchart, @NonNull LinearLayout barLinearlayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.Barchart = Barchart;
    this.barLinearlayout = barLinearlayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBarchartItemV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBarchartItemV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_barchart_item_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBarchartItemV12Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.Barchart;
      ChartContainer Barchart = ViewBindings.findChildViewById(rootView, id);
      if (Barchart == null) {
        break missingId;
      }

      // The cast sits between the two lookups. So a root that is not a LinearLayout but contains
      // Barchart throws ClassCastException before text is checked.
      LinearLayout barLinearlayout = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DashboardBarchartItemV12Binding((LinearLayout) rootView, Barchart, barLinearlayout,
          text);
    }
    // id holds whichever of Barchart or text was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
