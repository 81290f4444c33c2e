/*
 * On a network failure while loading label types, this hides the content progress bar and shows a
 * toast, leaving the type list as it was.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The label types could not be loaded.
 */
class TagsErrorListener implements Response.ErrorListener {
    private final MyCustomLabelActivity activity;

    TagsErrorListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.pbContent.setVisibility(View.GONE);
        activity.showShortToast("加载失败，请检查网络");
    }
}
