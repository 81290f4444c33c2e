/*
 * Searches one project's seller orders by buyer phone number and shows them in a paged list with
 * pull-to-refresh and load-more. Typing exactly 11 characters turns the side text into a search
 * action; any other length makes it a cancel that closes the screen. Each search, refresh, or
 * load-more goes through loadOrders, which uses the shared page counter to decide whether to
 * replace or append the list. Tapping an order opens MyOrderDetailActivity.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.OrderList;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.LoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collection;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import android.support.v4.content.ContextCompat;

public class MyOrderSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Number of the last page requested; 0 means the next loadOrders call is a fresh first-page
     * load.
     */
    private int page;
    private String projectCode;
    private OrderListAdapter adapter;

    public static void start(Context context, String projectCode) {
        Intent starter = new Intent(context, MyOrderSearchActivity.class);
        starter.putExtra("projectcode", projectCode);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_search;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int padding = getResources().getDimensionPixelSize(R.dimen.common_divider);
        mRecyclerView.setPadding(0, padding, 0, padding);
        mRecyclerView.setClipToPadding(false);
        adapter = new OrderListAdapter(false, "0");
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.getLineDivider(mApp));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The item is null-checked, so a position with no order behind it does nothing.
                OrderList.Data.Order order = (OrderList.Data.Order) adapter.getItem(position);
                if (order != null) {
                    MyOrderDetailActivity.start(MyOrderSearchActivity.this, order.id, false);
                }
            }
        });
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // the search action is offered only for a complete 11-digit phone number
                if (s.toString().length() == 11) {
                    mTextView.setText(getString(R.string.search));
                    mTextView.setTextColor(ContextCompat.getColor(mApp, R.color.green));
                } else {
                    mTextView.setText(getString(R.string.cancel));
                    mTextView.setTextColor(ContextCompat.getColor(mApp, R.color.clr_text8));
                }
            }
        });
    }

    @OnClick(R.id.my_order_search_tv)
    public void onClick() {
        // The label chosen in afterTextChanged decides the action, so a search runs only when the
        // field holds 11 characters.
        if (TextUtils.equals(mTextView.getText(), getString(R.string.search))) {
            AppUtils.hideSoftInput(mApp, mEdtPhone);
            page = 0;
            loadOrders();
        } else {
            finish();
        }
    }

    private void loadOrders() {
        // refresh is captured before page is incremented. For example, page 0 gives refresh true,
        // sends page 1, and leaves page at 1; the next load-more sends page 2.
        boolean refresh = page == 0;
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("page", String.valueOf(++page));
        params.put("searchtype", "2");
        params.put("searchvalue", mEdtPhone.getText().toString().trim());

        mDataLayer.getApi().getSellerOrderList(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    // The swipe spinner is shown only for first-page loads, since load-more uses
                    // the adapter's own footer view.
                    if (refresh)
                        mSwipeRefreshLayout.setRefreshing(true);
                })
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(orderList -> {
                    if (orderList.mErrorCode == 0) {
                        if (refresh) {
                            // Replacing the data on refresh drops earlier results, and load-more
                            // is turned off when the first page does not fill the screen.
                            adapter.setNewData(orderList.data.price_list);
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData((Collection) orderList.data.price_list);
                        }
                        // When no rows are present after the update, an empty view is shown whose
                        // button closes the screen.
                        if (adapter.getData().size() == 0) {
                            LinearLayout v = (LinearLayout) getLayoutInflater().inflate(R.layout.my_search_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                            adapter.setEmptyView(v);
                            v.findViewById(R.id.my_search_empty_rtv_returns)
                                    .setOnClickListener(v1 -> finish());
                        }
                        // hasMore of 1 keeps load-more open; any other value ends paging.
                        if (orderList.data.hasMore == 1) {
                            if (adapter.isLoading()) adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A failed append rolls page back so the next load-more asks for the same
                        // page again. For example, if page 2 fails, page returns to 1 and the
                        // retry sends 2. A failed refresh keeps page at 1.
                        if (!refresh) page--;
                        if (adapter.isLoading()) adapter.loadMoreComplete();
                        AppUtils.showServerError(orderList);
                    }
                }, e -> {
                    if (!refresh) page--;
                    // On a network error the footer switches to its failure state, unlike the
                    // server-error branch, which only completes the load.
                    if (adapter.isLoading()) adapter.loadMoreFail();
                    ErrorHandler.handleError(e, mApp);
                });
    }

    @Override
    public void onRefresh() {
        // Resetting page makes loadOrders treat this request as a refresh and replace the list.
        page = 0;
        loadOrders();
    }

    @Override
    public void onLoadMoreRequested() {
        loadOrders();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreated reads, so the project code survives recreation.
        outState.putString("projectcode", projectCode);
    }

    @BindView(R.id.my_order_search_edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.my_order_search_tv)
    TextView mTextView;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
}
