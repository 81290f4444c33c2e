/*
 * Shows the group screen: a three-page ViewPager driven by a FixedIndicatorView, plus a create
 * button that opens CreateMybRoomActivity. TabAdapter supplies both the tab titles and the page
 * fragments. onCreate inflates the layout, lets ButterKnife fill the @Bind fields and then calls
 * init, which needs those fields to be set. When TabAdapter builds the search page it keeps a
 * reference in searchFragment, and onKeyDown gives that fragment the first chance at a key before
 * treating back as leaving the screen.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.DensityUtils;

/**
 * 群组页面
 */
public class MybRoomActivity extends BaseActivity{


    /**
     * Used both as the tab count in TabAdapter and as the pager's off-screen page limit.
     */
    private static final int PAGE_COUNT = 3;

    @Bind(R.id.find_myb_group_tv_title)
    TextView tvTitle;

    @Bind(R.id.find_myb_group_tv_create)
    TextView tvCreate;


    @Bind(R.id.find_myb_room_vp)
    ViewPager mViewPager;

    @Bind(R.id.find_myb_group_indicator)
    FixedIndicatorView indicator;

    @OnClick(R.id.find_myb_group_tv_create)
    public void OnCreateClick(View v) {
        Intent intent = new Intent(this, CreateMybRoomActivity.class);
        startActivity(intent);
    }

    /**
     * Null until the adapter builds page 1; after that it holds that page so onKeyDown can pass
     * keys to it.
     */
    private MybRoomSearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_myb_room);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Resources resource = getResources();
        // Green scroll bar at the bottom of the indicator, dip2px(5) thick, with its width set to
        // dip2px(100) below.
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(),
                resource.getColor(R.color.green), DensityUtils.dip2px(this, 5),
                com.shizhefei.view.indicator.slidebar.ScrollBar.Gravity.BOTTOM);
        scrollBar.setWidth(DensityUtils.dip2px(this, 100));
        indicator.setScrollBar(scrollBar);
        // With three pages and a limit of three, every page stays within the retained range, so no
        // page is torn down while the user moves between tabs.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT);
        com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicator,mViewPager);
        // The adapter is handed to IndicatorViewPager rather than to the ViewPager, so tab views
        // and pages come from the same TabAdapter.
        indicatorViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search page sees the key first, where it can close its label drawer. Only if it
        // declines does back finish the activity. The value returned is the fragment's answer, so
        // it is false in the case where finish() runs.
        boolean isHandled = false;
        if (searchFragment != null) {
            isHandled = searchFragment.handleBackKey(keyCode, event);
        }
        if(!isHandled && keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return isHandled;
    }

    /**
     * Serves PAGE_COUNT pages. Each call to getFragmentForPage creates a new fragment instance.
     */
    private class TabAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT in both directions, so each label fills
            // its tab cell.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            TextView tvIndicator = new TextView(MybRoomActivity.this);
            tvIndicator.setGravity(Gravity.CENTER);
            tvIndicator.setLayoutParams(params);
            tvIndicator.setTextSize(16);
            tvIndicator.setTextColor(MybRoomActivity.this.getResources().getColor(R.color.common_text_clr));
            // Titles must follow the fragment order in getFragmentForPage(int): 0 city groups, 1
            // recommended search, 2 group updates.
            switch (position) {
                case 0:
                    tvIndicator.setText("同城群组");
                    break;
                case 1:
                    tvIndicator.setText("推荐搜索");
                    break;
                case 2:
                    tvIndicator.setText("群组动态");
                default:
                    break;
            }
            return tvIndicator;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            UserVisibleHintFragment fragment;
            // default covers position 0 and any out-of-range position, both of which get
            // MybRoomFragment. Position 1 also stores the new instance in searchFragment,
            // replacing any earlier one.
            switch (position) {
                default:
                    fragment =  new MybRoomFragment();
                    break;
                case 1:
                    searchFragment =  new MybRoomSearchFragment();
                    fragment = searchFragment;
                    break;
                case 2:
                    fragment = new MybRoomDynamicFragment();
                    break;
            }
            return fragment;
        }
    }
}
