// Stand-in for the shizhefei ViewPagerIndicator library (no registry here serves it): tabs that share
// the width equally. A tap selects its tab and tells the listener; the selected tab is marked
// selected, styled by the transition listener and underlined by the scroll bar.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int selected;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = selected;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null)
                        onItemSelectedListener.onItemSelected(v, position, pre);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(Math.min(selected, Math.max(adapter.getCount() - 1, 0)), false);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        // The anim flag is ignored here, and the transition listener only ever gets 0 or 1; the
        // library's indicator animates and passes fractional percents while the pages scroll.
        selected = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
            if (onTransitionListener != null)
                onTransitionListener.onTransition(getChildAt(i), i, i == item ? 1 : 0);
        }
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        setCurrentItem(selected, false);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bar jumps straight to the selected tab instead of sliding with the swipe as the
        // library's does.
        View tab = getChildAt(selected);
        if (scrollBar != null && tab != null)
            scrollBar.draw(canvas, tab.getLeft(), tab.getWidth(), getHeight());
    }
}
