package com.lansano.app.android.manyoubang.ui.dynamic;

import android.widget.ProgressBar;

/**
 * The page's spinner goes away once its photo has loaded or failed (the error image then shows).
 */
class PreviewLoadCallback extends PhotoLoadCallback {

    PreviewLoadCallback(PhotoPreviewActivity.PreviewPagerAdapter adapter, ProgressBar pb) {
        super(adapter, pb);
    }
}
