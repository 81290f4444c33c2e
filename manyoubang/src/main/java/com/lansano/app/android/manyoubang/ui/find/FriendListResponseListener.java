/*
 * Feeds each fellow-patient page into FindFriendFragment's friendAdapter, toggling its tvEmpty
 * hint, through FragmentPageListener.
 */
package com.lansano.app.android.manyoubang.ui.find;

/**
 * A page of fellow patients (ss155).
 */
class FriendListResponseListener extends FragmentPageListener {
    @SuppressWarnings("unchecked")
    FriendListResponseListener(FindFriendFragment fragment) {
        super(fragment, fragment.friendAdapter, fragment.tvEmpty);
    }
}
