package com.lansano.app.android.manyoubang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The guide's click binding: a tap shows the next guide image.
 */
class GuideClickListener extends DebouncingOnClickListener {
    private final MybGuideActivity target;

    GuideClickListener(MybGuideActivity$$ViewBinder<? extends MybGuideActivity> binder, MybGuideActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onGuideClick();
    }
}
