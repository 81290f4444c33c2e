/*
 * Darkens the image while the view is pressed by applying a colour filter on each drawable-state
 * change and clearing it otherwise.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * 按下时变暗的 ImageView
 */
public class ColorFilterImageView extends ImageView {

    private static final int PRESSED_COLOR = 0x33000000;

    public ColorFilterImageView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // SRC_ATOP paints the filter colour only where the drawable already has pixels, so
            // transparent areas around the image stay untouched.
            setColorFilter(PRESSED_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
