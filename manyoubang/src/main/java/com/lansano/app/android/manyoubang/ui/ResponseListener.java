/*
 * Volley success callback for a FindFragment request. The whole response text is decoded by Gson
 * as a single Find object and handed to the fragment's friendAdapter through setData.
 */
package com.lansano.app.android.manyoubang.ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.Find;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;

/**
 * The find tab's recommendations (ss89) fill its list.
 */
class ResponseListener implements Response.Listener<String> {
    private final FindFragment fragment;

    ResponseListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // A body that Gson cannot parse throws JsonSyntaxException from this callback, because
        // nothing here catches it.
        fragment.friendAdapter.setData(new Gson().fromJson(response, Find.class));
    }
}
