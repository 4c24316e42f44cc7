// Stand-in for the outside chart library (no registry serves it): holds one chart.
package com.zoho.charts.plot.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.IPlotObject;

import java.util.HashMap;

public class SingleChart {
    /** Called around a chart's drawing. */
    public interface PreRenderCallBack {
        void onPreDraw(ZChart chart, Canvas canvas, Paint paint);

        void onShapesPrepared(ZChart chart, HashMap<ZChart.ChartType, IPlotObject> plotObjects);

        void onPostDraw(ZChart chart, Canvas canvas, Paint paint);
    }

    private final ZChart chart;

    public SingleChart(Context context) {
        chart = new ZChart(context);
    }

    public ZChart getChartInstance() {
        return chart;
    }
}
