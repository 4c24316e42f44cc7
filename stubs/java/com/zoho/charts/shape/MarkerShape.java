// Stand-in for the outside chart library (no registry serves it): a marker: a circle, or what a custom renderer draws.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;
import com.zoho.charts.plot.utils.FSize;

public class MarkerShape extends AbstractShape {
    public enum MarkerType { CIRCLE, CUSTOM }

    private MarkerType type = MarkerType.CIRCLE;
    private IMarkerShapeRenderer customMarkerRenderer;
    private FSize size = FSize.getInstance(8f, 8f);

    public MarkerType getType() {
        return type;
    }

    public void setType(MarkerType type) {
        this.type = type;
    }

    public IMarkerShapeRenderer getCustomMarkerRenderer() {
        return customMarkerRenderer;
    }

    public void setCustomMarkerRenderer(IMarkerShapeRenderer renderer) {
        customMarkerRenderer = renderer;
    }

    public void setSize(FSize size) {
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (type == MarkerType.CUSTOM && customMarkerRenderer != null) {
            customMarkerRenderer.drawMarker(this, canvas, paint);
        } else if (!Float.isNaN(getX()) && !Float.isNaN(getY())) {
            paint.setColor(getColor());
            paint.setStyle(getStyle());
            canvas.drawCircle(getX(), getY(), size.width / 2, paint);
        }
        super.draw(canvas, paint);
    }
}
