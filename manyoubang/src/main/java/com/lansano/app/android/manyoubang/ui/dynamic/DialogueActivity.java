/*
 * Shows the replies in one comment thread. init reads the topic, group, type and comment ids from
 * the starting intent and gives the first three to a DialogueAdapter, which it attaches to the
 * list. It then calls loadDialogue, which fetches the replies for the comment id and passes them
 * to that adapter through setData. Failures only show a toast, and onDestroy cancels requests
 * tagged with TAG.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.TopicComment;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @交谈详情界面
 */
public class DialogueActivity extends GestureActivity {

    /**
     * 打印TAG
     */
    private static final String TAG = LogUtils.makeLogTag(DialogueActivity.class);

    @Bind(R.id.dynamic_dialogue_lv) ListView mListView;
    /**
     * Attached before the request is queued; the response callback reuses this same instance
     * rather than creating a new adapter.
     */
    DialogueAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_dialogue);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init(){
        Intent intent = getIntent();
        String topicId = intent.getStringExtra("topic_id");
        String groupId = intent.getStringExtra("group_id");
        String typeId = intent.getStringExtra("type_id");
        String commentId = intent.getStringExtra("comment_id");
        adapter = new DialogueAdapter(this, topicId, groupId, typeId);
        mListView.setAdapter(adapter);
        loadDialogue(commentId);
    }

    /**
     * Sends the stored access key, user id and password together with commentConverId, which init
     * takes from the "comment_id" extra.
     */
    private void loadDialogue(String commentConverId){
        String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss34) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp9), commentConverId);
        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // Only the exact string "true" counts as success; anything else shows the
                    // server's message.
                    if (jsonObject.getString("success").equals("true")) {
                        JSONObject params = jsonObject.getJSONObject("params");
                        JSONArray replymulsArray = params.getJSONArray("replymuls");
                        // isNull(0) is true for an empty array as well as for a leading JSON null,
                        // so a thread with no replies leaves the adapter's previous data in place.
                        if (!replymulsArray.isNull(0)) {
                            List<TopicComment> replymuls = new ArrayList<TopicComment>();
                            // Every element must be an object with all five string fields; one
                            // missing field throws JSONException, and the whole load ends in the
                            // failure toast with nothing shown.
                            for (int i = 0; i < replymulsArray.length(); i++) {
                                JSONObject obj = replymulsArray.getJSONObject(i);
                                TopicComment comment = new TopicComment();
                                comment.objectid = obj.getString("objectid");
                                comment.sendusname = obj.getString("sendusname");
                                comment.sendusface = obj.getString("sendusface");
                                comment.sendtime = obj.getString("sendtime");
                                comment.sendmsg = obj.getString("sendmsg");
                                replymuls.add(comment);
                            }
                            adapter.setData(replymuls);
                            // Makes the list re-read the adapter after setData has given it the
                            // new replies.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showShortToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("加载失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showShortToast("加载失败");
            }
        });
        // Tagged with TAG so that onDestroy's cancelAll(TAG) reaches it.
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(TAG);
    }
}
