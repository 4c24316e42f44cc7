// Stand-in for the outside chart library (no registry serves it): builds a marker from its properties.
package com.zoho.charts.plot.ShapeGenerator;

import com.zoho.charts.model.datasetoption.ShapeProperties;
import com.zoho.charts.shape.MarkerShape;

public final class MarkerShapeCreator {
    private MarkerShapeCreator() {
    }

    /** A marker of the properties' type, size and colour at x, y (rotation has no effect on these). */
    public static MarkerShape createMarker(ShapeProperties properties, float x, float y, float rotation) {
        MarkerShape marker = new MarkerShape();
        marker.setType(properties.getType());
        marker.setSize(properties.getSize());
        marker.setColor(properties.getFillColor());
        marker.setX(x);
        marker.setY(y);
        return marker;
    }
}
