/*
 * Handles the reply to an upload from MYXMActivity. A failure toasts the server's message. A
 * success parses the answer into messages, appends each one to the activity's adapter, then
 * scrolls the list to the end.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.MyxmMsg;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The server kept what was sent (ss104); the assistant's answer to it is listed below it.
 */
class UploadListener implements Response.Listener<String> {
    private final MYXMActivity activity;

    UploadListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            // Returning here keeps a refused upload from touching the list or its scroll position.
            return;
        }
        for (MyxmMsg msg : MessageAdapter.parse(answer)) activity.messageAdapter.addMessage(msg);
        // Selects the last row, count minus one, so the appended replies are visible; for example,
        // 5 rows selects position 4.
        activity.mListView.setSelection(activity.messageAdapter.getCount() - 1);
    }
}
