/*
 * A failed fellow-patient page stops loading, toasts, and steps page back unless at 1.
 */
package com.lansano.app.android.manyoubang.ui.find;

class FriendListErrorListener extends FragmentPageErrorListener {
    FriendListErrorListener(FindFriendFragment fragment) {
        super(fragment, () -> { if (fragment.page > 1) fragment.page--; });
    }
}
