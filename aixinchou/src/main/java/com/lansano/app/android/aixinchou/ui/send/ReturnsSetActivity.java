/*
 * Shows one project's list of returns and lets the user drag them into a new order before moving
 * on. loadReturns fetches the list into a drag-enabled adapter and also copies it into the
 * `returns` snapshot. The footer's next button uses isOrderChanged to compare the adapter's order
 * with that snapshot, and either posts the new order through saveSortList or leaves at once.
 * Opening AddReturnsSetActivity first registers an "add_returns" rxBus listener that reloads the
 * list, and onDestroy removes it. projectCode and isSend come from the launching intent or from
 * saved state.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.google.gson.Gson;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Return;
import com.lansano.app.android.aixinchou.model.ReturnList;
import com.lansano.app.android.aixinchou.model.SuccessTips;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ReturnsSetActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Defaults to false when the extra is absent. When true, the next button keeps its layout
     * text, and leaving also starts AuthIndexActivity with step "5".
     */
    private boolean isSend;
    private String projectCode;

    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    private ReturnsSetAdapter adapter;
    /**
     * Holds the list as it was last loaded, in its own list apart from the adapter's data. It is
     * refilled only on a successful load, so dragging does not change it, and isOrderChanged
     * compares against it.
     */
    private List<Return> returns = new ArrayList<>();

    /**
     * The extra keys "projectcode" and "is_send" must match the keys read in onCreated and written
     * in onSaveInstanceState.
     */
    public static void start(Context context, String projectcode, boolean isSend) {
        Intent starter = new Intent(context, ReturnsSetActivity.class);
        starter.putExtra("projectcode", projectcode);
        starter.putExtra("is_send", isSend);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_returns_set;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Saved state is read first, so a recreated activity keeps the values it had and does not
        // depend on the intent alone.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
            isSend = savedInstanceState.getBoolean("is_send");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
            isSend = getIntent().getBooleanExtra("is_send", false);
        }

        // Pull-to-refresh calls onRefresh, which simply reloads the list.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        loadReturns();
    }

    /**
     * Sends the auth params plus projectcode to getPriceList on the io scheduler and handles the
     * result on the main thread. The refresh spinner shows while the request runs. retryWhen
     * retries through AppUtils.retryWithAuth with the same params, and the subscription ends at
     * DESTROY.
     */
    private void loadReturns() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);

        mDataLayer.getApi()
                .getPriceList(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<ReturnList>) list -> {
                    // An error code of 0 means success. Any other code is shown through
                    // showServerError, and the current list and snapshot are left untouched.
                    if (list.mErrorCode == 0) {
                        // The adapter, touch helper, header, footer, divider and click listener
                        // are set up only on the first successful load. Later loads just swap the
                        // data, so none of these are added to the RecyclerView a second time.
                        if (adapter == null) {
                            adapter = new ReturnsSetAdapter(list.price_list);
                            // The callback wraps the adapter, and the ItemTouchHelper built from
                            // it runs the drags. enableDragItem links the adapter to that helper
                            // so items can be dragged.
                            com.chad.library
                                    .adapter
                                    .base
                                    .callback
                                    .ItemDragAndSwipeCallback animationAdpater = new com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback(adapter);
                            android.support.v7.widget.helper.ItemTouchHelper mItemTouchHelper =
                                    new android.support.v7.widget.helper.ItemTouchHelper(animationAdpater);
                            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
                            adapter.enableDragItem(mItemTouchHelper);
                            adapter.setOnItemDragListener(dragListener);
                            adapter.addHeaderView(LayoutInflater.from(this)
                                    .inflate(R.layout.send_returns_set_item_header,
                                            mRecyclerView,
                                            false));
                            // The footer's buttons are wired in bindFooter before it is added, so
                            // they respond as soon as the list appears.
                            View footer = LayoutInflater.from(this)
                                    .inflate(R.layout.send_returns_set_item_footer,
                                            mRecyclerView,
                                            false);
                            bindFooter(footer);
                            adapter.addFooterView(footer);
                            mRecyclerView.setAdapter(adapter);
                            mRecyclerView.addItemDecoration(AppUtils.getDefaultDivider(mApp));
                            // A tap on a row opens AddReturnsSetActivity with that return's id.
                            // The reload listener is registered before the screen opens. Positions
                            // where getItem yields null, checked in the code, open nothing.
                            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                                @Override
                                public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                                    Return r = (Return) adapter.getItem(position);
                                    if (r != null) {
                                        ReturnsSetActivity.this.listenAddReturns();
                                        AddReturnsSetActivity.start(ReturnsSetActivity.this,
                                                r.id,
                                                ReturnsSetActivity.this.projectCode, true);
                                    }
                                }
                            });
                        } else {
                            adapter.setNewData(list.price_list);
                        }
                        // The snapshot is replaced with this load's items. After a reload,
                        // isOrderChanged therefore compares against the new server order, not the
                        // old one.
                        if (returns.size() > 0) {
                            returns.clear();
                        }
                        returns.addAll(list.price_list);
                    } else {
                        AppUtils.showServerError(list);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    /**
     * The "add" button opens AddReturnsSetActivity with a null id, as opposed to a row's id when a
     * row is tapped. The next button saves the order only if it changed and otherwise leaves at
     * once.
     */
    private void bindFooter(View view) {
        view.findViewById(R.id.send_returns_set_item_tv_add_returns)
                .setOnClickListener(v -> {
                    ReturnsSetActivity.this.listenAddReturns();
                    AddReturnsSetActivity.start(ReturnsSetActivity.this,
                            null,
                            ReturnsSetActivity.this.projectCode,
                            true);
                });
        RoundTextView rtvNext = (RoundTextView) view.findViewById(R.id.send_returns_set_item_rtv_next);
        // Only the text changes here. The click behaviour below still checks isSend on its own.
        if(!isSend) {
            rtvNext.setText(getString(R.string.determine));
        }
        rtvNext.setOnClickListener(v -> {
            // When the order is changed, finishing waits for saveSortList's request to succeed.
            // When it is unchanged, no request is made.
            if (isOrderChanged()) {
                saveSortList();
            } else {
                if (isSend) {
                    AuthIndexActivity.start(ReturnsSetActivity.this, projectCode,
                            "5", "", isSend);
                }
                finish();
            }

        });
    }

    /**
     * Compares ids index by index between the loaded snapshot and what adapter.getItem yields for the
     * same index, and returns true at the first mismatch. For example, snapshot [a, b, c] against
     * [b, a, c] is true at index 0. With no adapter or an empty snapshot the result is false, and
     * indexes where adapter.getItem yields null are skipped.
     */
    private boolean isOrderChanged() {
        if (adapter != null) {
            // The loop runs over the snapshot's size. Any adapter items beyond that count are
            // never compared.
            int size = returns.size();
            for (int i = 0; i < size; i++) {
                Return current = adapter.getItem(i);
                if (current != null &&
                        !TextUtils.equals(current.id, returns.get(i).id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The local list shadows the field, so the loaded snapshot stays as it was. The ids go into
     * sort_list in the order adapter.getData() returns them.
     */
    private void saveSortList() {
        List<String> sortList = new ArrayList<>();
        List<Return> returns = adapter.getData();
        for (Return r : returns) {
            sortList.add(r.id);
        }
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        // The ids are sent as one JSON array string. For example, ids a, b, c in dragged order
        // give ["a","b","c"].
        params.put("sort_list", new Gson().toJson(sortList));

        // Uses the same auth retry and DESTROY binding as loadReturns. Here the full-screen
        // progress layer shows instead of the refresh spinner.
        mDataLayer.getApi()
                .sortPrice(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<SuccessTips>) suc -> {
                    // Only on success does the screen move on, matching the unchanged-order path.
                    // On a server error the activity stays open, so the user can press next again.
                    if (suc.mErrorCode == 0) {
                        if(isSend) {
                            AuthIndexActivity.start(ReturnsSetActivity.this, projectCode,
                                    "5", "", true);
                        }
                        finish();
                    } else {
                        AppUtils.showServerError(suc);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    /**
     * onItemDragStart marks the held item with the hint colour. onItemDragEnd clears any lingering
     * pressed state before restoring the selector background, so the item is not left drawn as
     * pressed.
     */
    OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder v, int pos) {
            v.itemView.setBackgroundResource(R.color.bg_hint);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder v, int pos) {
            if (v.itemView.isPressed()) {
                v.itemView.setPressed(false);
            }
            v.itemView.setBackgroundResource(R.drawable.item_sel);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder v, int pos, RecyclerView.ViewHolder v1, int pos1) {
        }
    };

    @Override
    public void onRefresh() {
        loadReturns();
    }

    // Reloads the list once a return has been added or edited
    private void listenAddReturns() {
        rxBus.register("add_returns", o -> loadReturns());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the same keys that onCreated reads back.
        super.onSaveInstanceState(outState);
        outState.putString("projectcode", projectCode);
        outState.putBoolean("is_send", isSend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that listenAddReturns registers, so a later "add_returns" event no
        // longer triggers a reload here.
        rxBus.unregister("add_returns");
    }
}
