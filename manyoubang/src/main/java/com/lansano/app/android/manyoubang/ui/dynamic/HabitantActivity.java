package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;

import java.util.HashMap;

/**
 * The users of the group the global search found (extra group_id), ten a page (ss12, kind "3"),
 * paged as the search's "more users"; a row opens the user's homepage.
 */
public class HabitantActivity extends DynamicSearchMoreUserActivity {

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("病友");
    }

    /** Whose users the list holds: the group's. */
    @Override
    protected void putFilter(HashMap<String, String> params) {
        params.put(getString(R.string.pp32), "3");
        params.put(getString(R.string.pp50), getIntent().getStringExtra("group_id"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = (User) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, HomepageActivity.class);
        intent.putExtra("user_id", user.userid);
        startActivity(intent);
    }
}
