// Stand-in for the outside chart library (no registry serves it): a y axis.
package com.zoho.charts.plot.components;

import com.zoho.charts.plot.utils.Transformer;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency, Transformer transformer) {
        super(transformer);
        this.dependency = dependency;
    }
}
