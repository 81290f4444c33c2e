/*
 * A ListView that measures itself tall enough for all of its rows, for use inside a scrolling
 * parent.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自适应高度的ListView
 */
public class AxcListView extends ListView {
    public AxcListView(Context context) {
        super(context);
    }

    public AxcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AxcListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two bits
     * hold the mode. With AT_MOST, ListView measures every row and reports their full height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
