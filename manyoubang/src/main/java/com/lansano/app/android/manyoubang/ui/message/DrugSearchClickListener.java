/*
 * Starts SelectSearchDrugActivity for a result with request code 15, as the cure search does.
 */
package com.lansano.app.android.manyoubang.ui.message;

/**
 * Opens the drug search.
 */
class DrugSearchClickListener extends CureSearchClickListener {

    DrugSearchClickListener(SelectDrugActivity activity) {
        super(activity, SelectSearchDrugActivity.class);
    }
}
