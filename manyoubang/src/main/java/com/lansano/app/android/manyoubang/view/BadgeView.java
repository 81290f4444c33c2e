package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A badge over a target view: the target is wrapped in a frame that also holds this text. Hidden
 * until shown; positions 1 to 4 are the top left, top right, bottom left and bottom right corners.
 */
public class BadgeView extends TextView {
    private int badgePosition = 2;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height, Gravity.CENTER));
        container.addView(this);
        setTextColor(Color.WHITE);
        setVisibility(GONE);
        applyPosition();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        applyPosition();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void applyPosition() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean left = badgePosition % 2 == 1, top = badgePosition <= 2;
        params.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | (left ? Gravity.LEFT : Gravity.RIGHT);
        // Only the sides of the badge's corner take a margin, so the badge keeps the rest of the frame.
        params.setMargins(left ? horizontalMargin : 0, top ? verticalMargin : 0,
                left ? 0 : horizontalMargin, top ? 0 : verticalMargin);
        setLayoutParams(params);
    }
}
