/*
 * On click, pairs each member with the child view at the same position in RoomSettingsActivity's
 * llUsers row. The activity then binds a click to that child's icon.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.ImageView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomUser;

import java.util.ArrayList;

/**
 * A tap on the members' strip makes each face open its member's home page.
 */
class UserListClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;
    private final ArrayList<RoomUser> users;

    UserListClickListener(RoomSettingsActivity activity, ArrayList<RoomUser> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public void onClick(View v) {
        // The loop stops at the shorter of the two counts, so surplus users or surplus child views
        // are skipped; for example, 5 users and 3 children bind 3 icons.
        for (int i = 0; i < users.size() && i < activity.llUsers.getChildCount(); i++) {
            // The cast assumes the view found under this id is an ImageView.
            ImageView iv = (ImageView) activity.llUsers.getChildAt(i).findViewById(R.id.find_room_settings_iv_icon);
            activity.bindUserClick(iv, users.get(i));
        }
    }
}
