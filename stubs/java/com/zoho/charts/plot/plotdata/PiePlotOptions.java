// Stand-in for the outside chart library (no registry serves it): how a pie is drawn.
package com.zoho.charts.plot.plotdata;

public class PiePlotOptions {
    private boolean outerRingEnabled = true;
    private boolean innerRingEnabled = true;
    private boolean centerCircleEnabled = true;
    private float holeRadiusPercent;
    private String centerText;

    public void setOuterRingEnabled(boolean enabled) {
        outerRingEnabled = enabled;
    }

    public void setInnerRingEnabled(boolean enabled) {
        innerRingEnabled = enabled;
    }

    public void setCenterCircleEnabled(boolean enabled) {
        centerCircleEnabled = enabled;
    }

    public float getHoleRadiusPercent() {
        return holeRadiusPercent;
    }

    public void setmHoleRadiusPercent(float percent) {
        holeRadiusPercent = percent;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String text) {
        centerText = text;
    }
}
