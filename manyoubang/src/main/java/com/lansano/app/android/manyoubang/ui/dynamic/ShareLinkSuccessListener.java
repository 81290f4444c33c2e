/*
 * Handles the share-link response on the topic detail screen. The body is wrapped in Answer, and
 * its url field is stored on the activity. The url is copied to the clipboard only when the
 * listener was built with copy set to true.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The topic's web link (ss138) is kept for sharing, and copied when the copy item asked for it.
 */
class ShareLinkSuccessListener implements Response.Listener<String> {
    private final TopicDetailActivity activity;
    /**
     * True for the copy action; it decides whether the user hears about the result at all.
     */
    private final boolean copy;

    ShareLinkSuccessListener(TopicDetailActivity activity, boolean copy) {
        this.activity = activity;
        this.copy = copy;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        String url = answer.json.optString("url");
        // A failed answer or an empty url leaves shareUrl unchanged. Only the copy path shows the
        // server's message, so a request without copy fails without any toast.
        if (!answer.success || TextUtils.isEmpty(url)) {
            if (copy) activity.showShortToast(answer.message);
            return;
        }
        activity.shareUrl = url;
        if (copy) {
            // The android.text ClipboardManager takes plain text through setText.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
            activity.showShortToast(activity.getString(R.string.ISTR480));
        }
    }
}
