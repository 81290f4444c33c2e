/*
 * On a failed request, hides MybRoomFragment's content progress bar and shows the network toast
 * only while the fragment still has an activity. No page counter is involved.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RoomListErrorListener3 implements Response.ErrorListener {
    private final MybRoomFragment fragment;

    RoomListErrorListener3(MybRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.pbContent.hide();
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
