/*
 * Parses the server's reply to a push-setting save into an Answer and reports only a failure,
 * using the server's own message.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.ToggleButton;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

class PushUpdateResponseListener implements Response.Listener<String> {
    private final SettingsPushActivity activity;

    PushUpdateResponseListener(SettingsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // On success nothing is shown, and the toggle already displays the state that was sent.
        if (!answer.success) activity.showShortToast(answer.message);
    }
}
