package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.widget.SeekBar;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.DataSizeUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * The server has dropped the push binding; the logout itself is done on the phone.
 */
class LogoutResponseListener implements Response.Listener<String> {
    private final SettingsActivity activity;

    LogoutResponseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.log(LogUtils.makeLogTag(SettingsActivity.class), response);
    }
}
