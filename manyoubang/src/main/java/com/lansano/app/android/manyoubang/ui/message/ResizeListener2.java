package com.lansano.app.android.manyoubang.ui.message;

import android.os.Message;

import com.badoo.mobile.util.WeakHandler;
import com.lansano.app.android.manyoubang.view.ResizeLayout;

/**
 * The screen growing shorter means the keyboard came up (2), taller that it went down (1); the
 * screen's keyboard watcher takes it from there.
 */
class ResizeListener2 implements ResizeLayout.OnResizeListener {
    private final WeakHandler keyboardWatcher;

    ResizeListener2(WeakHandler keyboardWatcher) {
        this.keyboardWatcher = keyboardWatcher;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        if (oldh == 0) return;
        Message msg = Message.obtain();
        msg.arg1 = h < oldh ? 2 : 1;
        keyboardWatcher.sendMessage(msg);
    }
}
