/*
 * Supplies the child views of the guide's image switcher. ViewSwitcher calls makeView when the
 * factory is set, once for each of its two children, and each call builds a new ImageView on the
 * activity's context.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * Makes the full-screen image views of the guide's ImageSwitcher.
 */
class GuideViewFactory implements ViewSwitcher.ViewFactory {
    private final MybGuideActivity activity;

    GuideViewFactory(MybGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        ImageView imageView = new ImageView(activity);
        // FIT_XY stretches each guide image to the view's full width and height, ignoring the
        // image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
