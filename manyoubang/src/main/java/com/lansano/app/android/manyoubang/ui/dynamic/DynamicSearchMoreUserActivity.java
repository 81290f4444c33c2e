/*
 * Shows a paged list of users that a server search returns. The intent supplies a type and a
 * keyword, which putFilter adds to each request. A type of "6" also changes the screen title.
 * Refresh and load-more change the page before loadUsers posts again. A tap opens either a
 * doctor's or a user's homepage, depending on the row's isdoctor flag. Pending requests are tagged
 * and cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.my.DoctorHomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.UserListAdapter;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

public class DynamicSearchMoreUserActivity extends XListViewActivity {

    private static final String tag = LogUtils.makeLogTag(DynamicSearchMoreUserActivity.class);
    @Bind(R.id.dynamic_search_more_user_tv)
    TextView tvTitle;
    /**
     * Current page, starting at 1. onLoadMore raises it, onRefresh resets it, and the error
     * callback lowers it but never below 1.
     */
    private int                 page = 1;
    /**
     * Comes straight from the intent's "type" extra. It sets the title in init and is sent as the
     * pp32 value by putFilter. If the extra is missing it is null and is put into the params
     * unchanged.
     */
    private String              type;
    private String              keyword;
    UserListAdapter             adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search_more_user);
        // Binding comes before init because init writes to tvTitle.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        // Only "6" replaces the title; any other type, or none, keeps the title the layout gives.
        if (TextUtils.equals("6", type)) {
            tvTitle.setText("谁在关注");
        }
        keyword = getIntent().getStringExtra("keyword");
        listView = (XListView) findViewById(R.id.dynamic_search_more_user_lv);
        setupListView();
        adapter = new UserListAdapter(this);
        listView.setAdapter(adapter);
        loadUsers();
    }

    private void loadUsers() {
        // This is the same endpoint and the same credential fields that the room and topic screens
        // send. The pp32 and keyword fields are left to putFilter, not put here.
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss12) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), String.valueOf(page));
        params.put(getString(R.string.pp53), "10");
        // putFilter runs after the page fields are put, so anything it puts under the same key as
        // those would replace them.
        putFilter(params);
        // The lambda handed to the error listener takes back the onLoadMore increment when page is
        // above 1.
        PostRequest request = new PostRequest(url, params, new UserSearchResponseListener(this), new UserSearchErrorListener(this, () -> { if (page > 1) page--; }));
        mApplication.addToRequestQueue(request, tag);
    }

    /** Whose users the list holds: those the keyword finds, of the screen's kind. */
    protected void putFilter(HashMap<String, String> params) {
        params.put(getString(R.string.pp32), type);
        params.put(getString(R.string.pp102), keyword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued under the tag that loadUsers uses.
        mApplication.cancelAll((Object) tag);
    }

    @OnItemClick(R.id.dynamic_search_more_user_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User info = (User) parent.getAdapter().getItem(position);
        // Only isdoctor "1" opens DoctorHomepageActivity, with the id as doctor_id. Any other
        // value, null included, opens HomepageActivity with user_id.
        if (TextUtils.equals("1", info.isdoctor)) {
            Intent intent = new Intent(this, DoctorHomepageActivity.class);
            intent.putExtra("doctor_id", info.userid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HomepageActivity.class);
            intent.putExtra("user_id", info.userid);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and turns pull-up loading back on before the first page is
        // requested again.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadUsers();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so loadUsers asks for the next page.
        page++;
        loadUsers();
    }
}
