/*
 * Ends the friends list's loading state, rolls the page counter back and shows a network-error
 * toast when a page fails to load.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendsErrorListener implements Response.ErrorListener {
    private final FindFriendActivity activity;

    FriendsErrorListener(FindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        // Rolls back so the next load asks for this page again; page 1 never drops to 0.
        if (activity.pageNo > 1) activity.pageNo--;
        activity.showShortToast("加载失败，请检查网络");
    }
}
