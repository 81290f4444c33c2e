package com.lansano.app.android.manyoubang.ui.find;

class FriendListErrorListener extends FragmentPageErrorListener {
    FriendListErrorListener(FindFriendFragment fragment) {
        super(fragment);
    }
}
