/*
 * Applies a successful follow or unfollow reply to the doctor page. The reply is wrapped in
 * Answer, and a failure shows its message. Success flips the activity's shared followState and
 * redraws the follow button's label and left icon to match.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.view.DrawableCenterTextView;

/**
 * A followed doctor becomes unfollowed and the other way round (ss83); the button shows the new
 * state.
 */
class DoctorFollowResponseListener implements Response.Listener<String> {
    private final DoctorHomepageActivity activity;
    private final DrawableCenterTextView tvChat;
    private final DrawableCenterTextView tvFollow;

    DoctorFollowResponseListener(DoctorHomepageActivity activity, DrawableCenterTextView tvChat, DrawableCenterTextView tvFollow) {
        this.activity = activity;
        this.tvChat = tvChat;
        this.tvFollow = tvFollow;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // On failure, return before touching followState so the button keeps showing the state the
        // server still holds.
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // "1" or "3" counts as following, so success moves it to "0" with the follow label and
        // icon. Any other value, null included, moves to "1". For example, "3" becomes "0", and
        // "0" or null becomes "1".
        if (TextUtils.equals("1", activity.followState) || TextUtils.equals("3", activity.followState)) {
            activity.followState = "0";
            tvFollow.setText(activity.getString(R.string.ISTR159));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_doctor_follow, 0, 0, 0);
        } else {
            activity.followState = "1";
            tvFollow.setText(activity.getString(R.string.ISTR430));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_doctor_followed, 0, 0, 0);
        }
    }
}
