package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.ui.XListViewActivity;

class TopicSearchErrorListener extends PageErrorListener {
    TopicSearchErrorListener(XListViewActivity<?> activity) {
        super(activity);
    }
}
