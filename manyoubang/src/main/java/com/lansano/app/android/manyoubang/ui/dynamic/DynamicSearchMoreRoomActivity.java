/*
 * Shows a paged list of rooms that a server search returns for a keyword passed in the intent.
 * onCreate binds views and calls init, which sets up the XListView, attaches a RoomListAdapter and
 * requests page 1. Pull-to-refresh resets the page to 1 and load-more advances it, then each calls
 * loadRooms to post again. Tapping a row opens RoomInfoActivity for that room. Requests carry this
 * screen's tag so onDestroy can cancel them.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.find.RoomInfoActivity;
import com.lansano.app.android.manyoubang.ui.find.RoomListAdapter;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

public class DynamicSearchMoreRoomActivity extends XListViewActivity {

    private static final String tag = LogUtils.makeLogTag(DynamicSearchMoreRoomActivity.class);
    /**
     * Page sent with each request. It starts at 1, onLoadMore raises it and onRefresh resets it.
     * The error callback lowers it but never below 1, so after a failed load of page 3 it reads 2
     * and the next load-more asks for 3 again.
     */
    private int                 page = 1;
    private String              keyword;
    RoomListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search_more_room);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        keyword = getIntent().getStringExtra("keyword");
        listView = (XListView) findViewById(R.id.dynamic_search_more_room_lv);
        setupListView();
        adapter = new RoomListAdapter(this,tag);
        listView.setAdapter(adapter);
        loadRooms();
    }

    private void loadRooms() {
        // The topic and user search screens build this same URL and the same access key, user id
        // and password fields; this screen differs by the "2" under pp32.
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss12) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp32), "2");
        params.put(getString(R.string.pp52), String.valueOf(page));
        params.put(getString(R.string.pp53), "10");
        params.put(getString(R.string.pp102), keyword);
        // The lambda handed to the error listener undoes the onLoadMore increment. The page > 1
        // guard keeps a failed first page at 1.
        PostRequest request = new PostRequest(url, params, new RoomSearchResponseListener(this), new RoomSearchErrorListener(this, () -> { if (page > 1) page--; }));
        mApplication.addToRequestQueue(request, tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests queued under the same tag that loadRooms uses.
        mApplication.cancelAll((Object) tag);
    }

    @OnItemClick(R.id.dynamic_search_more_room_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's RoomInfo supplies the room_id extra for RoomInfoActivity.
        RoomInfo info = (RoomInfo) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, RoomInfoActivity.class);
        intent.putExtra("room_id", info.roomid);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Goes back to the first page, marks a refresh in progress and turns pull-up loading back
        // on before the new first page is requested.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadRooms();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so loadRooms sends the next one.
        page++;
        loadRooms();
    }
}
