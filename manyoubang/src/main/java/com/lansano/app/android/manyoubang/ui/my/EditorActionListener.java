package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Searching in the box lists the labels of every type holding its text, as the type "99999"
 * (搜索), from the first type on.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    private final MyCustomLabelActivity activity;

    EditorActionListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        activity.keyword = v.getText().toString().trim();
        if (TextUtils.isEmpty(activity.keyword)) return false;
        activity.typeId = "99999";
        activity.typeName = "搜索";
        activity.isSearching = true;
        activity.reset();
        return true;
    }
}
