/*
 * Sets the window's alpha back to 1 whenever the popup is dismissed, however it was closed, so the
 * screen returns to full brightness.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A closed album list lifts the dimming of the screen.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final SelectPhotoActivity activity;

    PopupDismissListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        // Writing the params back is what applies them; editing the returned object alone leaves
        // the window unchanged.
        activity.getWindow().setAttributes(lp);
    }
}
