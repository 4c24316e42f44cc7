/*
 * Gives typed access to a card layout that holds a chart title, an inventory title, an empty-state
 * text, a progress bar and a chart container. bind first casts the root to CardView, then requires
 * the five children in order and throws at the first absent one, naming its id. The public
 * cardView field duplicates the root that getRoot returns.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class WidgetGridviewV12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same card object as the root, taken from the cast in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RobotoTextView chartTitle;

  /**
   * Holds a text view found by id, not a nested binding of an included layout.
   */
  @NonNull
  public final RobotoTextView emptyView;

  @NonNull
  public final RobotoTextView inventoryTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout widgetChartLayout;

  private WidgetGridviewV12Binding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RobotoTextView chartTitle, @NonNull RobotoTextView emptyView,
      @NonNull RobotoTextView inventoryTitle, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout widgetChartLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chartTitle = chartTitle;
    this.emptyView = emptyView;
    this.inventoryTitle = inventoryTitle;
    this.progressBar = progressBar;
    this.widgetChartLayout = widgetChartLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGridviewV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGridviewV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params while leaving it detached
    // until the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_gridview_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGridviewV12Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Casting before any search means a root of another type fails with a ClassCastException
      // before the missing-child checks run.
      CardView cardView = (CardView) rootView;

      id = R.id.chart_title;
      RobotoTextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RobotoTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Example: with chart_title and empty_view present but inventory_title absent, id stays
      // R.id.inventory_title, the last two lookups are skipped, and the thrown message ends with
      // inventory_title.
      id = R.id.inventory_title;
      RobotoTextView inventoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (inventoryTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The final lookup; reaching the return means every one of the five children is non-null.
      id = R.id.widget_chart_layout;
      LinearLayout widgetChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetChartLayout == null) {
        break missingId;
      }

      return new WidgetGridviewV12Binding((CardView) rootView, cardView, chartTitle, emptyView,
          inventoryTitle, progressBar, widgetChartLayout);
    }
    // Only the id held at the break is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
