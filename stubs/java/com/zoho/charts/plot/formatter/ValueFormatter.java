// Stand-in for the outside chart library (no registry serves it): turns an axis value into its label.
package com.zoho.charts.plot.formatter;

import com.zoho.charts.plot.components.AxisBase;

public interface ValueFormatter {
    String getAxisLabel(double value, AxisBase axis);
}
