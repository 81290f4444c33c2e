/*
 * Paged list screen that fetches entries from the server into a DynamicListAdapter, sending a page
 * number and a fixed count of 10 with each request. init attaches the adapter and loads page 1.
 * Pull-to-refresh resets to page 1, and load-more advances the page before requesting. The page
 * counter is shared by these paths and by the error callback, which undoes a load-more step.
 * Tapping an entry opens HomepageActivity for the entry's peer_userid.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Notice;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.find.DynamicListAdapter;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

public class MybRoomDynamicActivity extends XListViewActivity {
    private static final String logTag = LogUtils.makeLogTag(MybRoomDynamicActivity.class);
    DynamicListAdapter adapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_myb_room_dynamic);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // listView is inherited from XListViewActivity and must be assigned before setupListView
        // runs.
        listView = (XListView) findViewById(R.id.myb_room_dynamic_lv);
        setupListView();
        adapter = new DynamicListAdapter(this, logTag);
        listView.setAdapter(adapter);
        loadDynamics();
    }

    private void loadDynamics() {
        String url = ApiConfig.HOST_URL + getString(R.string.murl) + getString(R.string.ss30) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "10");

        // On failure the lambda steps page back by one but never below 1. A failed load of page 3
        // leaves page at 2, so the next load-more asks for page 3 again; a failed refresh keeps
        // page at 1.
        PostRequest request = new PostRequest(url, params, new RoomDynamicListener(this), new TopicListErrorListener(this, () -> { if (page > 1) page--; }));

        mApplication.addToRequestQueue(request, logTag);
    }

    @OnItemClick(R.id.myb_room_dynamic_lv) public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are cast to Notice, and a null item opens nothing.
        Notice notice = (Notice) parent.getAdapter().getItem(position);
        if (notice != null) {
            Intent intent = new Intent(this, HomepageActivity.class);
            intent.putExtra("user_id", notice.peer_userid);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // refreshing is set and pull-load is re-enabled before the page 1 request goes out.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadDynamics();
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request, and a failed request steps it back.
        page++;
        loadDynamics();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancels the requests still queued under logTag; the null check covers the case where
        // mApplication was never set.
        if (mApplication != null) {
            mApplication.cancelAll(logTag);
        }
    }
}
