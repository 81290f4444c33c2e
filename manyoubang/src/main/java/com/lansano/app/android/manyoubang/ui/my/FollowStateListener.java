/*
 * Applies a successful follow or unfollow reply on a user's homepage. A failed Answer shows its
 * message. Success flips the activity's followState and redraws the button's label and left icon,
 * using the my_follow and my_followed drawables.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.view.DrawableCenterTextView;

/**
 * A followed user becomes unfollowed and the other way round (ss83); the button shows the new state.
 */
class FollowStateListener implements Response.Listener<String> {
    private final HomepageActivity activity;
    private final DrawableCenterTextView followView;

    FollowStateListener(HomepageActivity activity, DrawableCenterTextView followView) {
        this.activity = activity;
        this.followView = followView;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // On failure, return before changing followState so the button still matches the server.
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // "1" or "3" means following and becomes "0". Every other value, null included, becomes
        // "1". For example, "0" becomes "1" with the followed icon.
        if (TextUtils.equals("1", activity.followState) || TextUtils.equals("3", activity.followState)) {
            activity.followState = "0";
            followView.setText(activity.getString(R.string.ISTR159));
            followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_follow, 0, 0, 0);
        } else {
            activity.followState = "1";
            followView.setText(activity.getString(R.string.ISTR430));
            followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_followed, 0, 0, 0);
        }
    }
}
