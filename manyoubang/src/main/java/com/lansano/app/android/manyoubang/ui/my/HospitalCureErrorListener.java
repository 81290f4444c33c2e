/*
 * Shows a short toast asking the user to check the network when a save request from the cure
 * fragment fails; the fragment's activity is the toast's context.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class HospitalCureErrorListener implements Response.ErrorListener {
    private final MyDataCureFragment fragment;

    HospitalCureErrorListener(MyDataCureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "保存失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
