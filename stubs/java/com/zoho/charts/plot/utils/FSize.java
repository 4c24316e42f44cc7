// Stand-in for the outside chart library (no registry serves it): a width and height.
package com.zoho.charts.plot.utils;

public class FSize {
    public float width;
    public float height;

    public static FSize getInstance(float width, float height) {
        FSize size = new FSize();
        size.width = width;
        size.height = height;
        return size;
    }
}
