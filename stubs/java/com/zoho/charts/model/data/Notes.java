// Stand-in for the outside chart library (no registry serves it): the notes pinned on a chart.
package com.zoho.charts.model.data;

import com.zoho.charts.model.datasetoption.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

public class Notes {
    public boolean isEnabled;
    public List<NoteEntry> noteEntries = new ArrayList<>();
    public ShapeProperties noteShapeProperties = new ShapeProperties();
}
