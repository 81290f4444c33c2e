/*
 * Failure callback for a page of DrugDetailActivity's comments. It ends the list's loading state,
 * lowers the page counter and shows a network toast.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentsErrorListener implements Response.ErrorListener {
    private final DrugDetailActivity activity;

    CommentsErrorListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        // The counter is lowered only above 1: for example, 3 becomes 2 while 1 stays 1, so it
        // never drops below 1 here.
        if (activity.pageIndex > 1) activity.pageIndex--;
        activity.showShortToast("评论加载失败，请检查网络");
    }
}
