/*
 * When the assistant request fails at the network level, the fragment shows a retry message saying
 * the network is poor. This listener parses nothing and changes no other state.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.widget.CheckBox;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Without the reply the assistant offers to try again.
 */
class HelperErrorListener implements Response.ErrorListener {
    private final HelperFragment fragment;

    HelperErrorListener(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The same retry path is used when a reply arrives but holds no rows.
        fragment.showRetryMessage("网络不给力，请重试");
    }
}
