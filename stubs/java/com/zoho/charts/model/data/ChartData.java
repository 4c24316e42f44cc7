// Stand-in for the outside chart library (no registry serves it): the data sets a chart draws.
package com.zoho.charts.model.data;

import com.zoho.charts.plot.charts.ZChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartData {
    private final List<DataSet> dataSets;

    public ChartData(DataSet dataSet) {
        this(Collections.singletonList(dataSet));
    }

    public ChartData(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean drawValues) {
        for (DataSet set : dataSets) {
            set.setDrawValues(drawValues);
        }
    }

    public List<DataSet> getDataSetByType(ZChart.ChartType type) {
        List<DataSet> found = new ArrayList<>();
        for (DataSet set : dataSets) {
            if (set.getType() == type) {
                found.add(set);
            }
        }
        return found;
    }
}
