/*
 * Binds a card layout that holds a chart title, an inventory title, an empty-state text, a
 * progress bar and a chart container, all five required. bind casts the root to CardView first and
 * then looks up the children in a fixed order, stopping at the first one that is absent. The
 * cardView field and getRoot hold the same card object.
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

public final class WidgetGridviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as the root, assigned from the cast in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RobotoTextView chartTitle;

  /**
   * A plain text view found by id here, not a nested binding.
   */
  @NonNull
  public final RobotoTextView emptyView;

  @NonNull
  public final RobotoTextView inventoryTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout widgetChartLayout;

  private WidgetGridviewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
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
  public static WidgetGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching is done only by addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a CardView fails with a
      // ClassCastException before any child is checked.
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

      // Example: if chart_title and empty_view are found but inventory_title is not, the break
      // leaves id as R.id.inventory_title, the progress bar and chart layout are never searched,
      // and the message names inventory_title.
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

      // This is the last check, so passing it means all five children were found and the
      // constructor receives no null child.
      id = R.id.widget_chart_layout;
      LinearLayout widgetChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetChartLayout == null) {
        break missingId;
      }

      return new WidgetGridviewBinding((CardView) rootView, cardView, chartTitle, emptyView,
          inventoryTitle, progressBar, widgetChartLayout);
    }
    // The resource name is looked up only on failure, for the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
