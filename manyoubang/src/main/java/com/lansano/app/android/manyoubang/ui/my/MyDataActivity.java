/*
 * Shows the user's data as four swipeable tabs, each one a fragment, under a fixed tab indicator
 * with a coloured bottom bar. onCreate sets the layout, binds the views and calls init, which
 * connects the indicator, the ViewPager and TabAdapter. The four fragment fields are filled both
 * when TabAdapter builds a page and when any of those fragments attaches. The activity uses them
 * to pass each activity result code to the one fragment that handles it, and to make baseFragment
 * save on back. Requests tagged with TAG are cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;

public class MyDataActivity extends BaseActivity {
    /**
     * Serves both as the log tag and as the tag whose pending requests onDestroy cancels.
     */
    private static final String TAG = LogUtils.makeLogTag(MyDataActivity.class);
    /**
     * Tab count. Both getViewForTab and getFragmentForPage(int) handle positions 0 to 3 only, so
     * they must change together with this value.
     */
    private static final int PAGE_COUNT = 4;

    /**
     * getFragmentForPage and onAttachFragment both assign these four fields. onActivityResult,
     * onBackClick and onBackPressed call them directly, so they must be non-null by the time those
     * methods run.
     */
    private MyDataBaseFragment baseFragment;
    private MyDataSymptomFragment symptomFragment;
    private MyDataCureFragment cureFragment;
    private MyDataDrugFragment drugFragment;

    @Bind(R.id.my_data_vp)
    ViewPager mViewPager;
    @Bind(R.id.my_data_indicator)
    FixedIndicatorView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because findRequiredView fails when
        // my_data_vp or my_data_indicator is missing, and init in turn reads the bound fields.
        setContentView(R.layout.my_data);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Resources res = getResources();
        // Slider under the selected tab: my_data_clr colour, 5dp thick, at the bottom, and 72dp
        // wide through setWidth.
        ColorBar scrollBar = new ColorBar(
                getApplicationContext(),
                res.getColor(R.color.my_data_clr),
                DensityUtils.dip2px(this, 5.0F),
                ScrollBar.Gravity.BOTTOM);
        scrollBar.setWidth(DensityUtils.dip2px(this, 72.0F));
        int selectClr = res.getColor(R.color.common_text_clr);
        int normalClr = res.getColor(R.color.common_time_clr);
        // Selected and unselected text are both size 16, so switching tabs only swaps the colour
        // between common_text_clr and common_time_clr.
        indicator.setOnTransitionListener(new OnTransitionTextListener(16.0F, 16.0F, selectClr, normalClr));
        indicator.setScrollBar(scrollBar);
        // A limit of PAGE_COUNT reaches every other page from any position, so the ViewPager
        // creates all four fragments up front and keeps them instead of destroying pages that
        // scroll away.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT);
        // IndicatorViewPager keeps tab clicks and page swipes in step, and setting the adapter is
        // what makes the pager ask getFragmentForPage for pages.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, mViewPager);
        indicatorViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MyDataBaseFragment) {
            baseFragment = (MyDataBaseFragment) fragment;
        } else if (fragment instanceof MyDataSymptomFragment) {
            symptomFragment = (MyDataSymptomFragment) fragment;
        } else if (fragment instanceof MyDataCureFragment) {
            cureFragment = (MyDataCureFragment) fragment;
        } else if (fragment instanceof MyDataDrugFragment) {
            drugFragment = (MyDataDrugFragment) fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing uses resultCode, not requestCode, and each listed code goes to exactly one
        // fragment; any other code is dropped after super.
        switch (resultCode) {
            case 55:
                symptomFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 49:
            case 51:
            case 74:
                cureFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 53:
                // Code 53 is shared by cures and drugs. Only an extra "cure_or_drug" equal to
                // "cure" goes to cureFragment. Any other value, or a missing extra (which
                // TextUtils.equals treats as unequal), goes to drugFragment. For example, "drug"
                // ends up in drugFragment. data must be non-null for this case.
                if (TextUtils.equals("cure", data.getStringExtra("cure_or_drug"))) {
                    cureFragment.onActivityResult(requestCode, resultCode, data);
                } else {
                    drugFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 64:
                drugFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackClick(View view) {
        // This back action only asks baseFragment to save and finish, without calling super.
        baseFragment.saveAndFinish();
    }

    @Override
    public void onBackPressed() {
        // Unlike onBackClick, the default back handling still runs after the save request.
        baseFragment.saveAndFinish();
        super.onBackPressed();
    }

    /**
     * Supplies the tab views and page fragments by position, so getCount, getViewForTab and
     * getFragmentForPage must agree on positions 0 to 3.
     */
    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Number of tabs shown by the indicator, kept equal to the number of pages
         * getFragmentForPage(int) can build.
         */
        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // -1 is MATCH_PARENT for both width and height, so the label fills its tab cell.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            // convertView is not reused, so each call builds a new TextView. It starts in the
            // unselected colour, and the transition listener set in init recolours the selected
            // tab.
            TextView textView = new TextView(MyDataActivity.this);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.common_time_clr));
            // Positions 0 to 3 give the tab labels in page order, and any other position leaves
            // the text empty.
            switch (position) {
                case 0:
                    textView.setText("基础信息");
                    break;
                case 1:
                    textView.setText("我的症状");
                    break;
                case 2:
                    textView.setText("我的治疗");
                    break;
                case 3:
                    textView.setText("我的药物");
                    break;
            }
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            UserVisibleHintFragment fragment;
            // Each call creates a new fragment and overwrites the matching field. Position 0 and
            // any value outside 1 to 3 both yield a MyDataBaseFragment; for example, position 5
            // gives the first tab's fragment type.
            switch (position) {
                case 1:
                    symptomFragment = new MyDataSymptomFragment();
                    fragment = symptomFragment;
                    break;
                case 2:
                    cureFragment = new MyDataCureFragment();
                    fragment = cureFragment;
                    break;
                case 3:
                    drugFragment = new MyDataDrugFragment();
                    fragment = drugFragment;
                    break;
                case 0:
                default:
                    baseFragment = new MyDataBaseFragment();
                    fragment = baseFragment;
                    break;
            }
            return fragment;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops requests still queued under the activity's TAG; each fragment cancels its own TAG
        // in its own onDestroy.
        mApplication.cancelAll(TAG);
    }
}
