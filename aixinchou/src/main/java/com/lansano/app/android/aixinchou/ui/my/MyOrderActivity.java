/*
 * Shows the orders of one project as five tabs of MyOrderFragment pages in a ViewPager, with a
 * header of project totals fetched from the server when a project code is present. Tab buttons and
 * pager swipes both end in onPageSelected, which records the previous and current page and
 * recolours the two tab buttons. The adapter keeps one field per tab pointing at the fragment
 * instance that is attached, so applyFilter and onActivityResult can reach it. A filter chosen in
 * MyOrderFilterActivity comes back through onActivityResult, is stored in filterType and
 * filterValue, is searched in the matching tab's fragment, and that tab is then shown.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.flyco.roundview.RoundTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.model.OrderHeader;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.my_order_tv_title)
    TextView mTvTitle;
    @BindView(R.id.my_order_lv_header)
    LinearLayout mLlHeader;
    @BindView(R.id.my_order_rtv_filter)
    RoundTextView mRtvFilter;
    @BindView(R.id.my_order_tv_support_amount)
    TextView mTvSupportAmount;
    @BindView(R.id.my_order_tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.my_order_tv_support_count)
    TextView mTvSupportCount;
    @BindView(R.id.my_order_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.my_order_tv_progress)
    TextView mTvProgress;
    @BindView(R.id.my_order_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.my_order_unfilled)
    RoundTextView mTvUnfilled;
    @BindView(R.id.my_order_delivered)
    RoundTextView mTvDelivered;
    @BindView(R.id.my_order_receiving)
    RoundTextView mTvReceiving;
    @BindView(R.id.my_order_refund)
    RoundTextView mTvRefund;
    @BindView(R.id.my_order_refunded)
    RoundTextView mTvRefunded;

    /**
     * Pager positions of the five tabs, used by getItem, getTabView and the click handler;
     * TAB_COUNT is what the adapter reports, matching the five cases handled in getItem.
     */
    private static final int TAB_UNFILLED = 0;
    private static final int TAB_DELIVERED = 1;
    private static final int TAB_RECEIVING = 2;
    private static final int TAB_REFUND = 3;
    private static final int TAB_REFUNDED = 4;
    private static final int TAB_COUNT = 5;
    
    // The project's code
    private String projectCode;

    /**
     * One reference per tab, set whenever the adapter creates or restores that page; each stays
     * null until its page has been instantiated, and refreshFragment skips null ones.
     */
    private MyOrderFragment unfilledFragment;
    private MyOrderFragment deliveredFragment;
    private MyOrderFragment receivingFragment;
    private MyOrderFragment refundFragment;
    private MyOrderFragment refundedFragment;
    /**
     * Pages from the latest onPageSelected: updateTabStyles un-highlights previousPage and
     * highlights currentPage. Both start at 0.
     */
    private int currentPage;
    private int previousPage;
    /**
     * -1 means no filter chosen. filterType picks both the fragment to search and the page to show
     * in applyFilter; filterValue is the search argument handed to that fragment as a string.
     */
    private int filterValue = -1;
    private int filterType = -1;

    /**
     * Stores the code under the same "projectcode" key that onCreated reads and
     * onSaveInstanceState writes.
     */
    public static void start(Context context, String projectCode) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("projectcode", projectCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order;
    }

    @Override
    protected void onCreated(final Bundle savedInstanceState) {
        // Saved state wins over the launching intent, so a recreated activity keeps the code it
        // stored in onSaveInstanceState.
        if(savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
        }
        // Without a project code the title keeps its layout text and the header is neither shown
        // nor loaded; the pager below is set up either way.
        if(!TextUtils.isEmpty(projectCode)) {
            mTvTitle.setText(getString(R.string.order_manage));
            mLlHeader.setVisibility(View.VISIBLE);
            loadOrderHeader();
        }
        // A limit of 5 exceeds the four neighbours any page can have, so once the pager lays out,
        // all five pages stay instantiated and every tab field gets set, letting applyFilter reach
        // whichever tab it needs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Current is shifted into previous before being overwritten; otherwise
                // updateTabStyles would have no old tab to reset.
                previousPage = currentPage;
                currentPage = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sends the auth parameters plus the project code; failures are retried through
     * AppUtils.retryWithAuth, and the subscription is disposed at DESTROY so the callbacks do not
     * run on a destroyed activity.
     */
    private void loadOrderHeader() {
        Map<String, String> param = new ArrayMap<>();
        AppUtils.fillAuthParams(param, mApp);
        param.put("projectcode", projectCode);

        mDataLayer.getApi().getSellerOrderHeader(param)
                .retryWhen(AppUtils.retryWithAuth(this, param))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A zero error code is success; any other code is shown through
                    // AppUtils.showServerError and leaves the header texts as they were.
                    if(data.mErrorCode == 0) {
                        AppUtils.setSpanText(mTvSupportAmount, 
                                getString(R.string.support_amount_one, data.data.money_donated), 
                                buildRedSpan(data.data.money_donated));
                        AppUtils.setSpanText(mTvFollowCount, 
                                getString(R.string.follow_count, data.data.count_follow), 
                                buildRedSpan(data.data.count_follow));
                        AppUtils.setSpanText(mTvSupportCount, 
                                getString(R.string.support_count, data.data.count_item), 
                                buildRedSpan(data.data.count_item));
                        // donate_process drives both the bar and the green span: e.g. 45 sets the
                        // bar to 45 and renders "45%", while money_need is rendered in red.
                        mProgressBar.setProgress(data.data.donate_process);
                        AppUtils.setSpanText(mTvProgress, 
                                getString(R.string.target_progress, data.data.money_need, data.data.donate_process), 
                                AppUtils.createSpan(data.data.money_need, ContextCompat.getColor(mApp, R.color.red)), 
                                AppUtils.createSpan(data.data.donate_process + "%", ContextCompat.getColor(mApp, R.color.green)));
                    } else {
                        AppUtils.showServerError(data);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }
    
    /**
     * Shared style for the three header figures: red text at size 14 in bold, built on
     * AppUtils.createSpan.
     */
    private SpecialTextUnit buildRedSpan(String text) {
        return AppUtils.createSpan(text, ContextCompat.getColor(mApp, R.color.red))
                .setTextSize(14f)
                .useTextBold();
    }

    @OnClick({R.id.my_order_rtv_filter, R.id.my_order_rtv_phone, R.id.my_order_unfilled,
            R.id.my_order_delivered, R.id.my_order_receiving, R.id.my_order_refund, R.id.my_order_refunded})
    public void onClick(View view) {
        switch (view.getId()) {
            // The filter button passes the current filterValue and filterType along; the chosen
            // filter returns in onActivityResult under MyOrderFilterActivity's request and result
            // codes.
            case R.id.my_order_rtv_filter:
                // 订单筛选
                MyOrderFilterActivity.start(this, projectCode, filterValue, filterType);
                break;
            case R.id.my_order_rtv_phone:
                // 查询订单手机号
                MyOrderSearchActivity.start(this, projectCode);
                break;
            // Tab buttons jump without animation; the pager then calls onPageSelected, which
            // recolours the buttons, so no styling happens here.
            case R.id.my_order_unfilled:
                // 未发货
                mViewPager.setCurrentItem(TAB_UNFILLED, false);
                break;
            case R.id.my_order_delivered:
                // 已发货
                mViewPager.setCurrentItem(TAB_DELIVERED, false);
                break;
            case R.id.my_order_receiving:
                // 已收货
                mViewPager.setCurrentItem(TAB_RECEIVING, false);
                break;
            case R.id.my_order_refund:
                // 退款中
                mViewPager.setCurrentItem(TAB_REFUND, false);
                break;
            case R.id.my_order_refunded:
                // 已退款
                mViewPager.setCurrentItem(TAB_REFUNDED, false);
                break;
        }
    }

    /**
     * Position and status are tied: position 0 gets status "1" up to position 4 with "5", i.e.
     * status is position plus one.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // fragment stays null only for a position outside 0 to 4, which the pager does not
            // request since getCount returns 5.
            MyOrderFragment fragment = null;
            switch (position) {
                case TAB_UNFILLED:
                    // 未发货
                    unfilledFragment = newFragment("1");
                    fragment = unfilledFragment;
                    break;
                case TAB_DELIVERED:
                    // 已发货
                    deliveredFragment = newFragment("2");
                    fragment = deliveredFragment;
                    break;
                case TAB_RECEIVING:
                    // 已收货
                    receivingFragment = newFragment("3");
                    fragment = receivingFragment;
                    break;
                case TAB_REFUND:
                    // 退款中
                    refundFragment = newFragment("4");
                    fragment = refundFragment;
                    break;
                case TAB_REFUNDED:
                    // 已退款
                    refundedFragment = newFragment("5");
                    fragment = refundedFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages skip getItem, so the fields are taken from the instance in use.
            MyOrderFragment fragment = (MyOrderFragment) super.instantiateItem(container, position);
            // Recording the instance returned here, rather than the one getItem built, keeps each
            // field pointing at the attached fragment that applyFilter and onActivityResult use.
            switch (position) {
                case TAB_UNFILLED:
                    unfilledFragment = fragment;
                    break;
                case TAB_DELIVERED:
                    deliveredFragment = fragment;
                    break;
                case TAB_RECEIVING:
                    receivingFragment = fragment;
                    break;
                case TAB_REFUND:
                    refundFragment = fragment;
                    break;
                case TAB_REFUNDED:
                    refundedFragment = fragment;
                    break;
            }
            return fragment;
        }
    };

    /**
     * Resets the old tab to green text on white and fills the new tab green with white text; when
     * previous and current are the same page, the second step wins and that tab ends up
     * highlighted.
     */
    private void updateTabStyles() {
        RoundTextView oldTextView = getTabView(previousPage);
        int white = ContextCompat.getColor(getApplicationContext(), R.color.white);
        int green = ContextCompat.getColor(getApplicationContext(), R.color.green);
        if(oldTextView != null) {
            oldTextView.getDelegate().setBackgroundColor(white);
            oldTextView.setTextColor(green);
        }

        RoundTextView textView = getTabView(currentPage);
        if(textView != null) {
            textView.getDelegate().setBackgroundColor(green);
            textView.setTextColor(white);
        }
    }

    /**
     * Any position outside 1 to 4, including 0 and -1, maps to the unfilled tab button.
     */
    private RoundTextView getTabView(int position) {
        RoundTextView textView;
        switch (position) {
            case TAB_DELIVERED:
                textView = mTvDelivered;
                break;
            case TAB_RECEIVING:
                textView = mTvReceiving;
                break;
            case TAB_REFUND:
                textView = mTvRefund;
                break;
            case TAB_REFUNDED:
                textView = mTvRefunded;
                break;
            default:
                textView = mTvUnfilled;
                break;
        }
        return textView;
    }

    /**
     * Every page is built for the activity's projectCode, so the code has to be read before the
     * pager first asks for items in onCreated.
     */
    private MyOrderFragment newFragment(String status) {
        return MyOrderFragment.newInstance(status, projectCode);
    }

    /**
     * Only the project code is saved; filterType, filterValue and the page indices take their
     * field initial values again after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("projectcode", projectCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter result carries the label under "money", the type under "searchtype" and the
        // value under "searchvalue", with -1 for missing ints. An empty label leaves the button
        // text unchanged, but the filter is still applied.
        if (requestCode == MyOrderFilterActivity.REQUEST_CODE && resultCode == MyOrderFilterActivity.RESULT_CODE) {
            if(data != null) {
                String filterText = data.getStringExtra("money");
                filterType = data.getIntExtra("searchtype", -1);
                filterValue = data.getIntExtra("searchvalue", -1);
                if(!TextUtils.isEmpty(filterText))
                    mRtvFilter.setText(filterText);
                applyFilter();
            }
        } else if (requestCode == 1 && resultCode == 2) {
            if (unfilledFragment != null) {
                unfilledFragment.onActivityResult(requestCode, resultCode, data);
            }
        }  
    }

    /**
     * do filter
     */
    public void applyFilter() {
        // filterType 1 to 4 equals the index of the tab whose fragment is searched, so the later
        // setCurrentItem shows that same tab: e.g. 3 searches refundFragment and moves to
        // TAB_REFUND. Any other value, such as -1 or 0, searches the unfilled tab.
        switch (filterType) {
            case 1:
                refreshFragment(deliveredFragment);
                break;
            case 2:
                refreshFragment(receivingFragment);
                break;
            case 3:
                refreshFragment(refundFragment);
                break;
            case 4:
                refreshFragment(refundedFragment);
                break;
            default:
                refreshFragment(unfilledFragment);
                break;
        }
        // ViewPager clamps an index below 0 to the first page, so -1 lands on the unfilled tab
        // that the default case searched.
        mViewPager.setCurrentItem(filterType, false);
    }

    private void refreshFragment(MyOrderFragment fragment) {
        if (fragment != null) {
            // filterValue goes over as its decimal string, e.g. -1 becomes "-1".
            fragment.search(String.valueOf(filterValue));
        }
    }

    /**
     * Resets the filter type and value.
     */
    public void resetFilter() {
        // Puts back the unset markers and the default button label; it neither searches nor
        // changes the page.
        filterType = -1;
        filterValue = -1;
        mRtvFilter.setText(getString(R.string.filter));
    }
}
