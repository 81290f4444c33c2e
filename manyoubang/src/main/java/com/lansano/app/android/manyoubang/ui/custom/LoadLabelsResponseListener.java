/*
 * Parses the label answer, stores it on the activity and rebuilds the label rows from scratch.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.utils.JsonParser;

/**
 * The group's labels by type (ss9) are shown, those the user follows checked.
 */
class LoadLabelsResponseListener implements Response.Listener<String> {
    private final JoinGroupActivity activity;

    LoadLabelsResponseListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog closes before parsing, so it also closes when the answer is rejected.
        activity.closeProgressDialog();
        LabelType labelType = JsonParser.parseLabelType(response);
        // showLabels needs labelType and its rows non-null, so a missing one stops here with a
        // toast and the old rows stay.
        if (labelType == null || labelType.rows == null) {
            activity.showShortToast("标签加载失败");
            return;
        }
        activity.labelType = labelType;
        // Old rows go first so a search reload replaces them rather than appending.
        activity.llLabel.removeAllViews();
        activity.showLabels();
    }
}
