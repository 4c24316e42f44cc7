// Stand-in for the outside chart library (no registry serves it): one point or slice value.
package com.zoho.charts.model.data;

public class Entry {
    /** Drawn when true (notes skip a hidden point). */
    public boolean isVisible = true;
    private final double x;
    private final double y;

    public Entry(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** An ordinal point: its label stands for its x (the app's labels are positions). */
    public Entry(String x, double y) {
        this(parse(x), y);
    }

    private static double parse(String x) {
        try {
            return Double.parseDouble(x);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
