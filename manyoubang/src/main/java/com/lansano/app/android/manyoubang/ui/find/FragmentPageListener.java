/*
 * Parses a page response into a User array with Gson and hands it, with the given adapter, to the
 * fragment's onDataLoaded, then shows tvEmpty only when the adapter has no rows. Its subclasses
 * only supply a particular fragment's adapter and empty view.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.BaseFragment;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A page of users goes into the fragment's list; an empty list shows the empty hint.
 */
class FragmentPageListener implements Response.Listener<String> {
    private final BaseFragment<User> fragment;
    private final ItemListAdapter<User> adapter;
    private final TextView tvEmpty;

    FragmentPageListener(BaseFragment<User> fragment, ItemListAdapter<User> adapter, TextView tvEmpty) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public void onResponse(String response) {
        User[] users;
        try {
            users = new Gson().fromJson(response, User[].class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON skips onDataLoaded, so loading is stopped here; the toast takes its
            // context from tvEmpty, and the hint is still refreshed.
            fragment.stopLoading();
            Toast.makeText(tvEmpty.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        // An empty body parses to null and is passed on as an empty page.
        fragment.onDataLoaded(adapter, users == null ? new ArrayList<User>() : Arrays.asList(users));
        tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
