package com.lansano.app.android.manyoubang.ui.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

/**
 * The last step of creating a room: it shows what the user entered ("group_name", "city",
 * "label" ids, "desc", "join_room_way"). The request that creates the room is not in the
 * recovered code.
 */
public class LinkmanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_linkman);
        init();
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.find_linkman_tv_name)).setText(getIntent().getStringExtra("group_name"));
        ((TextView) findViewById(R.id.find_linkman_tv_city)).setText(getIntent().getStringExtra("city"));
        String desc = getIntent().getStringExtra("desc");
        ((TextView) findViewById(R.id.find_linkman_tv_desc)).setText(TextUtils.isEmpty(desc) ? "" : desc);
    }
}
