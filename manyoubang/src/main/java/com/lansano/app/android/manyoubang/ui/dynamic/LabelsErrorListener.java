package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.VolleyError;

/**
 * A type's labels could not be loaded: the same as for the types; a group's labels, the progress
 * ends with a notice.
 */
class LabelsErrorListener extends LabelTypesErrorListener {
    private final JoinGroupActivity activity;

    LabelsErrorListener(DynamicFilterFragment fragment) {
        super(fragment);
        this.activity = null;
    }

    LabelsErrorListener(JoinGroupActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity == null) {
            super.onErrorResponse(error);
            return;
        }
        activity.closeProgressDialog();
        activity.showShortToast("标签加载失败，请检查网络");
    }
}
