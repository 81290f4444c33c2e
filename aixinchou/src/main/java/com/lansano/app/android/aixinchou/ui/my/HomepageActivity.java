/*
 * Shows a member's public page: a header with avatar, level stars, donated total and support and
 * follow counts, above a list of donations. The member id comes from the launching intent or from
 * saved state. loadHomepage fetches everything in one call, both at start and on each
 * pull-to-refresh. The header is inflated once, on the first successful load; later loads only
 * rebind its views and replace the list data.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Homepage;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomepageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.axc_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.axc_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ImageView avatarView;
    private RatingBar ratingBar;
    private TextView moneyView;
    private TextView nameView;
    private TextView supportView;
    private TextView followView;

    private HomepageDonateAdapter adapter;
    private View headerView;

    /**
     * Read from the "member_id" extra and written back in onSaveInstanceState, so a recreated
     * activity reloads the same member.
     */
    private String memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.my_homepage;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Restored state takes precedence over the intent, which may be gone or stale after
        // recreation.
        if (savedInstanceState == null) {
            memberId = getIntent().getStringExtra("member_id");
        } else {
            memberId = savedInstanceState.getString("member_id");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, mApp);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomepageDonateAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.getLineDivider(mApp));

        loadHomepage();
    }

    private void loadHomepage() {
        Map<String, String> queryMap = new ArrayMap<>();
        AppUtils.fillAuthParams(queryMap, mApp);
        // The target member goes under "userid" after the auth params, so it overrides any key
        // with the same name.
        queryMap.put("userid", memberId);

        // The refresh spinner shows on subscribe and hides in doFinally, whether the request
        // succeeds, fails or is disposed on DESTROY.
        mDataLayer.getApi().getUserSpace(queryMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe(homepage -> {
                    if (homepage.mErrorCode == 0) {
                        // headerView doubles as a first-load flag, which keeps each refresh from
                        // adding a second header. bindHeaderViews must run before showHomepage,
                        // which uses the fields it sets.
                        if (headerView == null) {
                            headerView = LayoutInflater.from(this).inflate(R.layout.my_homepage_header, mRecyclerView, false);
                            adapter.addHeaderView(headerView);
                            bindHeaderViews();
                        }
                        showHomepage(homepage);
                        // setNewData replaces rather than appends, so a refresh shows only the
                        // latest list.
                        adapter.setNewData(homepage.mDonateList);
                    } else {
                        // On a non-zero error code, the header and list keep whatever the previous
                        // load showed.
                        AppUtils.showServerError(homepage);
                    }
                }, throwable -> {
                    ErrorHandler.handleError(throwable, mApp);
                });
    }

    private void bindHeaderViews() {
        avatarView = (ImageView) headerView.findViewById(R.id.my_homepage_iv);
        ratingBar = (RatingBar) headerView.findViewById(R.id.my_homepage_rb);
        moneyView = (TextView) headerView.findViewById(R.id.my_homepage_tv_money);
        nameView = (TextView) headerView.findViewById(R.id.my_homepage_tv_name);
        supportView = (TextView) headerView.findViewById(R.id.my_homepage_tv_support);
        followView = (TextView) headerView.findViewById(R.id.my_homepage_tv_follow);
    }

    private void showHomepage(Homepage homepage) {
        final Homepage.User user = homepage.mUser;

        AppUtils.loadImage(mApp, user.mFace, avatarView);
        nameView.setText(user.mUsername);
        // mLevel arrives as a string and is parsed as a whole number of stars, so "3" gives three
        // stars; a non-numeric value throws NumberFormatException here.
        ratingBar.setRating(Integer.parseInt(user.mLevel));

        final String money = user.mDonateMoney;
        // Only the amount inside the formatted sentence is drawn at size 18 and bold; the rest of
        // the sentence keeps the view's style.
        AppUtils.setSpanText(moneyView, getString(R.string.total_help_money, money),
                new SpecialTextUnit[]{new SpecialTextUnit(money).setTextSize(18.0F).useTextBold()});

        final String supportCount = user.mCountHelp;
        styleText(supportView, getString(R.string.support, supportCount), supportCount);

        final String followCount = user.mCountFlow;
        styleText(followView, getString(R.string.follow, followCount), followCount);

        // Listeners are set again on each load, so they capture the latest user and homepage. The
        // explain link opens a dialog built from the level remark.
        headerView.findViewById(R.id.my_homepage_tv_love_garden).setOnClickListener(v ->
                AxcWebViewActivity.start(this, user.mGardenUrl));

        headerView.findViewById(R.id.my_homepage_tv_explain).setOnClickListener(v ->
                LoveFlowerDialogFragment.newInstance(homepage.mLevelRemark)
                        .show(getFragmentManager(), HomepageActivity.class.getSimpleName()));
    }

    /**
     * Highlights key inside text in the clr_text colour, size 18 and bold; used for the support
     * and follow counts.
     */
    private void styleText(TextView view, String text, String key) {
        AppUtils.setSpanText(view, text,
                new SpecialTextUnit[]{new SpecialTextUnit(key, ContextCompat.getColor(mApp, R.color.clr_text)).setTextSize(18.0F).useTextBold()});
    }

    @Override
    public void onRefresh() {
        loadHomepage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("member_id", memberId);
    }
}
