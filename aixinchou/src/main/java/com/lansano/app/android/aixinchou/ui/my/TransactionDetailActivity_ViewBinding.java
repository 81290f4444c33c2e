/*
 * Binds TransactionDetailActivity's image, nine text views and progress overlay by id and sends
 * clicks on the project button to the activity's no-argument onClick; unbind nulls every bound
 * field and removes that listener. Lookups search the window's decor view unless a root is passed
 * in.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
    private TransactionDetailActivity target;

    /**
     * Held only so unbind can detach its listener; the activity has no field for this view.
     */
    private View viewProject;

    @UiThread
    public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and type-checked, so a missing id or a view of another class
        // throws here, naming the field in the message, rather than leaving a null field for
        // loadDetail to hit.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.transaction_detail_iv, "field 'mImageView'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_money_value, "field 'mTvMoney'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_time_value, "field 'mTvTime'", TextView.class);
        target.mTvWay = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_way_value, "field 'mTvWay'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_result_value, "field 'mTvResult'", TextView.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_project_name_value, "field 'mTvProjectName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_project_status_value, "field 'mTvStatus'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_name_value, "field 'mTvName'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.transaction_detail_tv_message_value, "field 'mTvMessage'", TextView.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.transaction_detail_rtv, "method 'onClick'");
        viewProject = view;
        // Debounced so a quick double tap opens the project screen once rather than twice.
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
        TransactionDetailActivity target = this.target;
        // Unbinding twice throws; target is cleared first so the second call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its old view tree after unbind.
        target.mImageView = null;
        target.mTvTitle = null;
        target.mTvMoney = null;
        target.mTvTime = null;
        target.mTvWay = null;
        target.mTvResult = null;
        target.mTvProjectName = null;
        target.mTvStatus = null;
        target.mTvName = null;
        target.mTvMessage = null;
        target.mFlProgress = null;

        // The listener captures the activity, so removing it drops the view's hold on it.
        viewProject.setOnClickListener(null);
        viewProject = null;
    }
}
