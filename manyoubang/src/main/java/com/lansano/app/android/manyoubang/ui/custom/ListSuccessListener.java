package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the group's cures (ss72) goes into the list. The answer is {ss43: ss52 when it
 * succeeded, ss53: the rows (a string when there are none), ss54: the message otherwise}.
 */
class ListSuccessListener implements Response.Listener<String> {
    private final CureListFragment fragment;

    ListSuccessListener(CureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Context context = fragment.getActivity();
        if (context == null) return;
        List<Cure> cures = rows(context, response, new TypeToken<ArrayList<Cure>>() {
        }.getType());
        if (cures == null) {
            fragment.stopLoading();
            return;
        }
        fragment.onDataLoaded(fragment.adapter, cures);
    }

    /** The rows of such an answer; none when it has none, null (after a toast) when it failed. */
    static <T> List<T> rows(Context context, String response, Type type) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.getString(context.getString(R.string.ss43)).equals(context.getString(R.string.ss52))) {
                Toast.makeText(context, json.optString(context.getString(R.string.ss54)), Toast.LENGTH_SHORT).show();
                return null;
            }
            Object rows = json.opt(context.getString(R.string.ss53));
            if (rows == null || rows instanceof String) return new ArrayList<>();
            return new Gson().fromJson(rows.toString(), type);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.ERR004), Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
