/*
 * Sends the delete request for one comment through the app's Volley queue and, on success, removes
 * that comment's row from the topic adapter. The request carries the stored access key, user id
 * and password plus the topic and comment ids. A refusal shows the server's message, and a network
 * failure shows a toast; in both cases the list is left unchanged.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import java.util.HashMap;

/**
 * Deletes the user's own comment (ss37, card type "12" as for comments) and drops its row.
 */
class ReplyDeleteClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;
    private final Topic reply;
    private final int position;

    ReplyDeleteClickListener(TopicDetailActivity activity, Topic reply, int position) {
        this.activity = activity;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.replyDialog.dismiss();
        String url = ApiConfig.baseUrl + activity.getString(R.string.murl) + activity.getString(R.string.ss37)
                + activity.getString(R.string.sevtag1) + activity.getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(activity.getString(R.string.ak), activity.mApplication.getAccessKey());
        params.put(activity.getString(R.string.pp43), activity.mApplication.getUserId());
        params.put(activity.getString(R.string.pp45), activity.mApplication.getPassword());
        params.put(activity.getString(R.string.pp35), "12");
        params.put(activity.getString(R.string.pp36), activity.topicId);
        params.put(activity.getString(R.string.pp11), reply.id);
        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Answer answer = new Answer(response);
                // Answer parses the raw response; its success flag alone decides between showing
                // answer.message and removing the row.
                if (!answer.success) {
                    activity.showShortToast(answer.message);
                    return;
                }
                // Precondition: position still indexes this comment's row, as it did when the
                // listener was created with the dialog.
                activity.topicAdapter.removeItem(position);
                activity.topicAdapter.notifyDataSetChanged();
                activity.showShortToast("删除成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This covers a network or HTTP failure: the row stays, and the user is asked to
                // check the network.
                activity.showShortToast("删除失败，请检查网络");
            }
        });
        // The request is tagged with TopicDetailActivity.REQUEST_TAG, so it is grouped with that
        // screen's other requests for cancelling by tag.
        activity.mApplication.addToRequestQueue(request, TopicDetailActivity.REQUEST_TAG);
    }
}
