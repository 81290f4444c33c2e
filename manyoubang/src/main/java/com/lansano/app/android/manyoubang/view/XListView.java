package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list with a refresh header and a "load more" footer. startRefresh and autoRefresh ask the
 * listener to refresh; the footer, or scrolling to the end with auto-load on, asks it for more.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView header;
    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private RefreshListener listener;
    private OnScrollListener scrollListener;
    /** Both are on until a screen turns them off (the last page is in), as in the XListView the app was built on. */
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean autoLoadEnable;
    private boolean loading;

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addHeaderView(header, null, false);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        footerProgress = new ProgressBar(context);
        footerProgress.setVisibility(GONE);
        footer.addView(footerProgress, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        footerText = new TextView(context);
        footerText.setText("加载更多");
        footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(android.widget.ListAdapter adapter) {
        // setAdapter(getAdapter()) hands back the list's own header/footer wrapper
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        if (getFooterViewsCount() == 0) addFooterView(footer, null, false);
        super.setAdapter(adapter);
    }

    public void setXListViewListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setRefreshTime(String time) {
        header.setText("最后更新：" + time);
    }

    public void startRefresh() {
        if (pullRefreshEnable && listener != null) {
            header.setVisibility(VISIBLE);
            listener.onRefresh();
        }
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void stopRefresh() {
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footerProgress.setVisibility(GONE);
        footerText.setText("加载更多");
    }

    /** Ends a refresh and a load-more alike. */
    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    private void loadMore() {
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerProgress.setVisibility(VISIBLE);
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    /** The footer's spinner, shown while more is loading. */
    public ProgressBar getFooterProgressBar() {
        return footerProgress;
    }

    /** The footer's text ("加载更多"). */
    public TextView getFooterTextView() {
        return footerText;
    }

    /** Takes the "load more" footer away, once the last page is in. */
    public void removeFooterView() {
        removeFooterView(footer);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
        if (autoLoadEnable && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
            loadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
