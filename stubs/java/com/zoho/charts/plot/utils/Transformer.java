// Stand-in for the outside chart library (no registry serves it): maps an axis' values to pixels of the view port and back.
package com.zoho.charts.plot.utils;

public class Transformer {
    private final ViewPortHandler port;
    private final boolean vertical;
    private double min;
    private double max = 1;

    public Transformer(ViewPortHandler port, boolean vertical) {
        this.port = port;
        this.vertical = vertical;
    }

    public void setRange(double min, double max) {
        this.min = min;
        this.max = max > min ? max : min + 1;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public float getPixelForValue(double value) {
        double part = (value - min) / (max - min);
        if (vertical) {
            return (float) (port.content.bottom - part * port.content.height() * port.scaleY);
        }
        return (float) (port.content.left + part * port.content.width() * port.scaleX + port.transX);
    }

    /** An ordinal value: its label read as its position. */
    public float getPixelForValue(String value) {
        try {
            return getPixelForValue(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    public double getValueForPixel(float pixel) {
        double part = vertical ? (port.content.bottom - pixel) / (port.content.height() * port.scaleY)
                : (pixel - port.content.left - port.transX) / (port.content.width() * port.scaleX);
        return min + part * (max - min);
    }
}
