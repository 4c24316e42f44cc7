// Stand-in for the outside chart library (no registry serves it): something drawn on a chart.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IShape {
    void draw(Canvas canvas, Paint paint);
}
