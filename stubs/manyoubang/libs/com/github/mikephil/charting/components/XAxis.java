// Stand-in for MPAndroidChart 2.x (no registry here serves it): the x axis and how its labels are written.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    XAxisPosition position = XAxisPosition.TOP;
    int labelsToSkip;
    XAxisValueFormatter formatter;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Ignored here, like setAvoidFirstLastClipping, whereas the library uses both when placing
     * labels.
     */
    public void setSpaceBetweenLabels(int characters) {
    }

    public void setLabelsToSkip(int count) {
        labelsToSkip = count;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String getLabel(String original, int index) {
        // The formatter gets null for the view-port handler here, where the library passes its
        // own.
        return formatter == null ? original : formatter.getXValue(original, index, null);
    }
}
