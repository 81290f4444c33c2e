/*
 * On a failed room-dynamics page, MybRoomDynamicFragment stops loading, steps page back unless it
 * is 1 or less, and toasts only while attached to an activity.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DynamicErrorListener implements Response.ErrorListener {
    private final MybRoomDynamicFragment fragment;

    DynamicErrorListener(MybRoomDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.stopLoading();
        if (fragment.page > 1) fragment.page--;
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
