// Stand-in for the outside chart library (no registry serves it): how a line series is drawn.
package com.zoho.charts.model.datasetoption;

public class LineRadarDataSetOption {
    public enum Mode { LINEAR }

    public float lineWidth = 2f;
    public Mode mode = Mode.LINEAR;
    public boolean drawFilled;
    /** Alpha (0-255) of the area under the line when drawFilled. */
    public int areaFllAlpha = 50;
    private final ShapeProperties shapeProperties = new ShapeProperties();

    public ShapeProperties getShapeProperties() {
        return shapeProperties;
    }
}
