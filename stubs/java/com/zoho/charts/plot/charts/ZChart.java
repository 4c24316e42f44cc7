// Stand-in for the outside chart library (no registry serves it): the chart view. It keeps the
// data, axes, options and gesture handlers it is given and draws plain shapes: lines (with point
// markers and filled areas) over x/y labels, pie slices or rings with a centre text, and the
// highlight shapes. It recognises no gestures itself; the zoom and scroll calls move the view port.
package com.zoho.charts.plot.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.Notes;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.plot.ShapeGenerator.MarkerShapeCreator;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.Description;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.handlers.ChartEventHandler;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZChart extends FrameLayout {
    public enum ChartType { LINE, PIE }

    /** The handler run for one kind of gesture. */
    public static class EventListener {
        public ChartEventHandler handler;
    }

    /** One axis and the label shapes prepared for it. */
    public static class AxisObject {
        public final AxisBase data;
        public final List<IShape> tickLabelShapes = new ArrayList<>();

        AxisObject(AxisBase data) {
            this.data = data;
        }
    }

    public static class AxisObjectGroup {
        public final List<AxisObject> axesList = new ArrayList<>();
    }

    public final EventListener tapEventListener = new EventListener();
    public final EventListener scrollEventListener = new EventListener();
    /** Shapes drawn over the plot (markers, highlighted points). */
    public final List<IShape> highlightShapes = new ArrayList<>();

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis(new Transformer(viewPortHandler, false));
    private final List<YAxis> yAxes = new ArrayList<>();
    private final Map<ChartType, Object> plotOptions = new HashMap<>();
    /**
     * This stub never draws the notes kept here, whatever isEnabled says, while the chart library
     * draws enabled notes on the plot.
     */
    private final Notes notes = new Notes();
    private final AxisObjectGroup axisObjectGroup = new AxisObjectGroup();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData data;
    private Description description = new Description();
    private boolean rotated;
    private List<Entry> lastSelectedEntries;
    private List<Entry> highlightedEntries;
    private float lastSpan;
    private float lastScrollX;

    public ZChart(Context context) {
        super(context);
        setWillNotDraw(false);
        plotOptions.put(ChartType.PIE, new PiePlotOptions());
    }

    public void setData(ChartData data, boolean notify) {
        this.data = data;
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        for (DataSet set : data.getDataSetByType(ChartType.LINE)) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
            }
        }
        if (minX <= maxX) {
            xAxis.getTransformer().setRange(minX, maxX);
        }
        for (YAxis axis : yAxes) {
            double minY = 0, maxY = 0;
            for (DataSet set : data.getDataSetByType(ChartType.LINE)) {
                if (set.getAxisIndex() == axis.getAxisIndex()) {
                    for (Entry e : set.getEntries()) {
                        minY = Math.min(minY, e.getY());
                        maxY = Math.max(maxY, e.getY());
                    }
                }
            }
            axis.getTransformer().setRange(minY, maxY);
        }
        invalidate();
    }

    public ChartData getData() {
        return data;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis createYAxis(YAxis.AxisDependency dependency) {
        YAxis axis = new YAxis(dependency, new Transformer(viewPortHandler, true));
        axis.setAxisIndex(yAxes.size());
        yAxes.add(axis);
        return axis;
    }

    /** The y axis of that index; a chart without one gets a left axis. */
    public YAxis getYAxis(int index) {
        for (YAxis axis : yAxes) {
            if (axis.getAxisIndex() == index) {
                return axis;
            }
        }
        return createYAxis(YAxis.AxisDependency.LEFT);
    }

    public Transformer getXTransformer() {
        return xAxis.getTransformer();
    }

    public Transformer getYTransformer(int axisIndex) {
        return getYAxis(axisIndex).getTransformer();
    }

    public Map<ChartType, Object> getPlotOptions() {
        return plotOptions;
    }

    public Object getPlotOptions(ChartType type) {
        return plotOptions.get(type);
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Notes getNotes() {
        return notes;
    }

    public boolean isRotated() {
        return rotated;
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    public AxisObjectGroup getAxisObjectGroup() {
        return axisObjectGroup;
    }

    public void selectEntry(List<Entry> entries) {
        lastSelectedEntries = entries;
        invalidate();
    }

    public List<Entry> getLastSelectedEntries() {
        return lastSelectedEntries;
    }

    public void highlightEntries(List<Entry> entries) {
        highlightedEntries = entries == null ? null : new ArrayList<>(entries);
        invalidate();
    }

    /** The entry under the point: the pie slice there, else the nearest line point. */
    public Entry getEntryByTouchPoint(float x, float y) {
        if (data == null) {
            return null;
        }
        List<DataSet> pies = data.getDataSetByType(ChartType.PIE);
        if (!pies.isEmpty()) {
            return sliceAt(pies.get(0), x, y);
        }
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (DataSet set : data.getDataSetByType(ChartType.LINE)) {
            if (!set.isVisible()) {
                continue;
            }
            Transformer yT = getYTransformer(set.getAxisIndex());
            for (Entry e : set.getEntries()) {
                float dx = getXTransformer().getPixelForValue(e.getX()) - x;
                float dy = yT.getPixelForValue(e.getY()) - y;
                if (dx * dx + dy * dy < bestDistance) {
                    bestDistance = dx * dx + dy * dy;
                    best = e;
                }
            }
        }
        return best;
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        Entry entry = getEntryByTouchPoint(x, y);
        for (int i = 0; entry != null && i < data.getDataSets().size(); i++) {
            if (data.getDataSets().get(i).getEntries().contains(entry)) {
                return new Highlight(i);
            }
        }
        return null;
    }

    /** Zooms x by the change of the two pointers' distance, around focus. */
    public void performZoom(MotionEvent event, PinchEventRecognizer recognizer, MPPointF focus, int axis) {
        float span = Math.abs(event.getX(0) - event.getX(1));
        if (recognizer.state != GestureState.BEGIN && lastSpan > 0) {
            viewPortHandler.zoom(span / lastSpan, focus.x);
        }
        lastSpan = span;
        invalidate();
    }

    /** Moves a zoomed plot along with the pointer. */
    public void scrollPlot(MotionEvent event, ScrollEventRecognizer recognizer) {
        if (recognizer.state != GestureState.BEGIN) {
            viewPortHandler.scroll(event.getX() - lastScrollX);
        }
        lastScrollX = event.getX();
    }

    /** Redraws after the view port moved. */
    public void plotAffected() {
        invalidate();
    }

    /** Back to the whole plot (the stand-in does not animate, so onEnd runs at once). */
    public void resetZoom(ZChart chart, Runnable onEnd) {
        chart.viewPortHandler.reset();
        chart.invalidate();
        if (onEnd != null) {
            onEnd.run();
        }
    }

    private Entry sliceAt(DataSet set, float x, float y) {
        RectF content = new RectF(viewPortHandler.contentLeft(), viewPortHandler.contentTop(),
                viewPortHandler.contentRight(), viewPortHandler.contentBottom());
        float dx = x - content.centerX(), dy = y - content.centerY();
        if (Math.hypot(dx, dy) > Math.min(content.width(), content.height()) / 2) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        double total = total(set), start = 0;
        for (Entry e : set.getEntries()) {
            start += Math.max(0, e.getY()) * 360 / total;
            if (angle < start) {
                return e;
            }
        }
        return null;
    }

    private static double total(DataSet set) {
        double total = 0;
        for (Entry e : set.getEntries()) {
            total += Math.max(0, e.getY());
        }
        return total > 0 ? total : 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float pad = Utils.convertDpToPixel(8);
        boolean axes = !yAxes.isEmpty();
        viewPortHandler.setContent(axes ? pad * 5 : pad, pad * 2, w - (axes ? pad * 4 : pad), h - (axes ? pad * 3 : pad));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = Utils.convertDpToPixel(10);
        if (data != null) {
            canvas.save();
            canvas.clipRect(viewPortHandler.contentLeft(), viewPortHandler.contentTop() - textSize,
                    viewPortHandler.contentRight() + textSize, viewPortHandler.contentBottom() + textSize);
            for (DataSet set : data.getDataSetByType(ChartType.LINE)) {
                if (set.isVisible()) {
                    drawLine(canvas, set);
                }
            }
            canvas.restore();
            for (DataSet set : data.getDataSetByType(ChartType.PIE)) {
                drawPie(canvas, set, textSize);
            }
            axisObjectGroup.axesList.clear();
            if (!yAxes.isEmpty()) {
                drawAxis(canvas, xAxis, false, textSize);
                for (YAxis axis : yAxes) {
                    drawAxis(canvas, axis, true, textSize);
                }
            }
        }
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        canvas.drawText(description.getText(), viewPortHandler.contentLeft(), textSize, paint);
        for (IShape shape : highlightShapes) {
            shape.draw(canvas, paint);
        }
    }

    private void drawLine(Canvas canvas, DataSet set) {
        LineRadarDataSetOption option = set.getDataSetOption();
        Transformer yT = getYTransformer(set.getAxisIndex());
        Path path = new Path();
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float x = getXTransformer().getPixelForValue(entries.get(i).getX());
            float y = yT.getPixelForValue(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setColor(set.getColor(0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(option.lineWidth);
        canvas.drawPath(path, paint);
        if (option.drawFilled && !entries.isEmpty()) {
            float bottom = yT.getPixelForValue(yT.getMin());
            path.lineTo(getXTransformer().getPixelForValue(entries.get(entries.size() - 1).getX()), bottom);
            path.lineTo(getXTransformer().getPixelForValue(entries.get(0).getX()), bottom);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(option.areaFllAlpha);
            canvas.drawPath(path, paint);
        }
        for (Entry e : entries) {
            boolean selected = lastSelectedEntries != null && lastSelectedEntries.contains(e);
            MarkerShape marker = MarkerShapeCreator.createMarker(option.getShapeProperties(),
                    getXTransformer().getPixelForValue(e.getX()), yT.getPixelForValue(e.getY()), 0f);
            marker.setColor(selected ? set.getColor(0) : marker.getColor());
            marker.draw(canvas, paint);
        }
    }

    private void drawPie(Canvas canvas, DataSet set, float textSize) {
        PiePlotOptions options = (PiePlotOptions) plotOptions.get(ChartType.PIE);
        float cx = (viewPortHandler.contentLeft() + viewPortHandler.contentRight()) / 2;
        float cy = (viewPortHandler.contentTop() + viewPortHandler.contentBottom()) / 2;
        float radius = Math.min(viewPortHandler.contentRight() - viewPortHandler.contentLeft(),
                viewPortHandler.contentBottom() - viewPortHandler.contentTop()) / 2;
        float ring = radius * (100 - options.getHoleRadiusPercent()) / 100;
        float r = options.getHoleRadiusPercent() > 0 ? radius - ring / 2 : radius;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(options.getHoleRadiusPercent() > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(ring);
        double total = total(set);
        float start = -90;
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = (float) (Math.max(0, entries.get(i).getY()) * 360 / total);
            boolean lit = highlightedEntries != null && highlightedEntries.contains(entries.get(i));
            paint.setColor(set.getColor(i));
            paint.setAlpha(highlightedEntries == null || lit ? 255 : 120);
            canvas.drawArc(oval, start, sweep, paint.getStyle() == Paint.Style.FILL, paint);
            start += sweep;
        }
        String centerText = options.getCenterText();
        if (centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize * 1.4f);
            String[] lines = centerText.split("\n");
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i].trim(), cx, cy + (i - (lines.length - 2) / 2f) * textSize * 1.4f, paint);
            }
        }
    }

    /** Draws the axis line and its labels, keeping the label shapes in the axis object group. */
    private void drawAxis(Canvas canvas, AxisBase axis, boolean vertical, float textSize) {
        AxisObject object = new AxisObject(axis);
        axisObjectGroup.axesList.add(object);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        if (axis.isDrawAxisLine() && !vertical) {
            canvas.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentBottom(),
                    viewPortHandler.contentRight(), viewPortHandler.contentBottom(), paint);
        }
        int count = Math.max(2, axis.getLabelCount());
        Transformer t = axis.getTransformer();
        for (int i = 0; axis.isDrawLabels() && i < count; i++) {
            double value = t.getMin() + (t.getMax() - t.getMin()) * i / (count - 1);
            TextShape label = new TextShape();
            label.setText(axis.getLabel(value));
            label.setTextSize(textSize);
            label.setColor(Color.GRAY);
            label.setAlign(vertical ? Paint.Align.RIGHT : Paint.Align.CENTER);
            label.setX(vertical ? viewPortHandler.contentLeft() - 4 : t.getPixelForValue(value));
            label.setY(vertical ? t.getPixelForValue(value) : viewPortHandler.contentBottom() + textSize * 1.5f);
            object.tickLabelShapes.add(label);
            label.draw(canvas, paint);
        }
    }
}
