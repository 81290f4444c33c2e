package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of doctors (ss157) goes into the list; an empty list shows the empty hint.
 */
class DoctorsResponseListener implements Response.Listener<String> {
    private final FindDoctorActivity activity;

    DoctorsResponseListener(FindDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<User> users;
        try {
            users = new Gson().fromJson(response, new TypeToken<List<User>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            activity.stopLoading();
            activity.showShortToast("加载失败");
            return;
        }
        activity.onDataLoaded(activity.adapter, users == null ? new ArrayList<User>() : users);
        activity.tvEmpty.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
