package com.lansano.app.android.manyoubang.ui.message;

import android.content.Context;

import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * Rows of posts that a message points at (doctors' replies, comments on the user's posts), drawn
 * as in the feed.
 */
public class MessageListAdapter extends TopicAdapter2 {

    public MessageListAdapter(Context context) {
        super(context, LogUtils.makeLogTag(MessageListAdapter.class));
    }
}
