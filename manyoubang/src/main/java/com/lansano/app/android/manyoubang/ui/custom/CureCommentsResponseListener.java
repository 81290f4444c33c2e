/*
 * Success callback that decodes a JSON array into a List of Cure with Gson, then gives it,
 * together with the adapter fixed at construction, to XListViewActivity.onDataLoaded. The
 * one-argument constructor takes CureDetailActivity's adapter, and CommentsSuccessListener passes
 * the drug screen's adapter, so both detail screens share this parsing.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import java.util.List;

/**
 * A page of the cure's comments (ss74) goes into the list.
 */
class CureCommentsResponseListener implements Response.Listener<String> {
    private final XListViewActivity<Cure> activity;
    private final ItemListAdapter<Cure> adapter;

    @SuppressWarnings("unchecked")
    CureCommentsResponseListener(CureDetailActivity activity) {
        // activity.adapter is read once here, so the listener has to be built after that field is
        // set.
        this(activity, activity.adapter);
    }

    /** A page of what users wrote of a cure or drug goes into the screen's list. */
    CureCommentsResponseListener(XListViewActivity<Cure> activity, ItemListAdapter<Cure> adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        List<Cure> comments;
        try {
            // The anonymous TypeToken subclass keeps the List<Cure> element type for Gson at
            // runtime.
            comments = new Gson().fromJson(response, new TypeToken<List<Cure>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            comments = null;
        }
        // A parse failure and a body of JSON null both end the loading state without touching the
        // list. An empty array [] is not null and still reaches onDataLoaded.
        if (comments == null) {
            activity.stopLoading();
            return;
        }
        activity.onDataLoaded(adapter, comments);
    }
}
