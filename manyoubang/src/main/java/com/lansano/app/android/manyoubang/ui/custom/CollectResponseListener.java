/*
 * Success callback for CureDetailActivity's collect request. Its static collected() is also called
 * by CollectSuccessListener, so the drug and cure screens close the dialog, read an Answer and
 * toast the same way.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Collecting (ss81) flips the cure's collect flag.
 */
class CollectResponseListener implements Response.Listener<String> {
    private final CureDetailActivity activity;

    CollectResponseListener(CureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The flag returned by collected() is written back, so a failed answer stores the same
        // value again.
        activity.collectState = collected(activity, response, activity.collectState);
    }

    /** The collect flag after the answer: flipped when it succeeded, as it was otherwise. */
    static String collected(BaseActivity activity, String response, String collectState) {
        // The dialog is closed before parsing, so it goes away on both the success and the failure
        // path.
        activity.closeDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return collectState;
        }
        // Any value other than "0", null included, becomes "0", and "0" becomes "1". For example,
        // "0" gives "1" with 收藏成功, and "1" gives "0" with 已取消收藏.
        String state = "0".equals(collectState) ? "1" : "0";
        activity.showShortToast("1".equals(state) ? "收藏成功" : "已取消收藏");
        return state;
    }
}
