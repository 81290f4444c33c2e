/*
 * Parses a page of cures with Gson and hands it to the activity's onDataLoaded, then sets the
 * empty hint. A body that cannot be parsed ends loading with a toast and returns before
 * onDataLoaded.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Cure;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of cure projects (ss3) goes into the list; an empty list shows the empty hint.
 */
class CureListListener implements Response.Listener<String> {
    private final FindCureActivity activity;

    CureListListener(FindCureActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<Cure> cures;
        try {
            // Gson returns null for an empty body rather than throwing, so the null case is
            // handled below.
            cures = new Gson().fromJson(response, new TypeToken<List<Cure>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            activity.stopLoading();
            activity.showShortToast("加载失败");
            return;
        }
        // A null result becomes an empty list, so onDataLoaded always gets a list.
        activity.onDataLoaded(activity.cureAdapter, cures == null ? new ArrayList<Cure>() : cures);
        // This check runs after onDataLoaded and looks at the adapter's total count, not at this
        // page's size.
        activity.tvEmpty.setVisibility(activity.cureAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
