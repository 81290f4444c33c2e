/*
 * Shows a paged list of donations for one project, with a header of totals. loadRecords is the
 * single fetch path: it bumps page before each request, fills the stats and replaces the list on
 * the first page, appends on later pages, and rolls page back when a request fails.
 * Pull-to-refresh resets page to 0, and the adapter's load-more callback asks for the next page.
 * The header is inflated once, on the first successful response, and its text views are kept in
 * fields for later use.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.FundraisingRecord;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.view.LoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Map;

public class FundraisingRecordActivity extends BaseActivity
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.axc_recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.axc_srl) SwipeRefreshLayout mSwipeRefreshLayout;

  private MyHelpedAdapter recordAdapter;

  private TextView totalCountView;
  private TextView todayCountView;
  private TextView totalMoneyView;
  private TextView todayMoneyView;
  private TextView emptyView;

  /**
   * 0 means nothing has been requested yet; after a request it holds the last page number asked
   * for.
   */
  private int page;
  private String projectCode;
  /**
   * True until the header is inflated on the first successful response, then false for the rest of
   * the activity's life.
   */
  private boolean isHeaderAdded = true;

  public static void start(Context context, String projectCode) {
    Intent intent = new Intent(context, FundraisingRecordActivity.class);
    intent.putExtra("projectcode", projectCode);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.send_fundraising_record;
  }

  @Override protected void onCreated(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      projectCode = getIntent().getStringExtra("projectcode");
    } else {
      projectCode = savedInstanceState.getString("projectcode");
    }
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setBackgroundResource(R.color.white);
    AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    recordAdapter = new MyHelpedAdapter();
    mRecyclerView.setAdapter(recordAdapter);
    recordAdapter.setOnLoadMoreListener(this, mRecyclerView);
    recordAdapter.setLoadMoreView(new LoadMoreView());

    loadRecords();
  }

  private void loadRecords() {
    // Decided before page is incremented, so page 0 (first load or refresh) marks the request as
    // the first page.
    final boolean isFirstPage = page == 0;
    Map<String, String> map = new ArrayMap<>();
    AppUtils.fillAuthParams(map, mApp);
    map.put("projectcode", projectCode);
    // page is bumped before the call and its new value is kept. For example, page 2 requests "3".
    // On failure page is decremented only if it still equals that value, so a refresh in between
    // is not undone.
    final int requestedPage = ++page;
    map.put("page", String.valueOf(requestedPage));

    mDataLayer.getApi()
        .getProjectDonatedList(map)
        .retryWhen(AppUtils.retryWithAuth(this, map))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(subscription -> { if (isFirstPage) mSwipeRefreshLayout.setRefreshing(true); })
        .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
        .subscribe(record -> {
          if (record.mErrorCode == 0) {
            // The header fields, including emptyView, become non-null only here, so this block
            // must run before bindStats and the empty check below.
            if (isHeaderAdded) {
              isHeaderAdded = false;
              View headerView = LayoutInflater.from(this)
                  .inflate(R.layout.send_fundraising_record_header, mRecyclerView, false);
              totalCountView =
                  (TextView) headerView.findViewById(R.id.fundraising_record_header_tv_total_count);
              todayCountView =
                  (TextView) headerView.findViewById(R.id.fundraising_record_header_tv_today_count);
              totalMoneyView =
                  (TextView) headerView.findViewById(R.id.fundraising_record_header_tv_total_money);
              todayMoneyView =
                  (TextView) headerView.findViewById(R.id.fundraising_record_header_tv_today_money);
              emptyView = (TextView) headerView.findViewById(R.id.fundraising_record_header_tv_empty);
              recordAdapter.addHeaderView(headerView);
            }

            if (isFirstPage) {
              bindStats(record.mData);
              recordAdapter.setNewData(record.mData.mList);
              // After the list is replaced, load-more is turned off when the first page does not
              // fill the screen.
              recordAdapter.disableLoadMoreIfNotFullPage();
            } else {
              recordAdapter.addData((Collection) record.mData.mList);
            }
            // The empty label sits in the header and shows exactly when recordAdapter.getData() has size
            // 0.
            emptyView.setVisibility(recordAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);

            // When more pages exist, the footer is reset only if a load-more was in progress.
            // Otherwise loadMoreEnd marks the list as complete.
            if (record.mData.mHasMore) {
              if (recordAdapter.isLoading()) recordAdapter.loadMoreComplete();
            } else {
              recordAdapter.loadMoreEnd();
            }
          } else {
            if (page == requestedPage) page--;
            if (recordAdapter.isLoading()) recordAdapter.loadMoreFail();
            AppUtils.showServerError(record);
          }
        }, throwable -> {
          // A network error undoes the page bump the same way a server error does, and any pending
          // load-more is marked as failed.
          if (page == requestedPage) page--;
          if (recordAdapter.isLoading()) recordAdapter.loadMoreFail();
          ErrorHandler.handleError(throwable, mApp);
        });
  }

  /**
   * Each count and amount is formatted through a string resource, then highlighted inside its
   * sentence. For example, the people string for the total count is both the argument of
   * total_help and the highlighted key.
   */
  private void bindStats(FundraisingRecord.Data data) {
    String people = getString(R.string.people, data.mTotalCountDonated);
    String todayPeople = getString(R.string.people, data.mTodayCountDonated);
    String money = getString(R.string.money, data.mTotalMoneyDonated);
    String todayMoney = getString(R.string.money, data.mTodayMoneyDonated);

    setStatText(totalCountView, getString(R.string.total_help, people), people);
    setStatText(todayCountView, getString(R.string.help_today, todayPeople), todayPeople);
    setStatText(totalMoneyView, getString(R.string.total_help_amount, money), money);
    setStatText(todayMoneyView, getString(R.string.help_today_amount, todayMoney), todayMoney);
  }

  private void setStatText(TextView view, String text, String key) {
    // Every stat uses the clr_text colour and passes 20 as the size for the highlighted part.
    AppUtils.setSizedHighlightText(view, text, key, ContextCompat.getColor(mApp, R.color.clr_text), 20);
  }

  @Override public void onRefresh() {
    // Resetting to 0 makes loadRecords treat the next response as the first page, so it replaces
    // the data and rebinds the stats.
    page = 0;
    loadRecords();
  }

  @Override public void onLoadMoreRequested() {
    loadRecords();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("projectcode", projectCode);
  }
}
