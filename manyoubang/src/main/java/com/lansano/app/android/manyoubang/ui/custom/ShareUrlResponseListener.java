package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The cure's web link (ss138) is kept for sharing, and copied when the copy item asked for it.
 */
class ShareUrlResponseListener implements Response.Listener<String> {
    private final CureDetailActivity activity;
    private final boolean copy;

    ShareUrlResponseListener(CureDetailActivity activity, boolean copy) {
        this.activity = activity;
        this.copy = copy;
    }

    @Override
    public void onResponse(String response) {
        String url = link(activity, response, copy);
        if (url != null) activity.shareUrl = url;
    }

    /**
     * The answer's link, copied if asked; null when it gives none (its message shown if copying).
     */
    static String link(BaseActivity activity, String response, boolean copy) {
        Answer answer = new Answer(response);
        String url = answer.json.optString("url");
        if (!answer.success || TextUtils.isEmpty(url)) {
            if (copy) activity.showShortToast(answer.message);
            return null;
        }
        if (copy) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
            activity.showShortToast(activity.getString(R.string.ISTR480));
        }
        return url;
    }
}
