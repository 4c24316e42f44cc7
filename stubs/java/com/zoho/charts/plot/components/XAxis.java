// Stand-in for the outside chart library (no registry serves it): the x axis.
package com.zoho.charts.plot.components;

import com.zoho.charts.plot.utils.Transformer;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxis(Transformer transformer) {
        super(transformer);
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
