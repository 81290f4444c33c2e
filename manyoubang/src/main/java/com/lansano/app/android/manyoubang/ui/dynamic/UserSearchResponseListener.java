package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.entity.User;

/**
 * The users matching the keyword (ss12, the screen's kind), a page at a time.
 */
class UserSearchResponseListener extends SearchPageListener<User> {
    @SuppressWarnings("unchecked")
    UserSearchResponseListener(DynamicSearchMoreUserActivity activity) {
        super(activity, activity.adapter, "users", User.class);
    }
}
