package com.lansano.app.android.manyoubang.ui.message;

/**
 * "More" lists all the user's drugs (SelectMoreDrugActivity without a group).
 */
class DrugMoreClickListener extends CureSearchClickListener {

    DrugMoreClickListener(SelectDrugActivity activity) {
        super(activity, SelectMoreDrugActivity.class);
    }
}
