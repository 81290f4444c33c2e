package com.lansano.app.android.manyoubang.ui.message;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.lansano.app.android.manyoubang.entity.RoomUser;

import java.util.ArrayList;

/**
 * The manager picks a member (other than the manager) to remove; the removal goes as the room
 * setting "removeuser" with the member's id (im/ss21). The code names no other request for it.
 */
class RemoveUserClickListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;
    private final ArrayList<RoomUser> users;
    private final boolean isRemove;

    RemoveUserClickListener(RoomSettingsActivity activity, ArrayList<RoomUser> users, boolean isRemove) {
        this.activity = activity;
        this.users = users;
        this.isRemove = isRemove;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<RoomUser> others = new ArrayList<>();
        for (RoomUser user : users) {
            if (!TextUtils.equals(user.userid, activity.mApplication.getUserId())) others.add(user);
        }
        String[] names = new String[others.size()];
        for (int i = 0; i < names.length; i++) names[i] = others.get(i).username;
        new AlertDialog.Builder(activity).setTitle("移除成员")
                .setItems(names, (dialog, which) -> activity.updateRoomSetting("removeuser", others.get(which).userid))
                .setNegativeButton("取消", null).show();
    }
}
