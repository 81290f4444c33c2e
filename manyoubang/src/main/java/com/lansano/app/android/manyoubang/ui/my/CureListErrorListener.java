/*
 * Handles a failed cure list load. It closes the progress dialog first so it does not stay open,
 * then asks the user to check the network.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CureListErrorListener implements Response.ErrorListener {
    private final MyDataCureFragment fragment;

    CureListErrorListener(MyDataCureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.dismissProgressDialog();
        Toast.makeText(fragment.getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
