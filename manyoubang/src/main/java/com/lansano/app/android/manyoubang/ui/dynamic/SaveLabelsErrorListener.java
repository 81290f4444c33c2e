package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveLabelsErrorListener implements Response.ErrorListener {
    private final JoinGroupActivity activity;

    SaveLabelsErrorListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("保存失败，请检查网络");
    }
}
