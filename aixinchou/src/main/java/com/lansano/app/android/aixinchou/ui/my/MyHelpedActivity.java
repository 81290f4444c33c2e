/*
 * Shows the user's donation totals above two swipeable tabs, one listing the user's donations and
 * one listing followed projects, with a bar under the active tab. Both totals start at zero and
 * are replaced when MyHelpedFragment posts a "count,amount" event on the rx bus key
 * rx_bus_my_helped. The activity registers for that key in onCreated and unregisters in onDestroy.
 * The pager adapter makes one fragment per tab, the tab labels switch pages through onClick, and
 * page scrolling moves the bar by rebuilding its constraints in moveIndicator.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ScreenUtils;

import java.util.Locale;

public class MyHelpedActivity extends BaseActivity {
    /**
     * Page indices shared by the pager adapter and onClick.
     */
    public static final int TAB_HELPED = 0;
    private static final int TAB_ENCOURAGE = 1;
    private static final int PAGE_COUNT = 2;

    @BindView(R.id.my_helped_tv_donation_count)
    TextView mTvDonationCount;
    @BindView(R.id.my_helped_tv_donation_amount)
    TextView mTvDonationAmount;
    @BindView(R.id.my_helped_view_indicator)
    View mViewIndicator;
    @BindView(R.id.my_helped_view_pager)
    ViewPager mViewPager;

    private int mIndicatorWidth;
    private int mSpacing;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyHelpedActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_helped;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setStats("0","0");

        ScreenUtils screenUtils = ScreenUtils.getInstance(mApp);
        // The bar spans half the screen width, one tab's width for two tabs, and is 2 dp tall; for
        // example, a 1080 px wide screen gives a 540 px bar.
        mIndicatorWidth = screenUtils.getScreenWidth() / 2;
        mSpacing = screenUtils.dpToPx(2);

        mViewIndicator.getLayoutParams().width = mIndicatorWidth;

        // With only two pages, a limit of 2 keeps the other page alive, so switching tabs does not
        // rebuild and reload its list.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT);
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 0 aligns the bar with the first tab label and any other position with
                // the second; the constraints are rebuilt on every scroll callback.
                moveIndicator(position == 0 ? R.id.my_helped_tv_helped : R.id.my_helped_tv_encourage);
            }

            @Override
            public void onPageSelected(int position) {
                //nothing
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //nothing
            }
        });

        rxBus.register("rx_bus_my_helped",object -> {
            RxBusEvent rxBusEvent = (RxBusEvent) object;
            // The message must hold at least two comma-separated parts; for example, "5,120.00"
            // sets the count to 5 and the amount to 120.00.
            String[] data = rxBusEvent.rxBusMsg.split(",");
            setStats(data[0],data[1]);
        });
    }

    private void setStats(String donationCount,String donationAmount) {
        setStatText(mTvDonationCount,"捐款笔数", donationCount);
        setStatText(mTvDonationAmount,"捐助金额(元)", donationAmount);
    }

    private void setStatText(TextView view, String desText, String value) {
        // The value goes on the first line and the label on the second, and only the value is
        // passed to be highlighted with the text colour and size 20; for example, value "5" yields
        // "5", a newline, then the count label.
        AppUtils.setSizedHighlightText(view, String.format(Locale.CHINA, "%1$s\n%2$s", value, desText), value, ContextCompat.getColor(mApp, R.color.clr_text), 20);
    }

    /**
     * 移动滑动条指示
     *
     * @param leftId 指示条所对齐的标签控件ID
     */
    void moveIndicator(int leftId) {
        ConstraintLayout layout = (ConstraintLayout) mViewIndicator.getParent();

        android.support.constraint.ConstraintSet constraintSet = new android.support.constraint.ConstraintSet();
        constraintSet.clone(layout);

        int indicatorId = mViewIndicator.getId();

        // Clearing drops every constraint on the bar, so the previous tab's anchors do not remain
        // beside the new ones; width and height are then set again because clearing also resets
        // them.
        constraintSet.clear(indicatorId);
        // 2: 右侧, 4: 底部
        constraintSet.connect(indicatorId, 2, leftId, 2);
        constraintSet.connect(indicatorId, 4, leftId, 4);
        constraintSet.constrainWidth(indicatorId, mIndicatorWidth);
        constraintSet.constrainHeight(indicatorId, mSpacing);
        constraintSet.applyTo(layout);
    }

    /**
     * Created while the activity object is constructed; each page's fragment comes from getItem,
     * which FragmentPagerAdapter calls when it has no fragment for that position yet.
     */
    private FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            BaseLazyFragment fragment;
            switch (position) {
                // Position 1 gives the followed-projects list; 0 and any other value give the
                // donation list.
                case TAB_ENCOURAGE:
                    fragment = MyEncourageFragment.newInstance();
                    break;
                case TAB_HELPED:
                default:
                    fragment = MyHelpedFragment.newInstance();
                    break;
            }

            return fragment;
        }
    };

    @OnClick({R.id.my_helped_tv_helped, R.id.my_helped_tv_encourage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_helped_tv_helped:
                // Passing false makes the pager jump to the page without the slide animation.
                mViewPager.setCurrentItem(TAB_HELPED, false);
                break;
            case R.id.my_helped_tv_encourage:
                mViewPager.setCurrentItem(TAB_ENCOURAGE, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops the bus from calling back into this finished activity.
        rxBus.unregister("rx_bus_my_helped");
    }
}
