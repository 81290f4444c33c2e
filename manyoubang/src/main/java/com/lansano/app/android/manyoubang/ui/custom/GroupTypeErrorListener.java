/*
 * When loading the groups fails, a short toast with the ERR002 text is shown and the drawer keeps
 * the groups it already lists.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.R;

class GroupTypeErrorListener implements Response.ErrorListener {
    private final GroupTypeFragment fragment;

    GroupTypeErrorListener(GroupTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // After the fragment is detached, getActivity returns null and no toast is shown.
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.ERR002), Toast.LENGTH_SHORT).show();
    }
}
