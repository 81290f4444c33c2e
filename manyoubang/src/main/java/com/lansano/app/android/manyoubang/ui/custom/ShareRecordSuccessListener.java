package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The drug's web link (ss138) is kept for sharing, and copied when the copy item asked for it.
 */
class ShareRecordSuccessListener implements Response.Listener<String> {
    private final DrugDetailActivity activity;
    private final boolean toCopy;

    ShareRecordSuccessListener(DrugDetailActivity activity, boolean toCopy) {
        this.activity = activity;
        this.toCopy = toCopy;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        String url = answer.json.optString("url");
        if (!answer.success || TextUtils.isEmpty(url)) {
            if (toCopy) activity.showShortToast(answer.message);
            return;
        }
        activity.shareUrl = url;
        if (toCopy) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
            activity.showShortToast(activity.getString(R.string.ISTR480));
        }
    }
}
