/*
 * Formats each bar's value label as a whole-number percentage of the sum of all bars in entries.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import java.util.ArrayList;
import org.json.JSONArray;

/**
 * Each bar is labelled with its share of all counted patients.
 */
class ChartValueSelectListener implements ValueFormatter {
    private final SignUpSetAgeActivity activity;
    private final ArrayList<BarEntry> entries;

    ChartValueSelectListener(SignUpSetAgeActivity activity, ArrayList<BarEntry> entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The sum is recomputed for every label. For example, bars 10 and 30 give a total of 40,
        // so the first bar reads 10*100/40 = 25%.
        float total = 0;
        for (BarEntry e : entries) total += e.getVal();
        // A zero total would divide by zero, so every bar is labelled 0%. Math.round rounds halves
        // up, so 12.5 becomes 13%.
        return total == 0 ? "0%" : Math.round(value * 100 / total) + "%";
    }
}
