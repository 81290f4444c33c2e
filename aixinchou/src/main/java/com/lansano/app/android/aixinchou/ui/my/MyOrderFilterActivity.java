/*
 * Dimmed, transparent overlay activity where the user picks one support amount and one order
 * status to filter a project's orders, then hands both back to the caller. start opens it for a
 * result with REQUEST_CODE; loadFilterData fills a two-section grid from the server's price list
 * plus five fixed statuses; taps on the grid update the selection; the confirm button returns
 * searchvalue, searchtype and the amount label under RESULT_CODE. The selection, the project code
 * and the amount label are kept in fields and written to the saved state, so they survive
 * recreation. A value of -1 means nothing has been chosen.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.OrderSearch;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyOrderFilterActivity extends BaseActivity {
  /**
   * Key for the chosen amount's label, used both in the result intent and in the saved instance
   * state.
   */
  public static final String MONEY_KEY = "money";
  /**
   * The caller's onActivityResult must match this request code and RESULT_CODE to read the chosen
   * filter.
   */
  public static final int REQUEST_CODE = 3;
  public static final int RESULT_CODE = 4;
  @BindView(R.id.my_order_rtv_filter)
  RoundTextView mRtvFilter;
  @BindView(R.id.my_order_filter_rv)
  RecyclerView mRecyclerView;
  private OrderSearchAdapter mAdapter;
  private String projectCode;
  private String money;
  /**
   * Id of the chosen amount entry, or -1 when none is chosen.
   */
  private int searchValue;
  /**
   * Chosen status code, 0 to 4, or -1 when none is chosen.
   */
  private int searchType;

  /**
   * The context must be an Activity, since it is cast to start for a result and set the fade
   * transition.
   */
  public static void start(Context context, String projectCode, int searchValue, int searchType) {
    Intent intent = new Intent(context, MyOrderFilterActivity.class);
    intent.putExtra("projectcode", projectCode);
    intent.putExtra("searchvalue", searchValue);
    intent.putExtra("searchtype", searchType);
    ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  protected int getLayoutId() {
    // Window setup is done here, before the layout is inflated: the transparent background and a
    // dim of 0.7 keep the previous screen visible but darkened behind the overlay.
    Window window = getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams windowParams = window.getAttributes();
    windowParams.dimAmount = 0.7f;
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    return R.layout.my_order_filter;
  }

  @Override
  protected void onCreated(Bundle savedInstanceState) {
    // Swipe-back is turned off so the overlay closes only through its own controls or back.
    SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
    // A fresh start reads its arguments from the intent; after recreation they come from the saved
    // bundle, which is also the only source of the amount label, since the launch intent carries
    // none.
    if (savedInstanceState == null) {
      projectCode = getIntent().getStringExtra("projectcode");
      searchValue = getIntent().getIntExtra("searchvalue", -1);
      searchType = getIntent().getIntExtra("searchtype", -1);
    } else {
      projectCode = savedInstanceState.getString("projectcode");
      searchValue = savedInstanceState.getInt("searchvalue", -1);
      searchType = savedInstanceState.getInt("searchtype", -1);
      money = savedInstanceState.getString(MONEY_KEY);
    }
    mRtvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.search_up, 0);
    // Options are laid out four per row.
    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
    final int vertical = getResources().getDimensionPixelSize(R.dimen.common_divider);
    mRecyclerView.setPadding(0, vertical, 0, vertical);
    // With clipping off, rows can scroll into the top and bottom padding instead of being cut at
    // it.
    mRecyclerView.setClipToPadding(false);
    mRecyclerView.addItemDecoration(AppUtils.getDefaultDivider(mApp));
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        OrderSearch.Search search = (OrderSearch.Search) adapter.getItem(position);
        // Section headers are not selectable; only option rows change the selection.
        if (search != null && !search.isHeader) {
          OrderSearch.SearchInfo info = (OrderSearch.SearchInfo) search.t;
          // Amount entries carry type -1, status entries carry their status code
          if (info.type == -1) {
            // Stores both the id and its label so the label can be returned with the result, and
            // highlights the row.
            searchValue = info.id;
            money = info.money;
            mAdapter.setSelectedId(searchValue);
          } else {
            searchType = info.type;
            mAdapter.setSelectedType(searchType);
          }
        }
      }
    });
    mAdapter = new OrderSearchAdapter();
    mRecyclerView.setAdapter(mAdapter);

    loadFilterData();
  }

  /**
   * Requests the project's price list with auth params, retrying through the auth helper, on the
   * io thread; the result is handled on the main thread and the subscription ends when the
   * activity is destroyed.
   */
  private void loadFilterData() {
    Map<String, String> params = new android.support.v4.util.ArrayMap<>();
    AppUtils.fillAuthParams(params, mApp);
    params.put("projectcode", projectCode);
    mDataLayer.getApi()
        .searchPriceList(params)
        .retryWhen(AppUtils.retryWithAuth(this, params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Consumer<OrderSearch>) orderSearch -> {
          // Error code 0 means success; any other code shows the server's error and leaves the
          // grid empty.
          if (orderSearch.mErrorCode == 0) {
            List<OrderSearch.Search> list = new ArrayList<>();
            List<OrderSearch.Search> status = new ArrayList<>();
            list.add(new OrderSearch.Search(true, "请选择支持金额进行筛选"));
            for (OrderSearch.SearchInfo info : orderSearch.data) {
              // Server amounts are forced to type -1 so the click handler can tell them from
              // status rows, which carry 0 to 4.
              info.type = -1;
              list.add(new OrderSearch.Search(info));
            }
            status.add(new OrderSearch.Search(true, "状态"));
            // The five status options are built locally, with the status text stored in the money
            // field that the rows display.
            for (int type = 0; type < 5; type++) {
              OrderSearch.SearchInfo child = new OrderSearch.SearchInfo();
              child.type = type;
              switch (type) {
                case 0:
                  child.money = "未发货";
                  break;
                case 1:
                  child.money = "已发货";
                  break;
                case 2:
                  child.money = "已收货";
                  break;
                case 3:
                  child.money = "退款中";
                  break;
                case 4:
                  child.money = "已退款";
                  break;
              }
              status.add(new OrderSearch.Search(child));
            }
            // The earlier selection is applied only when both parts were passed in, and before the
            // data is set, so the rows are drawn with it.
            if (searchValue != -1 && searchType != -1) {
              mAdapter.setSelection(searchValue, searchType);
            }
            mAdapter.setNewData(list);
            mAdapter.addData((Collection) status);
          } else {
            AppUtils.showServerError(orderSearch);
          }
        }, (Consumer<Throwable>) throwable -> {
          ErrorHandler.handleError(throwable, mApp);
        });
  }

  @OnClick({R.id.my_order_rtv_phone, R.id.my_order_filter_rtv_determine,
      R.id.my_order_filter_tv_cancel, R.id.my_order_rtv_filter, R.id.my_order_filter_fl})
  public void onClick(View view) {
    // The filter button, the cancel text and the background frame all close without setting a
    // result.
    switch (view.getId()) {
      case R.id.my_order_rtv_filter:
      case R.id.my_order_filter_tv_cancel:
      case R.id.my_order_filter_fl:
        close();
        break;
      case R.id.my_order_filter_rtv_determine: // 确定
        // Both parts are required: with an amount chosen but status still -1, a toast asks for a
        // status and the overlay stays open.
        if (searchValue == -1) {
          AxcApplication.showToast("请选择支持金额");
          return;
        }
        if (searchType == -1) {
          AxcApplication.showToast("请选择状态");
          return;
        }
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("searchvalue", searchValue);
        intent.putExtra("searchtype", searchType);
        intent.putExtra(MONEY_KEY, money);
        // Only the extras matter to the caller; the intent is delivered through setResult, not
        // started.
        setResult(RESULT_CODE, intent);
        close();
        break;
      case R.id.my_order_rtv_phone: // 电话搜索
        // Phone search replaces the filter: the search screen opens and the overlay closes without
        // a result.
        MyOrderSearchActivity.start(this, projectCode);
        close();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // close applies the fade transition before the default back handling runs.
    close();
    super.onBackPressed();
  }

  /**
   * Finishes with the same fade used by start, so opening and closing match.
   */
  private void close() {
    finish();
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Written here so the saved-state branch of onCreated can restore the selection and label.
    super.onSaveInstanceState(outState);
    outState.putString("projectcode", projectCode);
    outState.putInt("searchvalue", searchValue);
    outState.putInt("searchtype", searchType);
    outState.putString(MONEY_KEY, money);
  }
}
