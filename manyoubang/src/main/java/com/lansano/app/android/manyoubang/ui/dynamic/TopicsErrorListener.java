package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.ui.XListViewActivity;

class TopicsErrorListener extends PageErrorListener {
    TopicsErrorListener(XListViewActivity<?> activity) {
        super(activity);
    }
}
