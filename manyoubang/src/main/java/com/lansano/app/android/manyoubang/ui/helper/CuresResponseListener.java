/*
 * Parses the cure list from the reply's "rows" array with Gson, puts a fresh CureAdapter on the
 * screen's list view, fills it, and toggles each entry whose name equals the passed type name. A
 * parse failure shows a load-failed toast and leaves the list as it was.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Cure;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cures (ss54, under "rows") fill the list; the one named by the caller is chosen already.
 */
class CuresResponseListener implements Response.Listener<String> {
    private final SelectCureActivity activity;
    private final String typeName;

    CuresResponseListener(SelectCureActivity activity, String typeName) {
        this.activity = activity;
        this.typeName = typeName;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        try {
            List<Cure> cures = new Gson().fromJson(new JSONObject(response).getJSONArray("rows").toString(),
                    new TypeToken<List<Cure>>() {}.getType());
            // A new adapter is made on each reply, so a reload replaces the list rather than
            // appending to it.
            activity.adapter = new CureAdapter(activity);
            activity.mListView.setAdapter(activity.adapter);
            activity.adapter.addAll(cures);
            for (Cure cure : cures) {
                // An empty or null typeName selects nothing; if several cures share the name, each
                // of them is toggled.
                if (!TextUtils.isEmpty(typeName) && TextUtils.equals(typeName, cure.name)) activity.adapter.toggleItem(cure);
            }
        } catch (JSONException e) {
            activity.showShortToast("加载失败");
        }
    }
}
