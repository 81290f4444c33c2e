/*
 * Applies the server's answer to a blacklist toggle on HomepageActivity's user.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Blacklisting or taking the user off the blacklist (ss141) flips the user's state.
 */
class BlacklistListener implements Response.Listener<String> {
    private final HomepageActivity activity;

    BlacklistListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // On failure the flag stays as it was and the server's message is shown.
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // The local flag flips only after the server confirms, so the toast below reads the new
        // state: true gives 已拉黑, false gives 已取消拉黑.
        activity.user.isInBlack = !activity.user.isInBlack;
        activity.showShortToast(activity.user.isInBlack ? "已拉黑" : "已取消拉黑");
    }
}
