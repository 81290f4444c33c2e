// Stand-in for MPAndroidChart 2.x (no registry here serves it): a data set of the Bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    float barSpace;

    public void setBarSpacePercent(float percent) {
        barSpace = percent;
    }
}
