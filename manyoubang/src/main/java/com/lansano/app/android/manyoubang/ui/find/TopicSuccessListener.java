/*
 * Feeds each page of today's topics into the activity's adapter through PageListener, parsed as a
 * Topic array.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * A page of today's topics (ss2).
 */
class TopicSuccessListener extends PageListener<Topic> {
    @SuppressWarnings("unchecked")
    TopicSuccessListener(TodayTopicActivity activity) {
        super(activity, activity.adapter, Topic[].class);
    }
}
