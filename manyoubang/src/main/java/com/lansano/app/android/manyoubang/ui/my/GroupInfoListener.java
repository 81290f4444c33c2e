package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.entity.HomepageUser;

/**
 * The conversation with the user (ss15) opens in the chat.
 */
class GroupInfoListener extends DoctorChatResponseListener {

    GroupInfoListener(HomepageActivity activity, HomepageUser user) {
        super(activity, user.username);
    }
}
