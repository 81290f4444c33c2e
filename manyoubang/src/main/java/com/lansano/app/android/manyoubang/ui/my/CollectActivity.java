/*
 * Shows the user's saved items in three swipeable tabs. init styles the indicator, then joins it
 * to the ViewPager through an IndicatorViewPager. Its TabAdapter supplies one fragment and one
 * text label per position. TAB_COUNT sets the page count, the adapter count and the offscreen
 * limit.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.BaseFragment;
import com.lansano.app.android.manyoubang.utils.DensityUtils;

public class CollectActivity extends BaseActivity {


    /**
     * Read by both getCount and the offscreen limit. Raising it needs matching cases in
     * getFragmentForPage and getViewForTab.
     */
    private static final int TAB_COUNT = 3;
    @Bind(R.id.my_collect_indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.my_collect_vp)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Resources resources = getResources();
        int selectedColor = resources.getColor(R.color.common_text_clr);
        int unSelectedColor = resources.getColor(R.color.common_time_clr);
        // As the pager moves, selected tab text scales to 16 and unselected text to 14, in the two
        // colors read above.
        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener(16.0F, 14.0F, selectedColor,
                unSelectedColor));
        // The bar uses the label-selected color, is 2dp thick and sits at the bottom; dip2px
        // converts dp to pixels for this screen.
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(), resources.getColor(R.color.custom_label_selected_bg), DensityUtils.dip2px(this, 2.0F), com.shizhefei.view.indicator.slidebar.ScrollBar.Gravity.BOTTOM);
        // Fixed at 65dp wide, converted the same way.
        scrollBar.setWidth(DensityUtils.dip2px(this, 65.0F));
        indicator.setScrollBar(scrollBar);
        // With a limit of 3 and only three pages, every page stays alive once created, so
        // switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(TAB_COUNT);
        // The adapter goes on the IndicatorViewPager, not straight on mViewPager, so tabs and
        // pages come from one source.
        com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, mViewPager);
        indicatorViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
    }


    private class TabAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Position 0 and any unmatched position fall to default and get a topic fragment; 1
            // and 2 get the cure and drug fragments. Each call creates a new fragment.
            BaseFragment topicFragment;
            switch (position) {
                default:
                    topicFragment = new CollectTopicFragment();
                    break;
                case 1:
                    topicFragment = new CollectCureFragment();
                    break;
                case 2:
                    topicFragment = new CollectDrugFragment();
                    break;
            }
            return topicFragment;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // convertView is ignored and a fresh TextView is made on each call. A position outside
            // 0 to 2 gets an empty label.
            TextView textView = new TextView(CollectActivity.this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(16);
            // Each label starts in the unselected color, and the transition listener recolors it
            // as selection changes.
            textView.setTextColor(getResources().getColor(R.color.common_time_clr));
            switch (position) {
                case 0:
                    textView.setText("话题");
                    break;
                case 1:
                    textView.setText("疗法");
                    break;
                case 2:
                    textView.setText("药物");
                    break;
            }
            return textView;
        }

    }

}
