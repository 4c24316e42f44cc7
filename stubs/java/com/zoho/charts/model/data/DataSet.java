// Stand-in for the outside chart library (no registry serves it): one series of entries with its look.
package com.zoho.charts.model.data;

import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    private final List<Entry> entries;
    private final String label;
    private final ZChart.ChartType type;
    private int[] colors = {0xFF5B8DEF};
    /**
     * Stored but never read, as are drawValues and the setters below them: this stub draws no
     * value text at the points, while the chart library draws each entry's value in this size when
     * values are on.
     */
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private LineRadarDataSetOption dataSetOption = new LineRadarDataSetOption();
    private int axisIndex;
    private boolean visible = true;

    public DataSet(List<Entry> entries, String label, ZChart.ChartType type) {
        this.entries = entries;
        this.label = label;
        this.type = type;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public ZChart.ChartType getType() {
        return type;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    /** The colour of the i-th entry (colours repeat). */
    public int getColor(int i) {
        return colors[i % colors.length];
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setDataSetOption(LineRadarDataSetOption option) {
        dataSetOption = option;
    }

    public LineRadarDataSetOption getDataSetOption() {
        return dataSetOption;
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The entry whose x is nearest to x; of equals, the one whose y is nearest to y. */
    public Entry getEntryForXValue(double x, double y) {
        Entry best = null;
        for (Entry e : entries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)
                    || (e.getX() == best.getX() && Math.abs(e.getY() - y) < Math.abs(best.getY() - y))) {
                best = e;
            }
        }
        return best;
    }

    public List<Entry> getVisibleEntriesForXValue(double x) {
        List<Entry> found = new ArrayList<>();
        for (Entry e : entries) {
            if (e.isVisible && e.getX() == x) {
                found.add(e);
            }
        }
        return found;
    }
}
