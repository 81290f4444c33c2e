/*
 * Handles a failed push-setting save from Volley by showing a toast that the save failed and the
 * network should be checked.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.ToggleButton;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

class PushUpdateErrorListener implements Response.ErrorListener {
    private final SettingsPushActivity activity;

    PushUpdateErrorListener(SettingsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing is rolled back here, so the toggle keeps the state the user set.
        activity.showShortToast("保存失败，请检查网络");
    }
}
