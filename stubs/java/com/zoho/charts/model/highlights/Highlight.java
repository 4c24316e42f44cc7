// Stand-in for the outside chart library (no registry serves it): which data set a touch fell on.
package com.zoho.charts.model.highlights;

public class Highlight {
    private final int dataSetIndex;

    public Highlight(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
