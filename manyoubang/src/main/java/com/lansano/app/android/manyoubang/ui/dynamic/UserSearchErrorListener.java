package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.ui.XListViewActivity;

class UserSearchErrorListener extends PageErrorListener {
    UserSearchErrorListener(XListViewActivity<?> activity) {
        super(activity);
    }
}
