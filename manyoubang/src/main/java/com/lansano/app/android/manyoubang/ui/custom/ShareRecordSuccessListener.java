package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;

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
        String url = ShareUrlResponseListener.link(activity, response, toCopy);
        if (url != null) activity.shareUrl = url;
    }
}
