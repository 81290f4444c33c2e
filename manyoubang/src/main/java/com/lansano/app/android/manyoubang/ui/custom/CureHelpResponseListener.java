package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

import java.util.List;

/**
 * A page of the patients who use the cure (ss36) goes into the list.
 */
class CureHelpResponseListener implements Response.Listener<String> {
    private final XListViewActivity<User> activity;
    private final ItemListAdapter<User> adapter;

    @SuppressWarnings("unchecked")
    CureHelpResponseListener(CureHelpActivity activity) {
        this(activity, activity.adapter);
    }

    /** A page of the patients who use a cure or drug goes into the screen's list. */
    CureHelpResponseListener(XListViewActivity<User> activity, ItemListAdapter<User> adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        List<User> users;
        try {
            users = new Gson().fromJson(response, new TypeToken<List<User>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            users = null;
        }
        if (users == null) {
            activity.stopLoading();
            return;
        }
        activity.onDataLoaded(adapter, users);
    }
}
