package com.lansano.app.android.manyoubang.ui.custom;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseFragment;

/**
 * The cure or drug list could not be loaded: the list stops loading and says so.
 */
class ListErrorListener implements Response.ErrorListener {
    private final BaseFragment fragment;

    ListErrorListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.stopLoading();
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.ERR002), Toast.LENGTH_SHORT).show();
    }
}
