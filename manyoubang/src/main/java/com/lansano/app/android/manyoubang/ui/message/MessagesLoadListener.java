package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.MyxmMsg;
import com.lansano.app.android.manyoubang.utils.Answer;

import java.util.List;

/**
 * A page of the conversation (ss102) goes above the rows shown, and its newest row is shown: on
 * the first page the newest of all, on an older one the row just above those seen before.
 */
class MessagesLoadListener implements Response.Listener<String> {
    private final MYXMActivity activity;

    MessagesLoadListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.swipeLayout.setRefreshing(false);
        activity.loadingMore = false;
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        List<MyxmMsg> page = MessageAdapter.parse(answer);
        activity.messageAdapter.addOlder(page);
        activity.mListView.setSelection(page.size() - 1);
    }
}
