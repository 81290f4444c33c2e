/*
 * Success callback for DrugDetailActivity's collect request. It reuses
 * CollectResponseListener.collected so both detail screens flip the flag alike, and writes the
 * result back to activity.collectState.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;

/**
 * Collecting (ss81) flips the drug's collect flag.
 */
class CollectSuccessListener implements Response.Listener<String> {
    private final DrugDetailActivity activity;

    CollectSuccessListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.collectState = CollectResponseListener.collected(activity, response, activity.collectState);
    }
}
