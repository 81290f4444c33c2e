/*
 * When a topic page request fails, this stops loading, steps the page index back and shows a
 * network toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyTopicsErrorListener implements Response.ErrorListener {
    private final MyTopicActivity activity;

    MyTopicsErrorListener(MyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        // The page index never drops below 1, so 3 becomes 2 while 1 stays 1.
        if (activity.pageIndex > 1) activity.pageIndex--;
        activity.showShortToast("加载失败，请检查网络");
    }
}
