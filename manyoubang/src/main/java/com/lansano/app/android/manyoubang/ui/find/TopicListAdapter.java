package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;

import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * Rows of posts, drawn as in the feed.
 */
public class TopicListAdapter extends TopicAdapter2 {

    public TopicListAdapter(Context context) {
        super(context, LogUtils.makeLogTag(TopicListAdapter.class));
    }
}
