/*
 * Volley success callback whose mode is set by the constructor used: each constructor sets one of
 * activity and fragment and nulls the other. A fragment listener decodes the body with Gson into a
 * User, stores it on the fragment and fills its views. An activity listener reads the body as a
 * JSONObject, stores two values through PrefsUtils on the activity's mApplication, and may show
 * myBadge.
 */
package com.lansano.app.android.manyoubang.ui;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two users share this name. For the home screen, the app info (ss154): the latest version code
 * and name are kept (version_code, version_name), and a newer version than the installed one puts
 * a dot on the "my" tab. For the "my" tab, the user's profile (ss111) fills its header.
 */
class UserInfoListener implements Response.Listener<String> {
    /**
     * onResponse branches only on fragment, so a listener built with a HomeActivity always takes
     * the JSON path.
     */
    private final HomeActivity activity;
    private final MyFragment fragment;

    UserInfoListener(HomeActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    UserInfoListener(MyFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        if (fragment != null) {
            showProfile(new Gson().fromJson(response, User.class));
            return;
        }
        try {
            JSONObject info = new JSONObject(response);
            // optInt gives 0 when versioncode is missing or not a number. In that case 0 is
            // stored, and no dot appears unless activity.versionCode is below 0.
            int latestVersionCode = info.optInt("versioncode");
            PrefsUtils.put(activity.mApplication, "version_code", latestVersionCode);
            PrefsUtils.put(activity.mApplication, "version_name", info.optString("versionname"));
            // The comparison is strict: latest 12 against installed 11 shows the dot, while 12
            // against 12 does not. A null myBadge is skipped.
            if (latestVersionCode > activity.versionCode && activity.myBadge != null) activity.myBadge.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showProfile(User user) {
        // The progress bar is hidden first. user and disease are kept on the fragment as well as
        // shown in the views.
        fragment.pbContent.setVisibility(View.GONE);
        fragment.user = user;
        fragment.disease = user.diseasename;
        fragment.tvName.setText(user.username);
        fragment.tvRoleName.setText(user.rolename);
        // The age is shown only when it is non-empty and not "0". For example, age "35" gives the
        // ISTR17 text built from age and city, while age "0" or "" shows the city alone.
        fragment.tvCity.setText(TextUtils.isEmpty(user.age) || TextUtils.equals("0", user.age) ? user.city
                : fragment.getString(R.string.ISTR17, user.age, user.city));
        fragment.tvDisease.setText(user.diseasename);
        fragment.tvDiseaseName.setText(user.diseasename);
        fragment.tvTopicCount.setText(user.count_topic);
        fragment.tvFollow.setText(user.count_follow);
        fragment.tvFans.setText(user.count_followed);
        // With no face path no load starts, so ivIcon keeps its current image. The URL is
        // ApiConfig.IMAGE_URL plus the path, and dl_img_error shows if the load fails.
        if (!TextUtils.isEmpty(user.face)) {
            Picasso.with(fragment.getActivity()).load(ApiConfig.IMAGE_URL + user.face)
                    .error(R.drawable.dl_img_error).into(fragment.ivIcon);
        }
    }
}
