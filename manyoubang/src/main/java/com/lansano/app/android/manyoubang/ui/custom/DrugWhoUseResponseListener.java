package com.lansano.app.android.manyoubang.ui.custom;

/**
 * A page of the patients who use the drug (ss92) goes into the list.
 */
class DrugWhoUseResponseListener extends CureHelpResponseListener {

    @SuppressWarnings("unchecked")
    DrugWhoUseResponseListener(DrugWhoUseActivity activity) {
        super(activity, activity.adapter);
    }
}
