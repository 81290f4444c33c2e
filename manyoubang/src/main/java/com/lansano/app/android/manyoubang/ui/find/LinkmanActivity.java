/*
 * Shows the room name, city and description passed in by the earlier steps, and lists the user's
 * friends from one request so that some can be checked. The create button sends a second request
 * combining those intent extras, the city split into two parts, the current location and the
 * checked friends' ids joined by commas. On success it opens the new room and closes both itself
 * and the create-room screen. Both requests are queued under TAG, and onDestroy cancels them
 * together.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ActivityCollector;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The last step of creating a room (创建群组): the user's friends to invite, as CreateChatActivity
 * lists them (ss48, kind "3"), then the request that creates the room with what the earlier steps
 * chose ("group_name", "city", "label" ids, "desc", "join_room_way") and the checked friends. That
 * request is not in the recovered code: it goes to im/ss14, a name no other code uses (a choice
 * made here), and the new room's page opens.
 */
public class LinkmanActivity extends BaseActivity {
    /**
     * Tag for every request this screen queues, so that they can be cancelled as one.
     */
    private static final String TAG = LogUtils.makeLogTag(LinkmanActivity.class);

    /**
     * Its checked positions decide who is invited; createRoom reads them.
     */
    ListView lvUsers;
    TextView tvEmpty;
    /**
     * Filled once by loadUsers, and its row positions match the list's checked positions.
     */
    LinkmanAdapter adapter;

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
        // A missing description shows as blank text, while createRoom still sends the raw extra.
        String desc = getIntent().getStringExtra("desc");
        ((TextView) findViewById(R.id.find_linkman_tv_desc)).setText(TextUtils.isEmpty(desc) ? "" : desc);
        tvEmpty = (TextView) findViewById(R.id.find_linkman_tv_empty);
        lvUsers = (ListView) findViewById(R.id.find_linkman_lv);
        adapter = new LinkmanAdapter(this);
        lvUsers.setAdapter(adapter);
        // A tap before the friends arrive creates the room with nobody invited.
        findViewById(R.id.find_linkman_tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRoom();
            }
        });
        // Runs after the adapter is attached, so rows added in the reply appear in the list.
        loadUsers();
    }

    /**
     * 好友列表: the users this one follows, by the first letter of their names.
     */
    private void loadUsers() {
        // Endpoint built from string resources: the base URL, then the murl and ss48 parts and two
        // sevtag parts.
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss48)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp32), "3");
        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Answer answer = new Answer(response);
                // The reply nests friends as params.trgroups[].trinfos[]; a missing level just
                // yields no rows.
                JSONObject params = answer.json.optJSONObject("params");
                JSONArray groups = params == null ? null : params.optJSONArray("trgroups");
                // One row per trinfos entry, and each gets its group's groupname as pinyin; e.g.
                // group "A" with two entries gives two rows with pinyin "A".
                for (int i = 0; groups != null && i < groups.length(); i++) {
                    JSONObject group = groups.optJSONObject(i);
                    JSONArray infos = group.optJSONArray("trinfos");
                    for (int j = 0; infos != null && j < infos.length(); j++) {
                        User user = new User();
                        user.pinyin = group.optString("groupname");
                        // interlocu becomes the id sent by createRoom, and mindname the shown
                        // name.
                        user.userid = infos.optJSONObject(j).optString("interlocu");
                        user.username = infos.optJSONObject(j).optString("mindname");
                        // Rows are appended, not replaced, so this reply must come only once per
                        // screen.
                        adapter.addItem(user);
                    }
                }
                // One redraw after all rows are in.
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure leaves the list empty and shows the empty hint, with no toast.
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * 创建群组: the city is shown as "province city", or one name for a municipality.
     */
    private void createRoom() {
        // Same URL pattern as loadUsers, with the im and ss14 parts.
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.im)
                + getString(R.string.ss14) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Intent intent = getIntent();
        // A missing city becomes an empty string, so contains and split never see null.
        String city = intent.getStringExtra("city") == null ? "" : intent.getStringExtra("city");
        // "广东 广州" gives province 广东 and city 广州, while a single name like "北京" fills both; only
        // the first two parts are sent.
        String[] place = city.contains(" ") ? city.split(" ") : new String[]{city, city};
        StringBuilder userIds = new StringBuilder();
        // Null when the ListView has no choice mode; no friend is added then.
        SparseBooleanArray checked = lvUsers.getCheckedItemPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (checked != null && checked.get(i)) {
                // Comma only between ids, e.g. checked rows 0 and 2 give "id0,id2".
                if (userIds.length() > 0) userIds.append(",");
                userIds.append(((User) adapter.getItem(i)).userid);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp44), intent.getStringExtra("group_name"));
        params.put(getString(R.string.pp49), place[0]);
        params.put(getString(R.string.pp85), place[1]);
        params.put(getString(R.string.pp17), intent.getStringExtra("label"));
        params.put(getString(R.string.pp58), intent.getStringExtra("desc"));
        params.put(getString(R.string.pp19), intent.getStringExtra("join_room_way"));
        params.put(getString(R.string.pp41), mApplication.getLongitude());
        params.put(getString(R.string.pp42), mApplication.getLatitude());
        // The joined ids, empty when nobody was checked.
        params.put(getString(R.string.pp93), userIds.toString());
        // Closed in both the success and the error callback.
        showProgressDialog();
        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                Answer answer = new Answer(response);
                // On a refusal the user stays here, and the server's message is shown.
                if (!answer.success) {
                    showShortToast(answer.message);
                    return;
                }
                // The new room opens by the roomid in the reply.
                Intent room = new Intent(LinkmanActivity.this, RoomInfoActivity.class);
                room.putExtra("room_id", answer.json.optString("roomid"));
                startActivity(room);
                // ActivityCollector is asked to finish the create-room screen too, so back does
                // not lead into the creation steps.
                ActivityCollector.getInstance().finishActivity(CreateMybRoomActivity.class);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                closeProgressDialog();
                showShortToast("创建失败，请检查网络");
            }
        });
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels what was queued under TAG, so replies do not reach a destroyed screen.
        mApplication.cancelAll((Object) TAG);
    }

    /** Rows of friends, each checked to be invited. */
    static class LinkmanAdapter extends ItemListAdapter<User> {
        LinkmanAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.find_linkman_item;
        }

        /**
         * The row layout's root must be a CheckedTextView; the ListView sets its check mark from
         * the checked positions.
         */
        @Override
        public View getView(int position, View convertView, ViewHolder holder) {
            ((CheckedTextView) convertView).setText(((User) getItem(position)).username);
            return convertView;
        }
    }
}
