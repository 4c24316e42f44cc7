// Stand-in for the outside chart library (no registry serves it): a text at a point.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextShape extends AbstractShape {
    private String text = "";
    private float textSize = 24f;
    private Typeface typeface = Typeface.DEFAULT;
    private Paint.Align align = Paint.Align.LEFT;

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public float getTextWidth() {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        return paint.measureText(text);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(getColor());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(align);
        canvas.drawText(text, getX(), getY(), paint);
        super.draw(canvas, paint);
    }
}
