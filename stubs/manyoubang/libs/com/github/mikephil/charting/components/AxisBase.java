// Stand-in for MPAndroidChart 2.x (no registry here serves it): the settings an axis shares.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    boolean drawGridLines = true;
    int axisLineColor = 0xFF888888;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }
}
