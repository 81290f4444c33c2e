/*
 * Error handler for topic search paging; it passes the activity and the pageBack runnable
 * unchanged to PageErrorListener.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.find.PageErrorListener;

class TopicSearchErrorListener extends PageErrorListener {
    TopicSearchErrorListener(XListViewActivity<?> activity, Runnable pageBack) {
        super(activity, pageBack);
    }
}
