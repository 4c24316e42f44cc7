// Stand-in for the outside chart library (no registry serves it): draws a custom marker.
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.MarkerShape;

public interface IMarkerShapeRenderer {
    void drawMarker(MarkerShape markerShape, Canvas canvas, Paint paint);
}
