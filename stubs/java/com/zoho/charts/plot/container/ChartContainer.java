// Stand-in for the outside chart library (no registry serves it): the view that holds a chart.
package com.zoho.charts.plot.container;

import android.content.Context;
import android.widget.FrameLayout;

import com.zoho.charts.plot.charts.SingleChart;

public class ChartContainer extends FrameLayout {
    public final SingleChart chart;

    /** The caller places chart.getChartInstance() where it wants it. */
    public ChartContainer(Context context) {
        super(context);
        chart = new SingleChart(context);
    }
}
