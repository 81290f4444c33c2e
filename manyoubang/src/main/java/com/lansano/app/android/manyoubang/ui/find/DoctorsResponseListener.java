package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.User;

/**
 * A page of doctors (ss157) goes into the list; an empty list shows the empty hint.
 */
class DoctorsResponseListener extends PageListener<User> {
    @SuppressWarnings("unchecked")
    DoctorsResponseListener(FindDoctorActivity activity) {
        super(activity, activity.adapter, User[].class, activity.tvEmpty);
    }
}
