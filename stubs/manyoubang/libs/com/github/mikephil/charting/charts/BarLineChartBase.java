// Stand-in for MPAndroidChart 2.x (no registry here serves it): a chart with an x axis and two y axes; values are drawn at their x index, labelled above.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float visibleXRange;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These four setters do nothing here; in the library they switch the grid background and the
     * zoom and scale gestures.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Here the maximum only sets how many x slots share the view's width, and values past it are
     * drawn off the view; the library lets the chart scroll to them instead.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRange = maxXRange;
    }

    /**
     * Neither y axis is drawn or used for scaling here: bars run from zero up to the largest value
     * of all sets.
     */
    @Override
    protected void drawData(Canvas canvas) {
        int count = Math.max(data.getXVals().size(), 1);
        float slot = getWidth() / (visibleXRange > 0 ? Math.min(visibleXRange, count) : count);
        float max = 0;
        for (DataSet<? extends Entry> set : data.getDataSets())
            for (Entry e : set.getYVals()) max = Math.max(max, e.getVal());
        float labelHeight = xAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity;
        float plotHeight = getHeight() - labelHeight * 1.5f;
        paint.setTextSize(labelHeight);
        paint.setColor(xAxis.getTextColor());
        for (int i = 0; i < data.getXVals().size(); i += 1 + xAxis.getLabelsToSkip())
            canvas.drawText(xAxis.getLabel(data.getXVals().get(i), i), i * slot, getHeight() - labelHeight / 2, paint);
        float valueHeight = data.isDrawValuesEnabled() ? data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity : 0;
        plotHeight -= valueHeight;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            DataSet<? extends Entry> set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getYVals().get(i);
                float top = valueHeight + plotHeight - (max > 0 ? e.getVal() / max : 0) * plotHeight;
                paint.setColor(set.getColor(i));
                drawValue(canvas, e.getXIndex() * slot, slot, top, valueHeight + plotHeight, set);
                if (valueHeight > 0) {
                    paint.setTextSize(valueHeight);
                    paint.setColor(data.getValueTextColor());
                    canvas.drawText(data.getFormattedValue(e, s), e.getXIndex() * slot + slot / 4, top - valueHeight / 4, paint);
                }
            }
        }
    }

    protected abstract void drawValue(Canvas canvas, float left, float slot, float top, float bottom, DataSet<? extends Entry> set);
}
