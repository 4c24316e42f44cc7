// Stand-in for the outside chart library (no registry serves it): the prepared shapes of one plot of a chart.
package com.zoho.charts.shape;

public interface IPlotObject {
}
