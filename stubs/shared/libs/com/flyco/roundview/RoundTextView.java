// Stand-in for FlycoRoundView 1.1.x (com.flyco.roundview): RoundTextView, written from the app's calls.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Unlike the library's, rv_isWidthHeightEqual never squares it and no pressed text colour applies.
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        delegate.onLayout(getHeight());
    }
}
