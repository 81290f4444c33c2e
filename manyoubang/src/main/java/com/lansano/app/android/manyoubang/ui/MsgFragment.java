package com.lansano.app.android.manyoubang.ui;

/**
 * The messages tab. Its page is not part of the recovered code, so the tab shows an empty page;
 * the home screen listens for its unread count.
 */
public class MsgFragment extends UserVisibleHintFragment {

    public interface UnreadCountListener {
        void onUnreadCountChanged(int unread);
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }
}
