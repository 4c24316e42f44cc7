// Stand-in for the outside chart library (no registry serves it): a point (the pinch focus; only its x is used).
package com.zoho.charts.plot.utils;

public class MPPointF {
    public float x;
}
