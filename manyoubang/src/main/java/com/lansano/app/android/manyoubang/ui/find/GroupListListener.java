package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The disease groups (ss35) fill the group popup, which then opens.
 */
class GroupListListener implements Response.Listener<String> {
    private final FindCureActivity activity;

    GroupListListener(FindCureActivity activity) {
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
        activity.showGroupPopup(diseases == null ? new ArrayList<Group>() : diseases);
    }
}
