package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.User;

/**
 * A page of fellow patients (ss155) goes into the list; an empty list shows the empty hint.
 */
class FriendsResponseListener extends PageListener<User> {
    @SuppressWarnings("unchecked")
    FriendsResponseListener(FindFriendActivity activity) {
        super(activity, activity.adapter, User[].class, activity.tvEmpty);
    }
}
