// Stand-in for the shizhefei ViewPagerIndicator library (no registry here serves it): a bar of one
// colour and height, centred on the selected tab; as wide as the tab unless a width is set.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint();
    private final int height;
    private final Gravity gravity;
    private int width;

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        paint.setColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, int tabLeft, int tabWidth, int viewHeight) {
        int barWidth = width > 0 ? Math.min(width, tabWidth) : tabWidth;
        int left = tabLeft + (tabWidth - barWidth) / 2;
        int top = gravity == Gravity.TOP ? 0 : viewHeight - height;
        canvas.drawRect(left, top, left + barWidth, top + height, paint);
    }
}
