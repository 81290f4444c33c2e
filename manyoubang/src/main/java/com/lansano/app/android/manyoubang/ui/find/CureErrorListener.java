/*
 * Page error handler whose page-back step lowers the page by one, never going below 1.
 */
package com.lansano.app.android.manyoubang.ui.find;

class CureErrorListener extends PageErrorListener {
    CureErrorListener(DiseaseCureDrugActivity activity) {
        super(activity, () -> { if (activity.page > 1) activity.page--; });
    }
}
