// Stand-in for the outside chart library (no registry serves it): the area the plot is drawn in, and its zoom and scroll.
package com.zoho.charts.plot.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    final RectF content = new RectF();
    float scaleX = 1f;
    float scaleY = 1f;
    float transX;

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentBottom() {
        return content.bottom;
    }

    public boolean isInBoundsLeft(float x) {
        return x >= content.left;
    }

    public boolean isInBoundsRight(float x) {
        return x <= content.right;
    }

    public boolean isInBoundsTop(float y) {
        return y >= content.top;
    }

    public boolean isInBoundsBottom(float y) {
        return y <= content.bottom;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** Zooms x by factor around pixel x focus (never below 1). */
    public void zoom(float factor, float focus) {
        float scale = Math.max(1f, scaleX * factor);
        float ratio = scale / scaleX;
        scaleX = scale;
        scroll(focus - content.left - (focus - content.left - transX) * ratio - transX);
    }

    /** Moves the zoomed plot by dx pixels, keeping it over the content area. */
    public void scroll(float dx) {
        transX = Math.min(0f, Math.max(-(scaleX - 1f) * content.width(), transX + dx));
    }

    public void reset() {
        scaleX = 1f;
        scaleY = 1f;
        transX = 0f;
    }
}
