/*
 * Opens HomepageActivity for one room member when their icon is tapped, passing the member's id
 * and name as the "user_id" and "user_name" extras.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.view.View;

import com.lansano.app.android.manyoubang.entity.RoomUser;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;

/**
 * A member's face opens the member's home page.
 */
class UserIconClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;
    /**
     * The member is fixed when the listener is built, so each icon needs its own instance.
     */
    private final RoomUser user;

    UserIconClickListener(RoomSettingsActivity activity, RoomUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomepageActivity.class);
        intent.putExtra("user_id", user.userid);
        intent.putExtra("user_name", user.username);
        activity.startActivity(intent);
    }
}
