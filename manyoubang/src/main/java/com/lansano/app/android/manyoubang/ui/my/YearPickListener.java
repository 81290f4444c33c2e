/*
 * When a year is picked in the PickerUI, it is stored as the activity's year and the age chart is
 * redrawn. Every refreshAgeChart call gets the same days list, the one given at construction,
 * passed on unchanged.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import java.util.ArrayList;
import org.json.JSONArray;

/**
 * A picked year changes the birthday and the chart.
 */
class YearPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final SignUpSetAgeActivity activity;
    private final ArrayList<String> days;

    YearPickListener(SignUpSetAgeActivity activity, ArrayList<String> days) {
        this.activity = activity;
        this.days = days;
    }

    @Override
    public void onItemClick(String item) {
        activity.year = item;
        activity.refreshAgeChart(days);
    }
}
