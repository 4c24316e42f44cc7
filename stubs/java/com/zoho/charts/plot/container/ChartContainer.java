// Stand-in for the outside chart library (no registry serves it): the view that holds a chart.
package com.zoho.charts.plot.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zoho.charts.plot.charts.SingleChart;

public class ChartContainer extends FrameLayout {
    public final SingleChart chart;

    /** Built in code: the caller places chart.getChartInstance() where it wants it. */
    public ChartContainer(Context context) {
        super(context);
        chart = new SingleChart(context);
    }

    /** Inflated from a layout: the container shows its chart. */
    public ChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        chart = new SingleChart(context);
        addView(chart.getChartInstance());
    }
}
