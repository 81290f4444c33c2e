package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.User;

/**
 * A page of the cure's users (ss6, type 2).
 */
class UserListListener extends PageListener<User> {
    @SuppressWarnings("unchecked")
    UserListListener(FindCureMoreUserActivity activity) {
        super(activity, activity.adapter, User[].class);
    }
}
