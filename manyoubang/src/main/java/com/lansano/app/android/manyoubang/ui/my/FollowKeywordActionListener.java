package com.lansano.app.android.manyoubang.ui.my;

import android.view.KeyEvent;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;

/**
 * The search key looks the list up by the typed keyword.
 */
class FollowKeywordActionListener implements TextView.OnEditorActionListener {
    private final FollowOrFansActivity activity;

    FollowKeywordActionListener(FollowOrFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.keyword = v.getText().toString().trim();
        activity.showProgressDialog();
        activity.loadList();
        return true;
    }
}
