/*
 * Hands PageErrorListener a rollback that lowers page by one, never below page 1.
 */
package com.lansano.app.android.manyoubang.ui.find;

class TopicListErrorListener extends PageErrorListener {
    TopicListErrorListener(FindCureMoreTopicActivity activity) {
        super(activity, () -> { if (activity.page > 1) activity.page--; });
    }
}
