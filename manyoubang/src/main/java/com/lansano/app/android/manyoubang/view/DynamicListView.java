package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The feed's list: an XListView with one more row on top, the room the feed's search bar takes,
 * so the feed screens find their first post two rows down.
 */
public class DynamicListView extends XListView {

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
    }
}
