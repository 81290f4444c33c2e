// Stand-in for MPAndroidChart 2.x (no registry here serves it): a square at each value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends BarLineChartBase<ScatterData> {
    public enum ScatterShape { RECTANGLE }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawValue(Canvas canvas, float left, float slot, float top, float bottom, DataSet<? extends Entry> set) {
        // The set's shape size is ignored here, unlike in the library; the square is at most 20
        // pixels wide.
        float half = Math.min(slot, 20) / 2;
        canvas.drawRect(left + slot / 2 - half, top - half, left + slot / 2 + half, top + half, paint);
    }
}
