/*
 * Runs a combined search and shows the results as sections of one pinned-header list.
 * requestSearch posts the keyword and parses six arrays from the response: drawgroups, casecures,
 * findcures, topics, drawsameusers and drawfollowusers. It adds up to three matching local chat
 * rooms from searchLocalChats, then hands all of it to bindResultClicks and to the
 * SearchResultAdapter. The empty image shows when the adapter has nothing or the search fails. A
 * keyword passed in the "keyword" extra is searched at once; otherwise a search starts from the
 * keyboard's search key or Enter.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.entity.Group;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @动态搜索界面
 */
public class DynamicSearchActivity extends GestureActivity {

    /**
     * 打印TAG
     */
    private static final String TAG = LogUtils.makeLogTag(DynamicSearchActivity.class);

    /**
     * Shown after an empty result, an unsuccessful response or a parse failure, and hidden only
     * when a search yields rows; a network error leaves it as it was.
     */
    @Bind(R.id.dynamic_search_empty) ImageView ivEmpty;
    @Bind(R.id.dynamic_search_lv) FindSearchPinnedHeaderListView mPListView;
    @Bind(R.id.common_header_search_edt) EditText edtSearch;
    /**
     * Created once in init and reused; each search hands it new sections through setData.
     */
    SearchResultAdapter adapter;
    /**
     * The latest submitted keyword. requestSearch sends it, and the click listener reads this
     * field when a row is tapped, not when the results were bound.
     */
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init(){
        adapter = new SearchResultAdapter(this, TAG);
        mPListView.setAdapter(adapter);
        // 初始化关键词
        keyword = getIntent().getStringExtra("keyword");
        // TextUtils.isEmpty covers a missing extra (null) as well as ""; in that case nothing is
        // searched until the user submits.
        if (!TextUtils.isEmpty(keyword)) {
            // 如果关键词不为空，请求搜索
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            edtSearch.setText(keyword);
            // Puts the cursor after the inserted text, because edtSearch.length() is the text
            // length.
            edtSearch.setSelection(edtSearch.length());
            requestSearch();
        }
        edtSearch.setHint("请输入搜索关键词");
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search key or an Enter key-down submits; key-up is not matched, so one Enter
                // press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = edtSearch.getText().toString();
                    edtSearch.setText(keyword);
                    edtSearch.setSelection(edtSearch.length());
                    requestSearch();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.common_header_search_cancel)
    public void onCancelClick(View view){
        finish();
    }

    /**
     * Shows the progress dialog, which the success, failure, parse-error and network-error paths
     * each close. The request sends the stored access key, user id and password, the fixed value
     * "0" under pp32, and the current keyword.
     */
    final void requestSearch(){
        showProgressDialog();
        String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss12) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp32), "0");
        params.put(getString(R.string.pp102), keyword);
        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (jsonObject.getString("success").equals("true")) {
                        JSONObject params = jsonObject.getJSONObject("params");

                        // 话题
                        JSONArray topicsArray = params.getJSONArray("topics");
                        final List<Topic> topics = new ArrayList<>();
                        // isNull(0) is also true for an empty array, so an empty section stays an
                        // empty list; each array below is guarded the same way.
                        if (!topicsArray.isNull(0)) {
                            for (int i = 0; i < topicsArray.length(); i++) {
                                JSONObject obj = topicsArray.getJSONObject(i);
                                Topic topic = new Topic();
                                topic.topicid = obj.getString("topicid");
                                // Every topic gets the fixed type id "20" rather than one read
                                // from the response; the click handler passes it on as "type_id".
                                topic.typeid = "20";
                                topic.groupid = obj.getString("groupid");
                                topic.topicname = obj.getString("topicname");
                                topics.add(topic);
                            }
                        }
                        // 同病人
                        JSONArray drawsameusersArray = params.getJSONArray("drawsameusers");
                        final List<User> drawsameusers = new ArrayList<>();
                        if (!drawsameusersArray.isNull(0)) {
                            for (int i = 0; i < drawsameusersArray.length(); i++) {
                                JSONObject obj = drawsameusersArray.getJSONObject(i);
                                User user = new User();
                                user.interlocu = obj.getString("interlocu");
                                user.username = obj.getString("mindname");
                                drawsameusers.add(user);
                            }
                        }
                        // 同关注人
                        JSONArray drawfollowusers = params.getJSONArray("drawfollowusers");
                        final List<User> drawfollowuses = new ArrayList<>();
                        if (!drawfollowusers.isNull(0)) {
                            for (int i = 0; i < drawfollowusers.length(); i++) {
                                JSONObject obj = drawfollowusers.getJSONObject(i);
                                User user = new User();
                                user.interlocu = obj.getString("interlocu");
                                user.username = obj.getString("mindname");
                                drawfollowuses.add(user);
                            }
                        }
                        // 症状
                        List<Cure> caseCures = new ArrayList<>();
                        JSONArray caseCuresArray = params.getJSONArray("casecures");
                        if (!caseCuresArray.isNull(0)) {
                            for (int i = 0; i < caseCuresArray.length(); i++) {
                                JSONObject obj = caseCuresArray.getJSONObject(i);
                                Cure cure = new Cure();
                                cure.incontext = obj.getString("incontext");
                                cure.cureid = obj.getString("cureid");
                                caseCures.add(cure);
                            }
                        }
                        // 用药
                        List<Cure> findCures = new ArrayList<>();
                        JSONArray findCuresArray = params.getJSONArray("findcures");
                        if (!findCuresArray.isNull(0)) {
                            for (int i = 0; i < findCuresArray.length(); i++) {
                                JSONObject obj = findCuresArray.getJSONObject(i);
                                Cure cure = new Cure();
                                cure.incontext = obj.getString("incontext");
                                cure.cureid = obj.getString("cureid");
                                findCures.add(cure);
                            }
                        }
                        // 帖吧
                        List<Group> drawgroups = new ArrayList<>();
                        JSONArray drawgroupsArray = params.getJSONArray("drawgroups");
                        if (!drawgroupsArray.isNull(0)) {
                            for (int i = 0; i < drawgroupsArray.length(); i++) {
                                JSONObject obj = drawgroupsArray.getJSONObject(i);
                                Group group = new Group();
                                group.grouptitle = obj.getString("grouptitle");
                                group.grouprebook = obj.getString("grouprebook");
                                group.groupid = obj.getString("groupid");
                                drawgroups.add(group);
                            }
                        }
                        // 聊天记录
                        List<HashMap<String, String>> chats = searchLocalChats(keyword);

                        // Both calls pass null for the room-info list. The click listener gets the
                        // same lists the adapter shows, so its indexes line up with the adapter's
                        // sections.
                        bindResultClicks(drawgroups, caseCures, findCures, topics, drawsameusers, drawfollowuses, null, chats);
                        adapter.setData(drawgroups, caseCures, findCures, topics, drawsameusers, drawfollowuses, null, chats);
                        closeProgressDialog();
                        // adapter.isEmpty is read after setData, so it reflects the sections just
                        // set.
                        if (adapter.isEmpty()) ivEmpty.setVisibility(View.VISIBLE);
                        else{
                            ivEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        ivEmpty.setVisibility(View.VISIBLE);
                        closeProgressDialog();
                        showShortToast(message);
                    }
                } catch (JSONException e) {
                    // A parse failure shows the empty image without a toast, and the previous
                    // results stay in the adapter.
                    e.printStackTrace();
                    ivEmpty.setVisibility(View.VISIBLE);
                    closeProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only closes the dialog: there is no toast, and ivEmpty and the
                // list keep their state.
                closeProgressDialog();
            }
        });
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * Maps a flat position to its section; p is the start index of that section. Cure and drug rows
     * always open the "more" screens. In the topic and user sections, the row is position-(p+1),
     * which skips the section's header row. Example: if p is 7 and position is 9, the topic is
     * topics.get(1).
     */
    final void bindResultClicks(final List<Group> drawgroups, final List<Cure> caseCures, final List<Cure> findCures, final List<Topic> topics, final List<User> drawsameusers, final List<User> drawfollowuses, final List<RoomInfo> roominfos, final List<HashMap<String, String>> chats){
        // Each successful search replaces the list's click listener, so taps always index the
        // lists from the latest results.
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                int p = adapter.getSectionStartIndex(position);
                int section = adapter.getSectionForPosition(position);
                if (section == 0) {
                    // When section 0 starts at position 0, p is 0 and position-1 is the same
                    // header-skipping rule: position 1 opens drawgroups.get(0).
                    String groupId = drawgroups.get(position-1).groupid;
                    intent = new Intent(DynamicSearchActivity.this, HabitantActivity.class);
                    intent.putExtra("group_id", groupId);
                } else if (section == 1) {
                    // The tapped row is not used; sections 1 and 2 each open a more screen that
                    // searches the keyword again.
                    intent = new Intent(DynamicSearchActivity.this, DynamicSearchMoreCureActivity.class);
                    intent.putExtra("keyword", keyword);
                } else if (section == 2) {
                    intent = new Intent(DynamicSearchActivity.this, DynamicSearchMoreDrugActivity.class);
                    intent.putExtra("keyword", keyword);
                } else if (section == 3) {
                    String topicId = topics.get(position-(p+1)).topicid;
                    String groupId = topics.get(position-(p+1)).groupid;
                    String typeId = topics.get(position-(p+1)).typeid;
                    intent = new Intent(DynamicSearchActivity.this, TopicDetailActivity.class);
                    intent.putExtra("tag", TAG);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("type_id", typeId);
                    intent.putExtra("topic_id", topicId);
                    intent.putExtra("card_type", "11");
                } else if (section == 4) {
                    String typeId = drawsameusers.get(position-(p+1)).typeid;
                    String userId = drawsameusers.get(position-(p+1)).interlocu;
                    String userName = drawsameusers.get(position-(p+1)).username;
                    intent = new Intent(DynamicSearchActivity.this, FriendHabitantActivity.class);
                    // This branch differs from section 5 only in its list and in the "from_type"
                    // extra, which is "find" here and "follow" there.
                    intent.putExtra("from_type", "find");
                    intent.putExtra("type_id", typeId);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("user_name", userName);
                    intent.putExtra("tag", TAG);
                } else if (section == 5) {
                    String typeId = drawfollowuses.get(position-(p+1)).typeid;
                    String userId = drawfollowuses.get(position-(p+1)).interlocu;
                    String userName = drawfollowuses.get(position-(p+1)).username;
                    intent = new Intent(DynamicSearchActivity.this, FriendHabitantActivity.class);
                    intent.putExtra("from_type", "follow");
                    intent.putExtra("type_id", typeId);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("user_name", userName);
                    intent.putExtra("tag", TAG);
                } else if (section == 6) {
                    return;
                } else {
                    intent = new Intent(DynamicSearchActivity.this, DynamicSearchMsgMoreActivity.class);
                    intent.putExtra("keyword", keyword);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Finds local chat rows whose content contains keyword, leaving out type "sysmsg", oldest
     * addtime first, and folds them into at most three room entries. A chat counts only if some
     * Message row has its room id, and that row supplies the room name, face and type. Reaching a
     * fourth distinct room sets the adapter's more-chats flag to "1" and stops the scan.
     */
    final List<HashMap<String, String>> searchLocalChats(String keyword){
        // Uses the app's local database file "MYB.db".
        DbUtils db = DbUtils.create(this, "MYB.db");
        List<HashMap<String, String>> result = new ArrayList<>();
        try {
            // keyword is placed in a LIKE pattern as %keyword%, so % and _ in the typed text act
            // as wildcards.
            List<Chat> chats = db.findAll(Selector.from(Chat.class).where("content", "like", "%" + keyword + "%").and("type", "!=", "sysmsg").orderBy("addtime"));
            if (chats != null) {
                int size = chats.size();
                for (int i = 0; i < size; i++) {
                    Chat chat = chats.get(i);
                    // Only the first Message with this room id is read; chats whose room has no
                    // Message are skipped.
                    Message message = db.findFirst(Selector.from(Message.class).where("roomid", "=", chat.roomid));
                    if (message != null) {
                        // 除重
                        boolean isExist = false;
                        for (HashMap<String, String> data : result) {
                            // A room is treated as already listed if an existing entry has this
                            // room id.
                            if (TextUtils.equals(data.get("room_id"), chat.roomid)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            // count covers every matching chat in the room across the whole
                            // result, so each room is reported once with its total. Example: three
                            // hits in room R give one entry with total_count "3" and content
                            // "3条相关聊天记录", while a single hit shows that chat's own content.
                            int count = 0;
                            for (int j = 0; j < size; j++) {
                                if (TextUtils.equals(chats.get(j).roomid, chat.roomid)) count++;
                            }
                            HashMap<String, String> map = new HashMap<>();
                            // user_id comes from the room's first matching chat in addtime order.
                            map.put("user_id", chat.userid);
                            map.put("room_id", chat.roomid);
                            map.put("room_name", message.roomname);
                            map.put("room_face", message.roomface);
                            map.put("type_id", message.typeid);
                            map.put("total_count", String.valueOf(count));
                            if (count > 1) {
                                map.put("content", count + "条相关聊天记录");
                            } else {
                                map.put("content", chat.content);
                            }
                            // The check runs only for a room not yet listed, so "1" means a fourth
                            // distinct room matched; the loop stops there without looking at later
                            // rooms.
                            if (result.size() < 3) {
                                result.add(map);
                            } else {
                                adapter.setHasMoreChats("1");
                                break;
                            }
                        }
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll(TAG) covers requestSearch's request; searchLocalChats finishes before
        // returning, so it has nothing to cancel.
        mApplication.cancelAll(TAG);
    }
}
