/*
 * Volley error callback for loading the collected drugs. It ends loading and steps page back by
 * one, but not below 1, so a retry asks for the same page. No toast is shown.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.Cure;

class DrugCollectErrorListener implements Response.ErrorListener {
    private final CollectDrugFragment fragment;

    DrugCollectErrorListener(CollectDrugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.stopLoading();
        if (fragment.page > 1) fragment.page--;
    }
}
