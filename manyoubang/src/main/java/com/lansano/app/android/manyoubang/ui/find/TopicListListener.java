package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.Topic;

/**
 * A page of the cure's topics (ss6, type 1).
 */
class TopicListListener extends PageListener<Topic> {
    @SuppressWarnings("unchecked")
    TopicListListener(FindCureMoreTopicActivity activity) {
        super(activity, activity.adapter, Topic[].class);
    }
}
