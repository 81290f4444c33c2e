/*
 * On a network failure while loading one type's labels, this hides the progress bar and shows a
 * toast; the labels and header already on screen stay.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A type's labels could not be loaded.
 */
class TypeTagsErrorListener implements Response.ErrorListener {
    private final MyCustomLabelActivity activity;

    TypeTagsErrorListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.pbContent.setVisibility(View.GONE);
        activity.showShortToast("标签加载失败，请检查网络");
    }
}
