// Stand-in for the outside chart library (no registry serves it): the marker drawn at each point of a series or note.
package com.zoho.charts.model.datasetoption;

import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.shape.MarkerShape;

public class ShapeProperties {
    private int fillColor = 0xFF5B8DEF;
    private MarkerShape.MarkerType type = MarkerShape.MarkerType.CIRCLE;
    private FSize size = FSize.getInstance(8f, 8f);

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public MarkerShape.MarkerType getType() {
        return type;
    }

    public void setType(MarkerShape.MarkerType type) {
        this.type = type;
    }

    public FSize getSize() {
        return size;
    }

    public void setSize(FSize size) {
        this.size = size;
    }
}
