package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.R;

import java.util.HashMap;

/**
 * The users of the group the global search found (extra group_id), ten a page (ss12, kind "3"),
 * paged and opened as the search's "more users" (a doctor's row opens the doctor's page).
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
}
