/*
 * Parses the reply into a Helper with Gson, shows its first item through the fragment and, when
 * isdone is "1", opens the rating dialog.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.text.TextUtils;
import android.widget.CheckBox;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The assistant's reply (ss47): its rows are shown one by one; a finished conversation asks for a rating.
 */
class HelperResponseListener implements Response.Listener<String> {
    private final HelperFragment fragment;

    HelperResponseListener(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Helper helper = new Gson().fromJson(response, Helper.class);
        // A missing level or an empty rows list counts as no answer and offers a retry, so
        // showItem is never given an empty reply.
        if (helper == null || helper.items == null || helper.items.rows == null || helper.items.rows.isEmpty()) {
            fragment.showRetryMessage("小助手没有回答，请重试");
            return;
        }
        // Index 0 starts the display at the first row.
        fragment.showItem(helper, 0);
        // isdone is compared as text, so null or any value other than "1" skips the rating dialog.
        if (TextUtils.equals("1", helper.isdone)) fragment.showStarDialog();
    }
}
