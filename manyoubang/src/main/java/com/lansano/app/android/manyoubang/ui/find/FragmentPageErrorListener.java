package com.lansano.app.android.manyoubang.ui.find;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.BaseFragment;

/**
 * Without the page the fragment's list stops loading and the error is shown.
 */
class FragmentPageErrorListener implements Response.ErrorListener {
    private final BaseFragment<?> fragment;

    FragmentPageErrorListener(BaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.stopLoading();
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
