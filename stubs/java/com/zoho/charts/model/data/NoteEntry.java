// Stand-in for the outside chart library (no registry serves it): one note: at a data point (noteData) or at x/y values, with its text.
package com.zoho.charts.model.data;

import android.graphics.Color;
import android.graphics.Typeface;

public class NoteEntry {
    public int axisIndex;
    public Entry noteData;
    public Object x;
    public Object y;
    public String notes;
    public float textSize = 24f;
    public int textColor = Color.DKGRAY;
    public Typeface typeFace = Typeface.DEFAULT;
}
