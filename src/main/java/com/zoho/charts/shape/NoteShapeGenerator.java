/*
 * Turns a chart's note entries into marker shapes in pixel space, each optionally carrying a
 * centred text label. generateNotes reads the notes, the rotation flag and the X transformer from
 * the chart. For each entry it resolves the Y axis by the entry's axis index and converts either
 * the entry's noteData or its raw x and y values to pixels. It then swaps the coordinates on
 * rotated charts and builds the marker. One static Paint, shared by all calls, is only used to
 * measure label height.
 */
package com.zoho.charts.shape;

import android.graphics.Paint;

import com.zoho.charts.model.data.NoteEntry;
import com.zoho.charts.model.data.Notes;
import com.zoho.charts.plot.ShapeGenerator.MarkerShapeCreator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NoteShapeGenerator {

    /**
     * Each entry sets this paint's text size and typeface just before its label is measured, so
     * nothing carries over between entries.
     */
    private static final Paint PAINT = new Paint();

    public static List<MarkerShape> generateNotes(ZChart dataProvider) {
        Notes notes = dataProvider.getNotes();
        boolean isRotated = dataProvider.isRotated();
        Transformer transformer = dataProvider.getXTransformer();

        boolean ordinal = false;

        // On an ordinal X axis, x values go to the transformer as strings; otherwise they are
        // parsed as numbers.
        if (dataProvider.getXAxis().getScaleType() == AxisBase.ScaleType.ORDINAL) {
            ordinal = true;
        }

        // Returns null, not an empty list, when notes are absent or disabled or have no entry
        // list, so callers must check for null.
        if (notes != null && notes.isEnabled && notes.noteEntries != null) {

            List<MarkerShape> shapeList = new ArrayList<>();

            float xPosition, yPosition;

            YAxis axisBase = null;

            for (NoteEntry entry : notes.noteEntries) {

                // Reuses the last fetched Y axis while consecutive entries share its index.
                // Entries are not sorted here, so alternating indexes fetch the axis again each
                // time.
                if(axisBase == null || axisBase.getAxisIndex() != entry.axisIndex){
                    axisBase = dataProvider.getYAxis(entry.axisIndex);

                }
                // Positions stay NaN when the entry has hidden noteData, or has no noteData and
                // lacks x or y. A marker is still created at those NaN coordinates.
                xPosition = Float.NaN;
                yPosition = Float.NaN;

                if (entry.noteData != null) {
                    if (entry.noteData.isVisible) {
                        xPosition = transformer.getPixelForValue(entry.noteData.getX());
                        yPosition = axisBase.getTransformer().getPixelForValue(entry.noteData.getY());
                    }
                } else if(entry.x != null && entry.y != null) {
                    if (ordinal) {
                        xPosition = transformer.getPixelForValue(entry.x.toString());
                    } else {
                        // x must parse as a number through its toString, for example "3.5" becomes
                        // 3.5; any other text makes Double.parseDouble throw a
                        // NumberFormatException.
                        xPosition = transformer.getPixelForValue(Double.parseDouble(entry.x.toString()));
                    }

                    // The Y axis scale type is checked per axis, independently of the X axis, so
                    // one chart can mix an ordinal X with a numeric Y.
                    if(axisBase.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                        yPosition = axisBase.getTransformer().getPixelForValue(entry.y.toString());
                    } else {
                        yPosition = axisBase.getTransformer().getPixelForValue(Double.parseDouble(entry.y.toString()));
                    }

                }
                // Swap x and y for rotated charts
                if (isRotated) {
                    // Swaps the two values without a temporary. For example, x=10 and y=40 give
                    // x=50, then y=10, then x=40.
                    xPosition = xPosition + yPosition;
                    yPosition = xPosition - yPosition;
                    xPosition = xPosition - yPosition;
                }
                MarkerShape marker = MarkerShapeCreator.createMarker(notes.noteShapeProperties, xPosition, yPosition, 0f);
                marker.setData(entry);
                PAINT.setTextSize(entry.textSize);
                PAINT.setTypeface(entry.typeFace);
                if(entry.notes == null) {
                    // Entries with no note text get the bare marker.
                    shapeList.add(marker);
                }else{
                    // The label's y is set half its text height below the marker centre, so the
                    // text sits vertically centred on it. h/2 is integer division: h=15 adds 7, so
                    // y=100 becomes 107.
                    int h = Utils.calcTextHeight(PAINT, entry.notes);
                    TextShape textShape = new TextShape();
                    textShape.setText(entry.notes);
                    textShape.setTextSize(entry.textSize);
                    textShape.setColor(entry.textColor);
                    textShape.setTypeface(entry.typeFace);
                    textShape.setX(xPosition);
                    textShape.setY(yPosition + h/2);
                    textShape.setAlign(Paint.Align.CENTER);
                    marker.addSubShape(textShape);
                    shapeList.add(marker);
                }

            }

            return shapeList;
        }

        else {
            return null;
        }
    }
}
