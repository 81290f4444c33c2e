/*
 * Volley error callback shared by the symptom fragment and the update-symptom activity: it closes
 * the progress dialog of whichever one owns it and shows a network-failure toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SymptomListErrorListener implements Response.ErrorListener {
    private final MyDataSymptomFragment fragment;
    private final UpdateSymptomActivity activity;

    SymptomListErrorListener(MyDataSymptomFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    SymptomListErrorListener(UpdateSymptomActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Each constructor sets exactly one of the two fields, so this null check picks the owner,
        // and the toast's context below follows the same choice.
        if (fragment != null) {
            fragment.dismissProgressDialog();
        } else {
            activity.closeProgressDialog();
        }
        Toast.makeText(fragment != null ? fragment.getActivity() : activity, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
