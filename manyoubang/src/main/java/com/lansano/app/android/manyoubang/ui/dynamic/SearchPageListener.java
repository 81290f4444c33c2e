/*
 * Parses the response with org.json, turns each row under the configured key into type through
 * Gson, and hands the list to the activity's onDataLoaded for the given adapter. Refusals and JSON
 * errors both stop the loading indicators; only a refusal shows a message.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of one kind of the search's results (ss12: {success, message, params: {key: [rows]}})
 * goes into the screen's list; a refused search shows the server's message.
 */
class SearchPageListener<T> implements Response.Listener<String> {
    private final XListViewActivity<T> activity;
    private final ItemListAdapter<T> adapter;
    private final String key;
    private final Class<T> type;

    SearchPageListener(XListViewActivity<T> activity, ItemListAdapter<T> adapter, String key, Class<T> type) {
        this.activity = activity;
        this.adapter = adapter;
        this.key = key;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // "success" is compared as a string; org.json's getString also turns a JSON boolean
            // true into "true", so either form passes.
            if (!"true".equals(json.getString("success"))) {
                activity.stopLoading();
                activity.showShortToast(json.getString("message"));
                return;
            }
            // A missing params object or a missing key throws JSONException, which is caught below
            // and only stops loading.
            JSONArray rows = json.getJSONObject("params").getJSONArray(key);
            List<T> list = new ArrayList<>();
            Gson gson = new Gson();
            for (int i = 0; i < rows.length(); i++) {
                list.add(gson.fromJson(rows.getJSONObject(i).toString(), type));
            }
            activity.onDataLoaded(adapter, list);
        } catch (JSONException e) {
            activity.stopLoading();
        }
    }
}
