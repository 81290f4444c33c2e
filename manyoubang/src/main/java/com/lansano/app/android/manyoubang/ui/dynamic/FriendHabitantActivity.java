package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.text.TextUtils;

import com.lansano.app.android.manyoubang.R;

import java.util.HashMap;

/**
 * The users around a patient the global search found (extras user_id, user_name): for from_type
 * "find" (a patient with the same disease) the patients of that user's disease (ss12, kind "3"),
 * for "follow" the users who follow that user (kind "6", 谁在关注), ten a page; a row opens the
 * user's homepage.
 */
public class FriendHabitantActivity extends HabitantActivity {

    @Override
    protected void init() {
        super.init();
        String userName = getIntent().getStringExtra("user_name");
        tvTitle.setText(TextUtils.equals("follow", getIntent().getStringExtra("from_type")) ? "谁在关注" + userName : userName + "的病友");
    }

    @Override
    protected void putFilter(HashMap<String, String> params) {
        Intent intent = getIntent();
        params.put(getString(R.string.pp32), TextUtils.equals("follow", intent.getStringExtra("from_type")) ? "6" : "3");
        params.put(getString(R.string.pp83), intent.getStringExtra("user_id"));
    }
}
