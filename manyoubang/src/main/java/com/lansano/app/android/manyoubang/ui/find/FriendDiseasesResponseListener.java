package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.Group;

import java.util.List;

/**
 * The diseases (ss35) fill the disease popup, which then opens.
 */
class FriendDiseasesResponseListener extends GroupFilterListener<FindFriendActivity> {

    FriendDiseasesResponseListener(FindFriendActivity activity) {
        super(activity);
    }

    @Override
    void show(List<Group> groups) {
        activity.showDiseaseFilter(groups);
    }
}
