// Stand-in for the outside chart library (no registry serves it): pie helpers.
package com.zoho.charts.plot.helper;

import com.zoho.charts.plot.charts.ZChart;

public final class PieHelper {
    private PieHelper() {
    }

    /** The stand-in does not animate: the pie is drawn whole at once, then onEnd runs. */
    public static void performInitialAnimation(ZChart chart, Runnable onEnd, int durationMillis) {
        chart.invalidate();
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
