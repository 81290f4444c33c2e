package com.lansano.app.android.manyoubang.ui.helper;

/**
 * The added side effects (ss94, with their ids) go back chosen (result 76, JSON under "side_effect").
 */
class SideEffectSuccessListener extends CureSuccessListener {

    SideEffectSuccessListener(AddSideEffectActivity activity) {
        super(activity, "side_effect", 76);
    }
}
