/*
 * Handles a failed who-uses page as the cure-help screens do, stepping the activity's page back
 * only while it is above 1.
 */
package com.lansano.app.android.manyoubang.ui.custom;

class DrugWhoUseErrorListener extends CureHelpErrorListener {
    DrugWhoUseErrorListener(DrugWhoUseActivity activity) {
        super(activity, () -> { if (activity.page > 1) activity.page--; });
    }
}
