/*
 * Draws a gauge sized from the view's own bounds. setTargetValue clamps and stores the value and
 * label, then invalidate makes onDraw repaint. onDraw draws a grey full-length track, a green arc
 * covering the value's share of it, a needle toward the arc's end, and the rounded value with its
 * label below the centre.
 */
package com.calvodex.nfa_core.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial from 0 to 100 over a 240 degree arc, with a needle at the target value and the value and
 * its text in the middle.
 */
public class DialChart extends View {
    /**
     * Angles are in degrees clockwise from three o'clock, so the arc runs from 150 over the top to
     * 30 and leaves the gap at the bottom.
     */
    private static final float START = 150f, SWEEP = 240f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;
    private String text = "";

    public DialChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Points the needle at value (held within 0..100) and shows text beside the value. */
    public void setTargetValue(float value, String text) {
        this.value = Math.max(0f, Math.min(100f, value));
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getHeight() / 12f;
        // Subtracting a whole stroke keeps the arc's outer half-stroke inside the view; a 240 by
        // 240 view gives a stroke of 20 and a radius of 100.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, START, SWEEP, false, paint);
        paint.setColor(0xFF2EB67D);
        canvas.drawArc(oval, START, SWEEP * value / 100f, false, paint);
        // A value of 50 gives 150 + 120 = 270 degrees, so the needle points straight up.
        double angle = Math.toRadians(START + SWEEP * value / 100f);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(stroke / 3);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * r * 0.8f, cy + (float) Math.sin(angle) * r * 0.8f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 3);
        canvas.drawText(Math.round(value) + " " + text, cx, cy + r * 0.6f, paint);
    }
}
