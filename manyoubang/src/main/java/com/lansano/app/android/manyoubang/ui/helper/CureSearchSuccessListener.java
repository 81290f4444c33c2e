/*
 * Handles a page of search results: the JSON object's "rows" array is parsed into cures and handed
 * to onDataLoaded. The adapter is created on first success, and the empty hint follows the
 * adapter's count after loading.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Cure;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the cures found (ss54, under "rows") goes into the list; none at all shows the empty hint.
 */
class CureSearchSuccessListener implements Response.Listener<String> {
    private final SearchCureActivity activity;

    CureSearchSuccessListener(SearchCureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The body must be a JSON object holding a "rows" array; that array is serialised
            // again and parsed by Gson into a Cure list.
            List<Cure> cures = new Gson().fromJson(new JSONObject(response).getJSONArray("rows").toString(),
                    new TypeToken<List<Cure>>() {}.getType());
            // The adapter is created and attached on the first good response and reused after
            // that.
            if (activity.adapter == null) {
                activity.adapter = new CureAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            }
            activity.onDataLoaded(activity.adapter, cures);
            // Checked on the adapter's total count after loading, so an empty later page keeps
            // earlier rows shown and the hint hidden.
            activity.tvEmpty.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } catch (JSONException | JsonParseException e) {
            activity.stopLoading();
            activity.showShortToast("加载失败");
        }
    }
}
