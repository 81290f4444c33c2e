package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A page of rows (a JSON array) goes into the screen's list; unreadable data only ends the loading.
 * Where the screen has an empty hint, it shows while the list is empty.
 */
class PageListener<T> implements Response.Listener<String> {
    private final XListViewActivity<T> activity;
    private final ItemListAdapter<T> adapter;
    private final Class<T[]> rowsType;
    private final View emptyView;

    PageListener(XListViewActivity<T> activity, ItemListAdapter<T> adapter, Class<T[]> rowsType) {
        this(activity, adapter, rowsType, null);
    }

    PageListener(XListViewActivity<T> activity, ItemListAdapter<T> adapter, Class<T[]> rowsType, View emptyView) {
        this.activity = activity;
        this.adapter = adapter;
        this.rowsType = rowsType;
        this.emptyView = emptyView;
    }

    @Override
    public void onResponse(String response) {
        T[] rows;
        try {
            rows = new Gson().fromJson(response, rowsType);
        } catch (JsonSyntaxException e) {
            activity.stopLoading();
            activity.showShortToast("加载失败");
            return;
        }
        activity.onDataLoaded(adapter, rows == null ? new ArrayList<T>() : Arrays.asList(rows));
        if (emptyView != null) emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
