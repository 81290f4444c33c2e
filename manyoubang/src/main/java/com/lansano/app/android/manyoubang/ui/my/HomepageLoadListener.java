/*
 * Turns a profile response into a HomepageUser with Gson and hands it to HomepageActivity, writing
 * the activity's user, callback and list view fields directly.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.LayoutInflater;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.HomepageUser;

/**
 * The profile (ss36): the first answer adds the header and the sections below it, and every
 * answer fills them.
 */
class HomepageLoadListener implements Response.Listener<String> {
    private final HomepageActivity activity;

    HomepageLoadListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Closed before parsing, so the dialog goes away on every outcome, including bad JSON.
        activity.closeProgressDialog();
        HomepageUser user;
        try {
            user = new Gson().fromJson(response, HomepageUser.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is treated like an empty body, so both end in the same failure toast
            // below.
            user = null;
        }
        if (user == null) {
            activity.showShortToast("加载失败");
            return;
        }
        activity.user = user;
        // A null callback marks the first good load; the header goes in before setAdapter, as
        // older ListView versions require, and later loads reuse the adapter so no second header
        // is added.
        if (activity.callback == null) {
            activity.mPListView.addHeaderView(LayoutInflater.from(activity)
                    .inflate(R.layout.my_homepage_header, activity.mPListView, false));
            activity.callback = new UserActionHandler(activity);
            activity.mPListView.setAdapter(activity.callback);
        }
        activity.callback.setUser(user);
        HomepageActivity.bindUserInfo(activity, user);
    }
}
