/*
 * Answer parses the response; on failure its message is shown, otherwise the two switches take the
 * server's values.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The assistant's settings as the server keeps them (ss107): sticky and alertbell, "1" for on.
 */
class LoadSettingsListener implements Response.Listener<String> {
    private final MYXMSettingActivity activity;

    LoadSettingsListener(MYXMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // On a failed answer both switches keep whatever state they had.
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // Any value other than "1" turns a switch off.
        activity.tbTop.setChecked("1".equals(answer.json.optString("sticky")));
        activity.tbCloseRemind.setChecked("1".equals(answer.json.optString("alertbell")));
    }
}
