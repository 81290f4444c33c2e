/*
 * Serves as a generic base for list fragments that drive an XListView with pull-to-refresh and
 * auto-load, and merge each loaded page of items into an ItemListAdapter. A subclass must assign
 * listView before calling initListView, and sets firstLoad before a reload so onDataLoaded
 * replaces the list instead of appending to it.
 */
package com.lansano.app.android.manyoubang.ui;

import android.os.Bundle;

import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseFragment<T> extends UserVisibleHintFragment implements
        XListView.RefreshListener{
    public MYBApplication application;
    protected final String pageSize = "10";
    public XListView listView;
    protected boolean firstLoad;
    protected boolean noMoreData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = MYBApplication.getInstance();
    }

    protected void initListView() {
        listView.setPullRefreshEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(getRefreshTime());
    }

    public void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getRefreshTime());
    }

    protected String getRefreshTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format
                (new Date());
    }

    public void onDataLoaded(@android.support.annotation.NonNull ItemListAdapter<T> adapter,
                             @android.support.annotation.NonNull List<T> items) {
        //首次加载数据
        if (firstLoad) {
            firstLoad = false;
            adapter.clearItems();
        }

        adapter.addItems(items);
        stopLoading();

        // A page shorter than pageSize ends paging: 7 items gives 7 < 10, so pull-to-load is
        // switched off, while a full page of 10 leaves it as it was.
        noMoreData = items.size() < Integer.parseInt(pageSize) ? true
                : false;
        if (noMoreData) {
            listView.setPullLoadEnable(false);
        }
    }
}
