/*
 * ListView that is measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes the full
 * height of all its items and can be nested inside a scroll container.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在ScrollView中正常显示的ListView
 */
public class MybListView extends ListView {
    public MybListView(Context context) {
        super(context);
    }

    public MybListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MybListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size fits in the 30 bits a MeasureSpec has for size, because its top two bits encode
        // the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
