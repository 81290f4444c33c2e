/*
 * Lists a user's rooms in sections. init wires the pinned-header list to MybRoomAdapter and a
 * row-click handler, then loadRooms posts one request. Gson parses the reply into MybRoom, its
 * rows go to the adapter, and the empty hint shows when no section results. The user id comes from
 * the overridable userId(), so a subclass can list another user's rooms through the same flow.
 * Requests carry TAG and are cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MybRoom;
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.find.MybRoomAdapter;
import com.lansano.app.android.manyoubang.ui.find.RoomInfoActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的群组, opened from the "my" tab: the rooms the user is in (ss29, as the post screen's room
 * picker lists them), in sections of their disease groups; a room opens its page.
 */
public class MyRoomActivity extends BaseActivity {
    private static final String TAG = LogUtils.makeLogTag(MyRoomActivity.class);

    /**
     * Package-private view fields, set once in init before any request is made.
     */
    FindSearchPinnedHeaderListView listView;
    TextView tvEmpty;
    MybRoomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_room);
        init();
    }

    @Override
    protected void init() {
        tvEmpty = (TextView) findViewById(R.id.my_room_tv_empty);
        listView = (FindSearchPinnedHeaderListView) findViewById(R.id.my_room_lv);
        adapter = new MybRoomAdapter(this);
        listView.setAdapter(adapter);
        // Header taps do nothing; only a row tap opens a room.
        listView.setOnItemClickListener(new FindSearchPinnedHeaderListView.SectionItemClickListener() {
            @Override
            public void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id) {
            }

            @Override
            public void onSectionItemClick(AdapterView<?> parent, View view, int section, int index, long id) {
                Intent intent = new Intent(MyRoomActivity.this, RoomInfoActivity.class);
                // The item at (section, index) is cast to RoomInfo, so the adapter must hold
                // RoomInfo rows; its roomid goes to RoomInfoActivity as "room_id".
                intent.putExtra("room_id", ((RoomInfo) adapter.getItem(section, index)).roomid);
                startActivity(intent);
            }
        });
        loadRooms();
    }

    private void loadRooms() {
        // The endpoint path is built by appending these string resources to the base URL in this
        // order.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss29)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        // Uses userId() rather than the application's id, so an override changes whose rooms are
        // requested while the access key and password stay the logged-in user's.
        params.put(getString(R.string.pp43), userId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // This key is always sent as an empty string.
        params.put(getString(R.string.pp102), "");
        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MybRoom rooms;
                try {
                    // A syntax error and a null result, which Gson gives for an empty body, both
                    // end in the failure toast and leave the list unchanged.
                    rooms = new Gson().fromJson(response, MybRoom.class);
                } catch (JsonSyntaxException e) {
                    rooms = null;
                }
                if (rooms == null) {
                    showShortToast("加载失败");
                    return;
                }
                adapter.setGroups(rooms.rows);
                // Emptiness is judged by section count after setGroups, so zero groups shows the
                // hint and any group hides it.
                tvEmpty.setVisibility(adapter.getSectionCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showShortToast("加载失败，请检查网络");
            }
        });
        mApplication.addToRequestQueue(request, TAG);
    }

    /** The user whose rooms are listed: the one logged in. */
    protected String userId() {
        return mApplication.getUserId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by TAG drops pending replies, so onResponse never touches this destroyed
        // activity's views.
        mApplication.cancelAll((Object) TAG);
    }
}
