/*
 * Hands PageErrorListener a rollback that lowers page by one, never below 1.
 */
package com.lansano.app.android.manyoubang.ui.find;

class TopicErrorListener extends PageErrorListener {
    TopicErrorListener(TodayTopicActivity activity) {
        super(activity, () -> { if (activity.page > 1) activity.page--; });
    }
}
