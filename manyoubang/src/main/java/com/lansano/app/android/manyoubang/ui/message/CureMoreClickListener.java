package com.lansano.app.android.manyoubang.ui.message;

/**
 * "More" lists all the user's cures (SelectMoreCureActivity without a group).
 */
class CureMoreClickListener extends CureSearchClickListener {

    CureMoreClickListener(SelectCureActivity activity) {
        super(activity, SelectMoreCureActivity.class);
    }
}
