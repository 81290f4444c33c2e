package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.UserListAdapter;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * The users of the group the global search found (extra group_id), ten a page (ss12, kind "3");
 * a row opens the user's homepage.
 */
public class HabitantActivity extends XListViewActivity implements AdapterView.OnItemClickListener {

    private static final String tag = LogUtils.makeLogTag(HabitantActivity.class);
    TextView tvTitle;
    /**
     * 1-based page number; onRefresh resets it and onLoadMore advances it.
     */
    private int page = 1;
    UserListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_habitant);
        init();
    }

    @Override
    protected void init() {
        tvTitle = (TextView) findViewById(R.id.dynamic_habitant_tv_title);
        listView = (XListView) findViewById(R.id.dynamic_habitant_lv);
        listView.setOnItemClickListener(this);
        setupListView();
        adapter = new UserListAdapter(this);
        listView.setAdapter(adapter);
        loadUsers();
    }

    /** Whose users the list holds: the group's. */
    protected void putFilter(HashMap<String, String> params) {
        params.put(getString(R.string.pp32), "3");
        params.put(getString(R.string.pp50), getIntent().getStringExtra("group_id"));
    }

    private void loadUsers() {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss12) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), String.valueOf(page));
        params.put(getString(R.string.pp53), "10");
        putFilter(params);
        PostRequest request = new PostRequest(url, params, new SearchPageListener<>(this, adapter, "users", User.class), new UserSearchErrorListener(this));
        mApplication.addToRequestQueue(request, tag);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = (User) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, HomepageActivity.class);
        intent.putExtra("user_id", user.userid);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadUsers();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadUsers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) tag);
    }
}
