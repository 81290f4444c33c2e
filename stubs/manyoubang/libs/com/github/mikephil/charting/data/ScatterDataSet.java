// Stand-in for MPAndroidChart 2.x (no registry here serves it): a data set of the Scatter chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {
    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    float shapeSize = 15f;

    public void setScatterShapeSize(float size) {
        shapeSize = size;
    }

    public void setScatterShape(com.github.mikephil.charting.charts.ScatterChart.ScatterShape shape) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
