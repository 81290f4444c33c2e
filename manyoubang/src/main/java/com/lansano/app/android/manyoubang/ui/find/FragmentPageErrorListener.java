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
    /** Steps the screen's page counter back, so the next load-more asks for the failed page. */
    private final Runnable pageBack;

    FragmentPageErrorListener(BaseFragment<?> fragment, Runnable pageBack) {
        this.fragment = fragment;
        this.pageBack = pageBack;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.stopLoading();
        pageBack.run();
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
