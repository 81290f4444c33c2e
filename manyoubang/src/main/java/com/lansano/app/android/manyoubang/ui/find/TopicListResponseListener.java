package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * A page of "we said" posts (ss1) goes into the list; an empty list shows the empty hint.
 */
class TopicListResponseListener extends PageListener<Topic> {
    @SuppressWarnings("unchecked")
    TopicListResponseListener(FindWeSaidActivity activity) {
        super(activity, activity.topicAdapter, Topic[].class, activity.tvEmpty);
    }
}
