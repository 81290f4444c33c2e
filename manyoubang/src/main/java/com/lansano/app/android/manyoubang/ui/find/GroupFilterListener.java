package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Group;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The disease groups (ss35) go to the screen's filter popup, which then opens.
 */
abstract class GroupFilterListener<A extends BaseActivity> implements Response.Listener<String> {
    final A activity;

    GroupFilterListener(A activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Group> diseases;
        try {
            diseases = new Gson().fromJson(response, new TypeToken<List<Group>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            activity.showShortToast("加载失败");
            return;
        }
        show(diseases == null ? new ArrayList<Group>() : diseases);
    }

    /**
     * Fills the screen's popup with the groups and opens it.
     */
    abstract void show(List<Group> groups);
}
