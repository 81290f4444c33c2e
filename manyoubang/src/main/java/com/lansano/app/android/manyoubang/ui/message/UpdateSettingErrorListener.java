/*
 * Shared error handler for setting saves of RoomSettingsActivity and MYXMSettingActivity; each
 * constructor takes one screen and stores it as a BaseActivity, and a failure just shows a
 * save-failed network toast.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

class UpdateSettingErrorListener implements Response.ErrorListener {
    private final BaseActivity activity;

    UpdateSettingErrorListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    UpdateSettingErrorListener(MYXMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("保存失败，请检查网络");
    }
}
