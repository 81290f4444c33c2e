package com.lansano.app.android.manyoubang.ui.dynamic;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;

/**
 * The title's arrow points down again once the hot/new popup of a topic list closes.
 */
public class TypePopupDismissListener implements PopupWindow.OnDismissListener {
    private final TextView title;

    public TypePopupDismissListener(TextView title) {
        this.title = title;
    }

    @Override
    public void onDismiss() {
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_down, 0);
    }
}
