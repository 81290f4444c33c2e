/*
 * On a failed logout request, only logs the Volley error under the settings screen's log tag, with
 * no message shown to the user; String.valueOf turns a null error into "null".
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.widget.SeekBar;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.utils.DataSizeUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;

class LogoutErrorListener implements Response.ErrorListener {
    private final SettingsActivity activity;
    private final MYBApplication app;

    LogoutErrorListener(SettingsActivity activity, MYBApplication app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(LogUtils.makeLogTag(SettingsActivity.class), String.valueOf(error));
    }
}
