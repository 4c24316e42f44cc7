// Stand-in for the outside chart library (no registry serves it): an axis: its range (through its transformer), labels and look.
package com.zoho.charts.plot.components;

import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.utils.Transformer;

public class AxisBase {
    public enum ScaleType { LINEAR, ORDINAL }

    public enum LabelCountType { AUTO }

    private final Transformer transformer;
    private int axisIndex;
    private int labelCount = 5;
    /**
     * This stub stores the angle but never reads it, so every label is drawn level, while the
     * chart library turns axis labels by this angle.
     */
    private float labelRotationAngle;
    private ScaleType scaleType = ScaleType.LINEAR;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    /**
     * This stub never draws grid lines, whatever this flag says, while the chart library draws
     * them across the plot when it is on.
     */
    private boolean drawGridLines = true;
    private boolean enabled = true;
    private ValueFormatter valueFormatter;

    AxisBase(Transformer transformer) {
        this.transformer = transformer;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public void setAxisIndex(int axisIndex) {
        this.axisIndex = axisIndex;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, LabelCountType type) {
        labelCount = count;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public boolean isDrawLabels() {
        return enabled && drawLabels;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label of a value: the formatter's text, else the value itself. */
    public String getLabel(double value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this)
                : new java.text.DecimalFormat("#.##").format(value);
    }
}
