/*
 * Shows a project's supporter leaderboard in one of two rankings: share counts, which is the
 * default, or donated money, chosen by two tabs in a list header. loadArmory fetches the current
 * ranking and throws away responses for a ranking that is no longer selected. On its first success
 * it builds the adapter and the header. The first three entries fill podium slots in the header
 * and the rest go to the list. Switching tabs sets rankChanged, so fillTopThree resets the podium
 * to vacant slots before filling it from the new data.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Armory;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ArmoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These values are sent as the type parameter and compared with rankType to pick which count a
     * bean shows.
     */
    public static final String TYPE_DONATE_MONEY = "donate_money";
    public static final String TYPE_COUNT_SHARE = "count_share";

    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;

    private ArmoryAdapter adapter;
    private View headerView;
    private FrameLayout forwardButton;
    private FrameLayout helpButton;

    private String projectCode;
    /**
     * The selected ranking. Each request records it, so stale responses can be recognised.
     */
    private String rankType = TYPE_COUNT_SHARE;
    /**
     * Set by changeRankType and cleared by the next fillTopThree, which then resets all three
     * podium slots.
     */
    private boolean rankChanged;

    public static void start(Context context, String projectCodeArg) {
        Intent intent = new Intent(context, ArmoryActivity.class);
        intent.putExtra("projectcode", projectCodeArg);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_armory;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            projectCode = getIntent().getStringExtra("projectcode");
        } else {
            projectCode = savedInstanceState.getString("projectcode");
        }

        // A 15dp bottom padding with clipping turned off lets the last row scroll clear of the
        // edge while items still draw into the padding.
        mRecyclerView.setPadding(0, 0, 0, ScreenUtils.getInstance(mApp).dpToPx(15));
        mRecyclerView.setClipToPadding(false);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(AppUtils.getWhiteDivider(mApp));

        loadArmory();
    }

    /**
     * Requests the ranking for projectcode and the current rankType, showing the swipe spinner
     * while it runs. The subscription ends when the activity is destroyed.
     */
    private void loadArmory() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("projectcode", projectCode);
        params.put("type", rankType);
        // Captured so the callback can tell which ranking this response belongs to. If the user
        // switches from share count to money while this request runs, the late share-count reply
        // finds rankType changed and is dropped.
        final String requestType = rankType;
        mDataLayer.getApi().getArmory(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Armory armory) -> {
                    if (!TextUtils.equals(requestType, rankType)) {
                        return;
                    }
                    if (armory.mErrorCode == 0) {
                        // The adapter and header are built once, on the first successful load. The
                        // tab listeners live in this header, so changeRankType can count on
                        // adapter being set.
                        if (adapter == null) {
                            adapter = new ArmoryAdapter();
                            adapter.setRankType(rankType);
                            mRecyclerView.setAdapter(adapter);

                            // Inflated against the RecyclerView to get its layout params but not
                            // attached; the adapter holds it as a header.
                            headerView = LayoutInflater.from(this).inflate(R.layout.send_armory_header, mRecyclerView, false);
                            forwardButton = (FrameLayout) headerView.findViewById(R.id.armory_header_fl_forward);
                            forwardButton.setOnClickListener(new TabClickListener());
                            helpButton = (FrameLayout) headerView.findViewById(R.id.armory_header_fl_help);
                            helpButton.setOnClickListener(new TabClickListener());

                            adapter.addHeaderView(headerView);
                            mRecyclerView.setAdapter(adapter);
                            adapter.setLoadMoreView(new LoadMoreView());
                        }
                        // The first three entries are shown in the header, the rest in the list
                        ArrayList<Armory.Data.ArmoryBean> topThree = new ArrayList<>(
                                armory.mData.mList.subList(0, armory.mData.mList.size() > 3 ? 3 : armory.mData.mList.size()));
                        // With 5 entries, items 0 to 2 go to the header, and removeAll takes those
                        // same objects out so the list shows the other 2. With 2 entries, both go
                        // to the header and the list is empty. The subList is copied first so that
                        // removing from mList leaves topThree intact.
                        fillTopThree(topThree);
                        armory.mData.mList.removeAll(topThree);
                        adapter.setNewData(armory.mData.mList);
                    } else {
                        AppUtils.showServerError(armory);
                    }
                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    /**
     * Fills the podium from up to three beans, looking up the header views on each call.
     */
    private void fillTopThree(List<Armory.Data.ArmoryBean> topThree) {
        ImageView headFirst = (ImageView) headerView.findViewById(R.id.armory_header_iv_first);
        TextView countFirst = (TextView) headerView.findViewById(R.id.armory_header_tv_first_count);
        TextView nameFirst = (TextView) headerView.findViewById(R.id.armory_header_tv_first_name);
        ImageView headSecond = (ImageView) headerView.findViewById(R.id.armory_header_iv_second);
        TextView countSecond = (TextView) headerView.findViewById(R.id.armory_header_tv_second_count);
        TextView nameSecond = (TextView) headerView.findViewById(R.id.armory_header_tv_second_name);
        ImageView headThird = (ImageView) headerView.findViewById(R.id.armory_header_iv_third);
        TextView countThird = (TextView) headerView.findViewById(R.id.armory_header_tv_third_count);
        TextView nameThird = (TextView) headerView.findViewById(R.id.armory_header_tv_third_name);
        TextView noRank = (TextView) headerView.findViewById(R.id.armory_header_tv_no_rank);

        // After a ranking switch, every slot first goes back to its vacant look and noRank is
        // shown. A new ranking with fewer than three entries therefore leaves the remaining slots
        // vacant.
        if (rankChanged) {
            rankChanged = false;
            resetRankItem(headFirst, countFirst, nameFirst);
            resetRankItem(headSecond, countSecond, nameSecond);
            resetRankItem(headThird, countThird, nameThird);
            noRank.setVisibility(View.VISIBLE);
        }

        int rankSize = topThree.size();
        if (rankSize > 0) {
            noRank.setVisibility(View.GONE);
            for (int i = 0; i < rankSize; i++) {
                Armory.Data.ArmoryBean bean = topThree.get(i);
                // Shows mTotalMoney for the money ranking and mCountShare for the share ranking;
                // any other type leaves the count text null.
                String count = null;
                if (TextUtils.equals(rankType, TYPE_DONATE_MONEY)) {
                    count = bean.mTotalMoney;
                } else if (TextUtils.equals(rankType, TYPE_COUNT_SHARE)) {
                    count = bean.mCountShare;
                }
                // Indexes 0, 1 and 2 fill first, second and third place, each with its own count
                // color.
                switch (i) {
                    case 0:
                        AppUtils.loadImage(mApp, bean.mFace, headFirst);
                        styleTopCount(countFirst);
                        countFirst.setTextColor(Color.parseColor("#ffe500"));
                        countFirst.setText(count);
                        nameFirst.setVisibility(View.VISIBLE);
                        nameFirst.setText(bean.mUsername);
                        break;
                    case 1:
                        AppUtils.loadImage(mApp, bean.mFace, headSecond);
                        styleTopCount(countSecond);
                        countSecond.setTextColor(ContextCompat.getColor(mApp, R.color.ddd));
                        countSecond.setText(count);
                        nameSecond.setVisibility(View.VISIBLE);
                        nameSecond.setText(bean.mUsername);
                        break;
                    case 2:
                        AppUtils.loadImage(mApp, bean.mFace, headThird);
                        styleTopCount(countThird);
                        countThird.setTextColor(Color.parseColor("#ffbc8d"));
                        countThird.setText(count);
                        nameThird.setVisibility(View.VISIBLE);
                        nameThird.setText(bean.mUsername);
                        break;
                }
            }
        }
    }

    /**
     * Vacant look: the default user icon, the vacant_position text in its own color, the name
     * hidden, and 15sp text with a 14dp top margin.
     */
    private void resetRankItem(ImageView head, TextView count, TextView name) {
        head.setImageResource(R.mipmap.icon_user);
        count.setTextColor(ContextCompat.getColor(mApp, R.color.clr_vacant_position));
        count.setText(getString(R.string.vacant_position));
        name.setVisibility(View.GONE);
        setTextSizeAndMargin(count, 15, 14);
    }

    /**
     * Occupied look: a 21sp count with a 10dp top margin.
     */
    private void styleTopCount(TextView countFirst) {
        setTextSizeAndMargin(countFirst, 21, 10);
    }

    /**
     * The cast requires the count view to sit in a RelativeLayout; the margin is written into its
     * existing layout params.
     */
    private void setTextSizeAndMargin(TextView countFirst, int textSize, int margin) {
        countFirst.setTextSize(textSize);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) countFirst.getLayoutParams();
        params.topMargin = ScreenUtils.getInstance(mApp).dpToPx(margin);
    }

    /**
     * The chosen tab becomes transparent and the other one gets clr_3f.
     */
    private void switchTab(FrameLayout selectedButton, FrameLayout otherButton) {
        selectedButton.setBackgroundColor(Color.TRANSPARENT);
        otherButton.setBackgroundColor(ContextCompat.getColor(mApp, R.color.clr_3f));
    }

    /**
     * Choosing the current ranking again does nothing. A new one updates the adapter's type, marks
     * the header for reset and reloads.
     */
    private void changeRankType(String type) {
        if (!TextUtils.equals(rankType, type)) {
            rankType = type;
            adapter.setRankType(rankType);
            rankChanged = true;
            loadArmory();
        }
    }

    /**
     * Pull-to-refresh reloads the current ranking without resetting the podium.
     */
    @Override
    public void onRefresh() {
        loadArmory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the project code is kept; rankType is not, so a recreated screen starts on
        // TYPE_COUNT_SHARE.
        outState.putString("projectcode", projectCode);
    }

    /**
     * The forward tab selects the share ranking and the help tab the money ranking.
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.armory_header_fl_forward:
                    switchTab(forwardButton, helpButton);
                    changeRankType(TYPE_COUNT_SHARE);
                    break;
                case R.id.armory_header_fl_help:
                    switchTab(helpButton, forwardButton);
                    changeRankType(TYPE_DONATE_MONEY);
                    break;
            }
        }
    }
}
