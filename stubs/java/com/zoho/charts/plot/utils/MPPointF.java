// Stand-in for the outside chart library (no registry serves it): a point.
package com.zoho.charts.plot.utils;

public class MPPointF {
    public float x;
    public float y;
}
