// Stand-in for the outside chart library (no registry serves it): the text a chart shows at its top left.
package com.zoho.charts.plot.components;

public class Description {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
