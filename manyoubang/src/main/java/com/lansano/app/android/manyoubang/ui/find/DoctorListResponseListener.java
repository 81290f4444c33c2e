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
 * A page of doctors (ss157) goes into the fragment's list; an empty list shows the empty hint.
 */
class DoctorListResponseListener implements Response.Listener<String> {
    private final FindDoctorFragment fragment;

    DoctorListResponseListener(FindDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<User> users;
        try {
            users = new Gson().fromJson(response, new TypeToken<List<User>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            fragment.stopLoading();
            return;
        }
        fragment.onDataLoaded(fragment.doctorAdapter, users == null ? new ArrayList<User>() : users);
        fragment.tvEmpty.setVisibility(fragment.doctorAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
