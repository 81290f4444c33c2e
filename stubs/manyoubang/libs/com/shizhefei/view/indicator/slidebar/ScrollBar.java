// Stand-in for the shizhefei ViewPagerIndicator library (no registry here serves it): the mark
// under (or over) the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    enum Gravity {TOP, BOTTOM}

    void draw(Canvas canvas, int tabLeft, int tabWidth, int height);
}
