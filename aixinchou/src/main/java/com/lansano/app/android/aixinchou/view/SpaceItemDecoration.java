/*
 * Adds space pixels to the right and bottom of every RecyclerView item, giving gaps between
 * columns and between rows.
 */
package com.lansano.app.android.aixinchou.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * item间距设置
 *
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // There is no left or top offset, so the first row and column sit flush, while the last
        // row and column also get trailing space.
        outRect.set(0, 0, space, space);
    }
}
