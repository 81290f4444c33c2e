/*
 * Volley error callback that only shows a short toast asking the user to retry the submission.
 * Nothing else is changed, so the typed text and the fragment's state stay as they were.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.widget.CheckBox;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * A text that could not be submitted stays in the input.
 */
class SubmitTextErrorListener implements Response.ErrorListener {
    private final HelperFragment fragment;

    SubmitTextErrorListener(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error argument is never read, so passing null is allowed, as
        // SubmitTextResponseListener does when the reply fails to parse.
        Toast.makeText(fragment.getActivity(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
