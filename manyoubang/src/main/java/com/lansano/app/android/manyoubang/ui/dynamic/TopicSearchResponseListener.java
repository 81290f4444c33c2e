package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * The topics matching the keyword (ss12 kind 1), a page at a time.
 */
class TopicSearchResponseListener extends SearchPageListener<Topic> {
    @SuppressWarnings("unchecked")
    TopicSearchResponseListener(DynamicSearchMoreTopicActivity activity) {
        super(activity, activity.adapter, "topics", Topic.class);
    }
}
