/*
 * Hosts two tabs, the user's doctors and the doctors' replies, in a pager tied to a fixed tab
 * indicator. init styles the indicator and sets the pager adapter. It opens the reply tab at once
 * when the intent's has_unread extra is true. The activity relays between its fragments: the
 * doctor fragment reports a chosen doctor through onDoctorSelected. The activity passes that
 * doctor to the ReplyListener registered by the reply fragment, then moves to the reply tab.
 */
package com.lansano.app.android.manyoubang.ui.find;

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
import com.lansano.app.android.manyoubang.utils.DensityUtils;

/**
 * 找医生
 */
public class AskDocActivity extends BaseActivity implements AskDocMyDoctorFragment.DoctorSelectListener {
    @Bind(R.id.find_ask_doc_indicator) FixedIndicatorView indicator;
    @Bind(R.id.find_ask_doc_vp) ViewPager mViewPager;

    private static final int TAB_COUNT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_ask_doc);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Resources res = getResources();
        int selected = res.getColor(R.color.common_text_clr);
        int unselected = res.getColor(R.color.common_time_clr);
        int selectedSize = 16;
        int unselectedSize = 14;
        // Tab titles move between sizes 16 and 14 and between the two colours as the selection
        // changes.
        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener(selectedSize, unselectedSize, selected, unselected));

        int color = res.getColor(R.color.custom_label_selected_bg);
        int distance = DensityUtils.dip2px(getApplicationContext(), 2);
        // A coloured bar 120 dp wide runs along the bottom under the selected tab.
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(), color, distance, com.shizhefei.view.indicator.slidebar.ScrollBar.Gravity.BOTTOM);
        int width = DensityUtils.dip2px(getApplicationContext(), 120);
        scrollBar.setWidth(width);
        indicator.setScrollBar(scrollBar);

        // A limit of TAB_COUNT keeps both pages alive while the other is shown, so each fragment
        // keeps its loaded list.
        mViewPager.setOffscreenPageLimit(TAB_COUNT);

        com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, mViewPager);
        indicatorViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        boolean hasUnread = getIntent().getBooleanExtra("has_unread", false);
        if (hasUnread) {
            indicatorViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * Nothing happens, not even a tab change, until a reply fragment has registered through
     * setReplyListener; once one has, the doctor id goes to it first and the pager then slides to
     * the reply tab.
     */
    @Override
    public void onDoctorSelected(String doctorId) {
        if (replyListener != null) {
            replyListener.onDoctorIdChanged(doctorId);
            mViewPager.setCurrentItem(1, true);
        }
    }

    public interface ReplyListener {
        void onDoctorIdChanged(String doctorId);
    }
    /**
     * Set by the reply fragment from its onAttach; there is a single slot, so a later registration
     * replaces the earlier one.
     */
    private ReplyListener replyListener;
    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * getViewForTab builds a new title view on each call and ignores convertView;
     * getFragmentForPage returns the doctor list for position 0 and the reply list for any other
     * position.
     */
    private class TabPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView textView = new TextView(AskDocActivity.this);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(lp);
            textView.setTextSize(16);
            textView.setTextColor(AskDocActivity.this.getResources().getColor(R.color.common_time_clr));
            switch (position) {
                case 0:
                    textView.setText("我的医生/药师");
                    break;
                case 1:
                    textView.setText("医生回复");
                    break;
            }
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return position == 0 ? new AskDocMyDoctorFragment() : new AskDocReplyFragment();
        }
    }
}
