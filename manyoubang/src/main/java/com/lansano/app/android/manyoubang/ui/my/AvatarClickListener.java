/*
 * Shows the homepage user's face full size. The URL joins ApiConfig.imageBaseUrl and the stored
 * face path with no separator added, so the path must be relative to that base.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.entity.HomepageUser;

/**
 * A tap on the face shows it large.
 */
class AvatarClickListener implements View.OnClickListener {
    private final HomepageActivity activity;
    private final HomepageUser user;

    AvatarClickListener(HomepageActivity activity, HomepageUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        activity.showPhoto(ApiConfig.imageBaseUrl + user.face);
    }
}
