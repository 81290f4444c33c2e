/*
 * Treats a save reply as success only when its code field parses to 0, and then runs the reload.
 * Any other code, or a reply that cannot be read, shows a save-failed toast instead.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.support.v4.app.Fragment;
import android.widget.Toast;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved effect (ss80) reloads the cure list; code 0 means success.
 */
class CureEffectSuccessListener implements Response.Listener<String> {
    private final Fragment fragment;
    private final Runnable reload;

    CureEffectSuccessListener(MyDataCureFragment fragment) {
        // The cure fragment's own loadData serves as the reload, the same one
        // CureKeywordSuccessListener passes.
        this(fragment, fragment::loadData);
    }

    CureEffectSuccessListener(Fragment fragment, Runnable reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The code is read as a string and then parsed: "0" succeeds, "1" fails, and "ok"
            // throws NumberFormatException, which is caught below.
            if (Integer.parseInt(new JSONObject(response).getString("code")) == 0) {
                reload.run();
                return;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        Toast.makeText(fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
    }
}
