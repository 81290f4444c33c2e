/*
 * When the label-type request fails, the filter fragment's spinner is hidden and a short toast
 * asks the user to check the network, using the fragment's app as context.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.widget.Toast;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LabelTypesErrorListener implements Response.ErrorListener {
    private final DynamicFilterFragment fragment;

    LabelTypesErrorListener(DynamicFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.pbContent.setVisibility(View.GONE);
        Toast.makeText(fragment.app, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
