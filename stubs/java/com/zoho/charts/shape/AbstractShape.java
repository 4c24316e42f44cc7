// Stand-in for the outside chart library (no registry serves it): a shape at a point, with the data it stands for and shapes drawn over it.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractShape implements IShape {
    private float x;
    private float y;
    private int color = Color.DKGRAY;
    private Paint.Style style = Paint.Style.FILL;
    private Object data;
    private final List<IShape> subShapes = new ArrayList<>();

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void addSubShape(IShape shape) {
        subShapes.add(shape);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        for (IShape shape : subShapes) {
            shape.draw(canvas, paint);
        }
    }
}
