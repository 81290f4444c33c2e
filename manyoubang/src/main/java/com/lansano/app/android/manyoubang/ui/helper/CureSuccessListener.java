/*
 * Handles a successful add-cure reply. It closes the progress dialog, takes the reply's "rows"
 * array and hands it back to the calling screen as a string extra with a result code, then
 * finishes the activity. If the reply cannot be parsed, a toast says adding failed and the screen
 * stays open.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The added cures (ss93) go back chosen (result 68, as JSON under "cure").
 */
class CureSuccessListener implements Response.Listener<String> {
    private final BaseActivity activity;
    private final String extra;
    private final int resultCode;

    CureSuccessListener(AddCureActivity activity) {
        this(activity, "cure", 68);
    }

    /**
     * Lets a screen reuse the same handling with its own extra key and result code.
     */
    CureSuccessListener(BaseActivity activity, String extra, int resultCode) {
        this.activity = activity;
        this.extra = extra;
        this.resultCode = resultCode;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        try {
            Intent data = new Intent();
            // The array is turned back into text with toString so the receiver gets a plain string
            // extra; a reply without "rows" throws JSONException and nothing is returned.
            data.putExtra(extra, new JSONObject(response).getJSONArray("rows").toString());
            activity.setResult(resultCode, data);
            activity.finish();
        } catch (JSONException e) {
            activity.showShortToast("添加失败");
        }
    }
}
