/*
 * Shows a two-tab screen whose pages are the helped list and the withdraw list, held in a
 * ViewPager with an underline indicator under the active tab label. start() passes a boolean extra
 * that picks the opening tab. onCreated sets the indicator to half the screen width and 2dp tall,
 * then attaches the pager adapter and a scroll listener. On each scroll callback that listener
 * re-anchors the indicator to a tab label through updateIndicator. Tapping either label jumps
 * straight to its page without animation.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.util.ScreenUtils;

public class MyTransactionActivity extends BaseActivity {
    private static final int TAB_HELPED = 0;
    private static final int TAB_WITHDRAW = 1;
    /**
     * There are only two pages, so a limit of 2 keeps both fragments attached once they have been
     * created, and neither is destroyed when the other is shown.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 2;
    /**
     * This intent extra picks the first page: true opens the helped tab, while false or a missing
     * extra opens the withdraw tab.
     */
    private static String EXTRA_VIEW_HELPED = "view_helped";

    @BindView(R.id.my_transaction_view_indicator)
    View mViewIndicator;
    @BindView(R.id.my_transaction_view_pager)
    ViewPager mViewPager;

    /**
     * Holds half the screen width in pixels, for example 540 on a 1080 px wide screen.
     * updateIndicator reapplies it because clearing the constraints also drops the size.
     */
    private int indicatorWidth;
    private int indicatorHeight;

    public static void start(Context context, boolean viewHelped) {
        Intent starter = new Intent(context, MyTransactionActivity.class);
        starter.putExtra(EXTRA_VIEW_HELPED, viewHelped);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_transaction;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        ScreenUtils mScreenUtils = ScreenUtils.getInstance(mApp);
        // Half the screen width, because the screen has exactly two tabs.
        indicatorWidth = mScreenUtils.getScreenWidth() / 2;
        indicatorHeight = mScreenUtils.dpToPx(2);
        // Sets the starting width directly, before any scroll callback has re-anchored the
        // indicator.
        mViewIndicator.getLayoutParams().width = indicatorWidth;

        mViewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only position 0 maps to the helped label and every other position maps to the
                // withdraw label. The indicator jumps to a label rather than following the drag
                // offset.
                updateIndicator(position == 0 ? R.id.my_transaction_tv_be_helped : R.id.my_transaction_tv_withdraw);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The extra defaults to false, so a caller that sets nothing lands on the withdraw tab.
        if (getIntent().getBooleanExtra(EXTRA_VIEW_HELPED, false)) {
            mViewPager.setCurrentItem(TAB_HELPED, false);
        } else {
            mViewPager.setCurrentItem(TAB_WITHDRAW, false);
        }
    }

    // Re-anchors the indicator to the given tab view and reapplies its size
    void updateIndicator(int anchorId) {
        // The cast requires the indicator's direct parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) mViewIndicator.getParent();
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        int id = mViewIndicator.getId();
        set.clear(id);
        // 2 and 4 are ConstraintSet.RIGHT and ConstraintSet.BOTTOM, so the indicator's right and
        // bottom edges line up with those of the anchor label.
        set.connect(id, 2, anchorId, 2);
        set.connect(id, 4, anchorId, 4);
        set.constrainWidth(id, indicatorWidth);
        set.constrainHeight(id, indicatorHeight);
        set.applyTo(constraintLayout);
    }

    /**
     * Supplies exactly two pages. getItem builds a new fragment for a position only when the
     * fragment manager has none for it.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            BaseLazyFragment fragment;
            switch (position) {
                case TAB_WITHDRAW:
                    fragment = MyTransactionWithdrawFragment.newInstance();
                    break;
                case TAB_HELPED:
                // Any position other than TAB_WITHDRAW falls back to the helped fragment.
                default:
                    fragment = MyTransactionHelpedFragment.newInstance();
                    break;
            }
            return fragment;
        }
    };

    /**
     * Both labels share this handler, and each one switches the pager with no smooth scroll.
     */
    @OnClick({R.id.my_transaction_tv_be_helped, R.id.my_transaction_tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_transaction_tv_be_helped:
                mViewPager.setCurrentItem(TAB_HELPED, false);
                break;
            case R.id.my_transaction_tv_withdraw:
                mViewPager.setCurrentItem(TAB_WITHDRAW, false);
                break;
        }
    }
}
