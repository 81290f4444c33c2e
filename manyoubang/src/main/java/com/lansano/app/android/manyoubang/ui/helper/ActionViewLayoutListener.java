/*
 * Keeps the helper conversation scrolled to its end by calling the fragment's scrollToBottom from
 * the view tree's global-layout callback. It runs on every layout pass the observer reports while
 * it stays registered, so each later layout change scrolls again.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Once an answer panel is laid out, the conversation scrolls to its end.
 */
class ActionViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final HelperFragment fragment;

    ActionViewLayoutListener(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.scrollToBottom();
    }
}
