/*
 * Paged, pull-to-refresh list of orders, loaded lazily. With no project code it shows the user's
 * own orders; with one it shows the seller's orders for that project and can narrow them by a
 * search value. page counts the last page requested: loadOrders raises it before each request and
 * lowers it again on failure, resetAndLoad sets it back to 0 to start over, and the adapter's
 * load-more calls continue from it. Tapping a row opens the order's details. Tapping a row's child
 * view asks for delivery confirmation and, on success, removes that order. The hosting activity
 * drives searches through search; pull-to-refresh clears them.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.model.OrderList;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.CommonDialog;
import com.lansano.app.android.aixinchou.view.LoadMoreView;

import java.util.Collection;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public class MyOrderFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
    com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.axc_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.axc_srl)
  SwipeRefreshLayout mSwipeRefreshLayout;
  private OrderListAdapter mAdapter;
  private String orderType;
  private String projectCode;
  /**
   * Search text sent only for a project's list; empty or null means no search.
   */
  private String searchValue;
  /**
   * Last page requested; 0 means the next load fetches page 1 and replaces the list.
   */
  private int page;
  /**
   * Set by search; while true, loadOrders does not show the refresh spinner for a first page.
   */
  private boolean needRefresh;
  /**
   * True when no project code was given, which selects the user's own order list and request.
   */
  private boolean isAllOrders;

  /**
   * Values go into the fragment's arguments, so onCreate reads them back after recreation as well.
   */
  public static MyOrderFragment newInstance(String orderType, String projectcode) {
    MyOrderFragment fragment = new MyOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", orderType);
    bundle.putString("projectcode", projectcode);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      orderType = getArguments().getString("type");
      projectCode = getArguments().getString("projectcode");
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.my_order_list;
  }

  /**
   * All view setup and the first load happen here, so mAdapter stays null until this runs; search
   * checks for that.
   */
  @Override protected void onLazyLoad() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    AppUtils.setRefreshColor(mSwipeRefreshLayout, app);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    final int vertical = getResources().getDimensionPixelSize(R.dimen.common_divider);
    mRecyclerView.setPadding(0, vertical, 0, vertical);
    mRecyclerView.setClipToPadding(false);

    // An empty or null project code means the user's own orders.
    isAllOrders = TextUtils.isEmpty(projectCode);
    mAdapter = new OrderListAdapter(isAllOrders, orderType);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setLoadMoreView(new LoadMoreView());
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    if (TextUtils.isEmpty(projectCode)) {
      // The two list kinds use different dividers.
      mRecyclerView.addItemDecoration(AppUtils.getDefaultDivider(app));
    } else {
      mRecyclerView.addItemDecoration(AppUtils.getLineDivider(app));
    }

    mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
      @Override public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        OrderList.Data.Order order = (OrderList.Data.Order) adapter.getItem(position);
        if (order != null) {
          // The flag tells the detail screen whether this is a project's list rather than the
          // user's own orders.
          MyOrderDetailActivity.start(getActivity(), order.id, !isAllOrders);
        }
      }

      @Override public void onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
      }

      @Override public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        final OrderList.Data.Order order = (OrderList.Data.Order) adapter.getItem(position);
        // Asks for confirmation first. The row with this order's id is removed once the server
        // accepts.
        if (order != null) {
          CommonDialog dialog =
              new CommonDialog.Builder(getActivity()).setTitle("是否确认收货")
                  .setMessage("提示：确认收货后视为交易成功，请务必在确定收到货后再进行操作")
                  .setPositiveListener((dialog1, which) -> {
                    confirmReceipt(order.id, position);
                    dialog1.dismiss();
                  })
                  .setNegativeListener((dialog1, which) -> dialog1.dismiss())
                  .create();
          dialog.show();
        }
      }

      @Override public void onItemChildLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
      }
    });

    loadOrders();
  }

  private void loadOrders() {
    // firstPage is taken before page is raised: with page 0 it is true and page 1 is requested;
    // with page 3, page 4 is requested and appended.
    final boolean firstPage = page == 0;
    Map<String, String> params = new android.support.v4.util.ArrayMap<>();
    AppUtils.fillAuthParams(params, app);
    params.put("type", orderType);
    // The requested page is captured so the callbacks can roll back only their own increment.
    final int requestedPage = ++page;
    params.put("page", String.valueOf(requestedPage));
    // The project code and search apply only to the seller list; any non-empty search value is
    // sent with searchtype 1.
    if (!isAllOrders) {
      params.put("projectcode", projectCode);
      if (!TextUtils.isEmpty(searchValue)) {
        params.put("searchtype", "1");
        params.put("searchvalue", searchValue);
      }
    }
    Flowable<OrderList> observable;
    if (isAllOrders) {
      observable = dataLayer.getApi().getOrderList(params);
    } else {
      observable = dataLayer.getApi().getSellerOrderList(params);
    }
    observable.retryWhen(AppUtils.retryWithAuth(getActivity(), params))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe((Consumer<Subscription>) subscription -> {
          // The spinner is turned on only for a first page; pull-to-refresh already shows it, and
          // loads started by search leave it off.
          if (firstPage && !needRefresh) {
            mSwipeRefreshLayout.setRefreshing(true);
          }
        })
        .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
        .subscribe((Consumer<OrderList>) order -> {
          if (order.mErrorCode == 0) {
            if (firstPage) {
              // A first page replaces the list; load-more is then turned off if that page does not
              // fill the screen.
              mAdapter.setNewData(order.data.price_list);
              mAdapter.disableLoadMoreIfNotFullPage();
            } else {
              mAdapter.addData((Collection) order.data.price_list);
            }
            if (mAdapter.getData().size() == 0) {
              mAdapter.setEmptyView(getActivity().getLayoutInflater()
                  .inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(), false));
            }
            // hasMore equal to 1 lets load-more continue; any other value ends it so no further
            // page is requested.
            if (order.data.hasMore == 1) {
              if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
              }
            } else {
              mAdapter.loadMoreEnd();
            }
          } else {
            // The page is rolled back only if no later reset or load has moved it. Example: page 3
            // fails with page still 3, so page becomes 2 and the next load-more asks for 3 again;
            // if a refresh has already set it to 1, it is left alone.
            if (page == requestedPage) {
              page = requestedPage - 1;
            }
            if (mAdapter.isLoading()) {
              mAdapter.loadMoreComplete();
            }
            AppUtils.showServerError(order);
          }
        }, (Consumer<Throwable>) throwable -> {
          if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
          }
          if (page == requestedPage) {
            page = requestedPage - 1;
          }
          // A network failure marks load-more as failed, while a server error code above only
          // completes it.
          if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
          }
          ErrorHandler.handleError(throwable, app);
        });
  }

  /**
   * Refresh clears the activity's filter and the search text, then reloads from page 1.
   */
  @Override public void onRefresh() {
    if (getActivity() instanceof MyOrderActivity) {
      ((MyOrderActivity) getActivity()).resetFilter();
    }
    searchValue = "";
    resetAndLoad();
  }

  private void resetAndLoad() {
    page = 0;
    loadOrders();
  }

  /**
   * Only this request and result code pair triggers a reload from page 1.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1 && resultCode == 2) {
      resetAndLoad();
    }
  }

  // Called by the adapter when the next page should be loaded.
  @Override public void onLoadMoreRequested() {
    loadOrders();
  }

  /**
   * Sends the confirmation for one order; on success the row is found by order id, not by the
   * tapped position, because the list can change while the request runs.
   */
  private void confirmReceipt(String orderId, final int position) {
    Map<String, String> params = new android.support.v4.util.ArrayMap<>();
    AppUtils.fillAuthParams(params, app);
    params.put("orderid", orderId);
    dataLayer.getApi()
        .confirmOrder(params)
        .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Consumer<BaseModel>) model -> {
          if (model.mErrorCode == 0) {
            if (mAdapter != null) {
              // Removes the row holding the confirmed order, if it is still listed, and shows the
              // empty view if it was the last one.
              for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (TextUtils.equals(orderId,
                    mAdapter.getData().get(i).id)) {
                  mAdapter.remove(i);
                  break;
                }
              }
              if (mAdapter.getItemCount() == 0) {
                mAdapter.setEmptyView(getActivity().getLayoutInflater()
                    .inflate(R.layout.axc_empty_view, (ViewGroup) mRecyclerView.getParent(),
                        false));
              }
            }
          } else {
            AppUtils.showServerError(model);
          }
        }, (Consumer<Throwable>) throwable -> {
          ErrorHandler.handleError(throwable, app);
        });
  }

  /**
   * Stores the search value and reloads from page 1 at once if the list is set up; otherwise the
   * stored value is used by the first load in onLazyLoad.
   */
  public void search(String searchValue) {
    this.searchValue = searchValue;
    if (mAdapter != null) {
      needRefresh = true;
      resetAndLoad();
    }
  }
}
