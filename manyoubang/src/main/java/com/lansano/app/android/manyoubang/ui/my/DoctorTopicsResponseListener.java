/*
 * Parses a page of the doctor's topics from a JSON array and hands it with the activity's adapter
 * to onDataLoaded.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Topic;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The doctor's topics (ss147): a page of them goes into the list.
 */
class DoctorTopicsResponseListener implements Response.Listener<String> {
    private final DoctorHomepageActivity activity;

    DoctorTopicsResponseListener(DoctorHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            List<Topic> topics = Topic.parseList(new JSONArray(response));
            activity.onDataLoaded(activity.adapter, topics);
        } catch (JSONException e) {
            activity.stopLoading();
        }
    }
}
