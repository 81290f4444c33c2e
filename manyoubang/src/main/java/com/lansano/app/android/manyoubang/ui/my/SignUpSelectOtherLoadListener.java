/*
 * Parses the reply as a JSON list of diseases, puts it in a fresh adapter on the list view, and
 * shows or hides the empty hint to match.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;
import java.util.List;

/**
 * The other diseases (ss13 "getother_smallgroup"), or those matching the keyword, fill the list.
 */
class SignUpSelectOtherLoadListener implements Response.Listener<String> {
    private final SignUpSelectOtherDiseaseActivity activity;

    SignUpSelectOtherLoadListener(SignUpSelectOtherDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        List<Disease> diseases;
        try {
            diseases = new Gson().fromJson(response, new TypeToken<List<Disease>>() {
            }.getType());
        } catch (JsonParseException e) {
            // Malformed JSON is treated as no diseases, which ends in the empty hint rather than a
            // crash.
            diseases = null;
        }
        // A new adapter per load, so the results of one keyword search replace those of the
        // previous one instead of adding to them.
        activity.adapter = new SignUpSelectOtherAdapter(activity);
        if (diseases != null) activity.adapter.addAll(diseases);
        activity.mListView.setAdapter(activity.adapter);
        // Decided from the adapter count, so both an empty reply and unparsable JSON show tvEmpty;
        // one or more rows hide it.
        activity.tvEmpty.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
