/*
 * On a failed load of collected topics, this stops the loading indicator and steps the page number
 * back, never below 1, so the next load asks for that page again.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicCollectErrorListener implements Response.ErrorListener {
    private final CollectTopicFragment fragment;

    TopicCollectErrorListener(CollectTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.stopLoading();
        if (fragment.page > 1) fragment.page--;
    }
}
