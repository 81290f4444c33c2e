/*
 * Base for list screens that use an XListView with pull-to-refresh and auto load-more:
 * setupListView wires the list to this activity as its listener and keeps its footer views.
 * Subclasses set refreshing before a reload, and onDataLoaded merges each loaded page into the
 * adapter and stops both loading spinners.
 */
package com.lansano.app.android.manyoubang.ui;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class XListViewActivity<T> extends GestureActivity
        implements XListView.RefreshListener {

    protected boolean refreshing;
    protected boolean noMoreData;

    public XListView listView;
    /** The list footer's spinner and text. */
    protected ProgressBar loadingBar;
    protected TextView tvFooterMsg;
    /** The list footer itself, and whether another page may follow. */
    protected View b_footer;
    protected boolean hasMore;

    protected void setupListView() {
        listView.setPullRefreshEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(currentTimeText());
        loadingBar = listView.getFooterProgressBar();
        tvFooterMsg = listView.getFooterTextView();
        // The footer is taken to be the parent of its text view.
        b_footer = (View) tvFooterMsg.getParent();
    }

    public void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(currentTimeText());
    }

    protected String currentTimeText() {
        // The refresh-time label, e.g. "03-07 14:05".
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * A refresh clears the adapter before the new page is added; otherwise the page is appended.
     * The refreshing flag is reset here.
     */
    public void onDataLoaded(@NonNull ItemListAdapter<T> adapter, @NonNull List<T> data) {
        if (refreshing) {
            refreshing = false;
            adapter.clear();
        }
        adapter.addAll(data);
        stopLoading();
        // Pages are taken to hold 10 items: e.g. a page of 7 sets noMoreData and turns off
        // load-more, and a page of 10 leaves it on; load-more is never turned back on here.
        noMoreData = data.size() < Integer.parseInt("10");
        if (noMoreData) {
            listView.setPullLoadEnable(false);
        }
    }
}
