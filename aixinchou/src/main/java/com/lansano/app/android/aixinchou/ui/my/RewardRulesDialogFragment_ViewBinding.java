/*
 * Binds RewardRulesDialogFragment's title and tip TextViews and its cancel view from the given
 * root, sending a cancel click to the fragment's no-argument onClick; unbind clears the fields and
 * the listener. There is no one-argument form, so the caller must supply the inflated root view.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class RewardRulesDialogFragment_ViewBinding implements Unbinder {
    private RewardRulesDialogFragment target;

    private View viewCancel;

    @UiThread
    public RewardRulesDialogFragment_ViewBinding(final RewardRulesDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_reward_rules_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.my_reward_rules_tv_tip, "field 'mTvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_reward_rules_tv_cancel, "method 'onClick'");
        viewCancel = view;
        // The clicked view is not passed on because the fragment's onClick takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardRulesDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTip = null;

        // The anonymous listener holds the fragment, so it is removed to drop that reference.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
