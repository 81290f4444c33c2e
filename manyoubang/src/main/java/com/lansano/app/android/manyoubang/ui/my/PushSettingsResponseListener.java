/*
 * Fills the push settings controls from the server's JSON reply.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.ToggleButton;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

/**
 * The user's push settings (ss150): the four switches and the quiet time.
 */
class PushSettingsResponseListener implements Response.Listener<String> {
    private final SettingsPushActivity activity;

    PushSettingsResponseListener(SettingsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // Only the exact value "1" turns a switch on, and a missing flag defaults to "1", so
        // {"ispush":"0"} turns push off and leaves the other three on.
        activity.tbPush.setChecked("1".equals(answer.json.optString("ispush", "1")));
        activity.tbCommentMe.setChecked("1".equals(answer.json.optString("iscomment", "1")));
        activity.tbAtMe.setChecked("1".equals(answer.json.optString("isat", "1")));
        activity.tbFollowMe.setChecked("1".equals(answer.json.optString("isfollow", "1")));
        // A missing start or end time falls back to 22:00 or 8:00, so an empty reply shows
        // "22:00-8:00".
        activity.tvTime.setText(answer.json.optString("starttime", "22:00") + "-" + answer.json.optString("endtime", "8:00"));
    }
}
