// Stand-in for MPAndroidChart 2.x (no registry here serves it): bars from the bottom up to each value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawValue(Canvas canvas, float left, float slot, float top, float bottom, DataSet<? extends Entry> set) {
        canvas.drawRect(left + slot / 4, top, left + slot * 3 / 4, bottom, paint);
    }
}
