package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the profile (ss111) the progress bar goes and the page stays as it was.
 */
class UserInfoErrorListener implements Response.ErrorListener {
    private final MyFragment fragment;

    UserInfoErrorListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.pbContent.setVisibility(View.GONE);
    }
}
