/*
 * Parses one page of drugs from the reply's rows with Gson, creates the adapter on first use, and
 * hands the adapter and the page to the screen's onDataLoaded. The empty hint then shows only when
 * the adapter holds no rows, and tapping it opens the add-drug screen with the current keyword.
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
 * A page of drugs (ss53, under "rows") goes into the list; when none is found, the empty hint
 * offers to add the drug searched for.
 */
class DrugsResponseListener implements Response.Listener<String> {
    private final SelectDrugActivity activity;

    DrugsResponseListener(SelectDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            List<Cure> drugs = new Gson().fromJson(new JSONObject(response).getJSONArray("rows").toString(),
                    new TypeToken<List<Cure>>() {}.getType());
            // The adapter is kept across pages, so later pages go through onDataLoaded into the
            // same list.
            if (activity.adapter == null) {
                activity.adapter = new DrugAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            }
            activity.onDataLoaded(activity.adapter, drugs);
            activity.tvEmpty.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            activity.tvEmpty.setText("没有找到药品，点此添加");
            // The lambda reads the keyword when it is tapped, not when the page arrived.
            activity.tvEmpty.setOnClickListener(v -> AddDrugActivity.start(activity, activity.keyword));
        } catch (JSONException | JsonParseException e) {
            activity.stopLoading();
            activity.showShortToast("加载失败");
        }
    }
}
