package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.ui.custom.SaveLabelsResponseListener;

/**
 * The group's labels are followed (ss10): as on the other join screen.
 */
class SaveLabelsSuccessListener extends SaveLabelsResponseListener {

    SaveLabelsSuccessListener(JoinGroupActivity activity) {
        super(activity);
    }
}
