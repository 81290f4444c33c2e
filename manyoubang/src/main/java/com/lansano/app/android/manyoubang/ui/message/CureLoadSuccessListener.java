package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Drug;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The user's cures (ss135: the first three under rows, hasmore when there are others) fill the
 * header; the groups to browse fill the list. A user without cures gets the empty hint.
 */
class CureLoadSuccessListener implements Response.Listener<String> {
    private final SelectCureActivity activity;

    CureLoadSuccessListener(SelectCureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject data = listGroups(activity, activity.mListView, activity.tvEmpty, activity.cureAdapter = new DrugAdapter(activity), response);
        if (data != null) {
            activity.showCures(data);
        }
    }

    /** Lists the answer's groups; returns the answer when it holds rows to show, else null. */
    static JSONObject listGroups(BaseActivity activity, ListView list, TextView tvEmpty, DrugAdapter adapter, String response) {
        try {
            JSONObject data = new JSONObject(response);
            JSONArray groups = data.optJSONArray("groups");
            if (groups != null) {
                adapter.addItems(new Gson().<List<Drug>>fromJson(groups.toString(), new TypeToken<List<Drug>>() {
                }.getType()));
            }
            JSONArray rows = data.optJSONArray("rows");
            boolean empty = rows == null || rows.length() == 0;
            tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (!empty) {
                return data;
            }
        } catch (JSONException e) {
            activity.showShortToast(activity.getString(R.string.ERR004));
        } finally {
            list.setAdapter(adapter);
        }
        return null;
    }
}
