/*
 * Hands PageErrorListener a rollback that lowers page by one, never below 1.
 */
package com.lansano.app.android.manyoubang.ui.find;

class SymptomErrorListener extends PageErrorListener {
    SymptomErrorListener(DiseaseSymptomActivity activity) {
        super(activity, () -> { if (activity.page > 1) activity.page--; });
    }
}
