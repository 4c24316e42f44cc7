// Stand-in for the outside chart library (no registry serves it): a legend view (shown or hidden).
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.view.View;

public class LegendView extends View {
    public LegendView(Context context) {
        super(context);
    }

    public void setEnable(boolean enable) {
        setVisibility(enable ? VISIBLE : GONE);
    }
}
