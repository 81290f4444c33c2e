/*
 * Wires a RecommendActivity to its layout: the constructor stores five views found by id in the
 * activity's fields and attaches debounced click listeners to three more views, and unbind
 * reverses both. The one-argument form searches the window's decor view, the two-argument form any
 * given root. Every lookup is required, so a layout without one of the ids fails during binding
 * rather than later in the activity.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class RecommendActivity_ViewBinding implements Unbinder {
    private RecommendActivity target;

    /**
     * Kept only so unbind can detach their listeners; the activity has no field for these three
     * views.
     */
    private View viewRewardRules;
    private View viewReceive;
    private View viewInvite;

    @UiThread
    public RecommendActivity_ViewBinding(RecommendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
        this.target = target;

        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_recommend_sv, "field 'mScrollView'", ScrollView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.my_recommend_iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_recommend_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.my_recommend_tv_content, "field 'mTvContent'", TextView.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        // All three clickable views call the same target.onClick(v) and pass the clicked view, so
        // the activity must tell them apart by its id.
        view = Utils.findRequiredView(source, R.id.my_recommend_tv_reward_rules, "method 'onClick'");
        viewRewardRules = view;
        // Debouncing drops a repeat click that arrives before the previous one is handled, so a
        // quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_recommend_tv_receive, "method 'onClick'");
        viewReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_recommend_rtv_invite, "method 'onClick'");
        viewInvite = view;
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
        RecommendActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mIvHead = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mFlProgress = null;

        // Each listener captures target, so removing it drops the view's reference to the
        // activity.
        viewRewardRules.setOnClickListener(null);
        viewRewardRules = null;
        viewReceive.setOnClickListener(null);
        viewReceive = null;
        viewInvite.setOnClickListener(null);
        viewInvite = null;
    }
}
