package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Cure;
import java.util.List;

/**
 * A page of what patients wrote of the drug (ss70) goes into the list.
 */
class CommentsSuccessListener implements Response.Listener<String> {
    private final DrugDetailActivity activity;

    CommentsSuccessListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Cure> comments;
        try {
            comments = new Gson().fromJson(response, new TypeToken<List<Cure>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            comments = null;
        }
        if (comments == null) {
            activity.stopLoading();
            return;
        }
        activity.onDataLoaded(activity.drugAdapter, comments);
    }
}
