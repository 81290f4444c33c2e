/*
 * Connects MyHelpedActivity's four view fields and its two tab labels to the views of a layout,
 * and undoes both in unbind. The one-argument constructor searches the window's decor view, while
 * the two-argument one takes any root view. Each tab label gets a debouncing click listener that
 * forwards to the activity's onClick. The labels are kept in fields so unbind can remove those
 * listeners.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MyHelpedActivity_ViewBinding implements Unbinder {
    private MyHelpedActivity mTarget;

    /**
     * Held only so unbind can detach the click listeners from these views.
     */
    private View mHelpedView;
    private View mEncourageView;

    @UiThread
    public MyHelpedActivity_ViewBinding(MyHelpedActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyHelpedActivity_ViewBinding(MyHelpedActivity target, View source) {
        mTarget = target;

        target.mTvDonationCount = Utils.findRequiredViewAsType(source, R.id.my_helped_tv_donation_count, "field 'mTvDonationCount'", TextView.class);
        target.mTvDonationAmount = Utils.findRequiredViewAsType(source, R.id.my_helped_tv_donation_amount, "field 'mTvDonationAmount'", TextView.class);
        // The indicator is looked up as a plain View with no type check, matching the activity's
        // View field.
        target.mViewIndicator = Utils.findRequiredView(source, R.id.my_helped_view_indicator, "field 'mViewIndicator'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_helped_view_pager, "field 'mViewPager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.my_helped_tv_helped, "method 'onClick'");
        mHelpedView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives before the previous click
        // has been handled on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_helped_tv_encourage, "method 'onClick'");
        mEncourageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHelpedActivity target = mTarget;
        // A second unbind throws here, because the first one set mTarget to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mTvDonationCount = null;
        target.mTvDonationAmount = null;
        target.mViewIndicator = null;
        target.mViewPager = null;

        // Removing the listeners stops taps after unbind from reaching the activity through these
        // views.
        mHelpedView.setOnClickListener(null);
        mHelpedView = null;
        mEncourageView.setOnClickListener(null);
        mEncourageView = null;
    }
}
