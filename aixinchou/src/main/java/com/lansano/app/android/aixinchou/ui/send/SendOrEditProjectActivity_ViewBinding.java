/*
 * Wires the project send/edit screen's views into fields of SendOrEditProjectActivity and routes
 * taps on five of them to its onClick. The constructor looks up each view by resource id inside a
 * source view, which is the window's decor view by default. It casts each view to the field's type
 * and assigns it; a missing or wrongly typed view fails at bind time, with the quoted description
 * in the message. unbind must be called once after the constructor: it nulls every assigned field
 * and removes the five click listeners, which releases the activity those listeners capture.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tolstykh.textviewrichdrawable.TextViewRichDrawable;
import com.lansano.app.android.aixinchou.R;

public class SendOrEditProjectActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private SendOrEditProjectActivity target;

    /**
     * These views get click listeners and are held here so unbind can still detach the listeners
     * after the activity's own fields have been nulled.
     */
    private View viewGreenChannel;
    private View viewPicDoubt;
    private View viewIllustrateDoubt;
    private View viewPublish;
    private View viewTitleDoubt;

    @UiThread
    public SendOrEditProjectActivity_ViewBinding(SendOrEditProjectActivity target) {
        // Binds against the whole window, so the activity's content view must already be set;
        // otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendOrEditProjectActivity_ViewBinding(final SendOrEditProjectActivity target, View source) {
        this.target = target;

        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.send_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.send_nav_title, "field 'mTvTitle'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.send_sv, "field 'mScrollView'", ScrollView.class);
        // Reused for each view that gets both a field and a listener: the view is found untyped,
        // cast for the field, stored for unbind, then wired.
        View view;
        view = Utils.findRequiredView(source, R.id.send_tv_green_channel, "field 'mTvGreenChannel' and method 'onClick'");
        target.mTvGreenChannel = Utils.castView(view, R.id.send_tv_green_channel, "field 'mTvGreenChannel'", TextView.class);
        viewGreenChannel = view;
        // All five listeners forward to the same target.onClick, which must tell the views apart
        // by id; the debouncing base drops repeated taps that arrive before its reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View, so any view type under this id is accepted.
        target.mViewShade = Utils.findRequiredView(source, R.id.send_green_channel_shade, "field 'mViewShade'");
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.send_tv_money, "field 'mTvMoney'", TextView.class);
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.send_edt_money, "field 'mEdtMoney'", EditText.class);
        target.mTvWithdrawHint = Utils.findRequiredViewAsType(source, R.id.send_tv_withdraw_hint, "field 'mTvWithdrawHint'", TextView.class);
        target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.send_tv_title, "field 'mTvProjectTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_tv_title_doubt, "field 'mTvTitleDoubt' and method 'onClick'");
        target.mTvTitleDoubt = Utils.castView(view, R.id.send_tv_title_doubt, "field 'mTvTitleDoubt'", TextViewRichDrawable.class);
        viewTitleDoubt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitleExample = Utils.findRequiredViewAsType(source, R.id.send_tv_title_example, "field 'mTvTitleExample'", TextView.class);
        target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.send_edt_title, "field 'mEdtTitle'", EditText.class);
        target.mTvIllustrate = Utils.findRequiredViewAsType(source, R.id.send_tv_illustrate, "field 'mTvIllustrate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_tv_illustrate_doubt, "field 'mTvIllustrateDoubt' and method 'onClick'");
        target.mTvIllustrateDoubt = Utils.castView(view, R.id.send_tv_illustrate_doubt, "field 'mTvIllustrateDoubt'", TextViewRichDrawable.class);
        viewIllustrateDoubt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvIllustrateExample = Utils.findRequiredViewAsType(source, R.id.send_tv_illustrate_example, "field 'mTvIllustrateExample'", TextView.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.send_edt_content, "field 'mEdtContent'", EditText.class);
        target.mTvPic = Utils.findRequiredViewAsType(source, R.id.send_tv_pic, "field 'mTvPic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_tv_pic_doubt, "field 'mTvPicDoubt' and method 'onClick'");
        target.mTvPicDoubt = Utils.castView(view, R.id.send_tv_pic_doubt, "field 'mTvPicDoubt'", TextView.class);
        viewPicDoubt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvPicHint = Utils.findRequiredViewAsType(source, R.id.send_tv_pic_hint, "field 'mTvPicHint'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.send_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvDrugHint = Utils.findRequiredViewAsType(source, R.id.send_tv_drug_hint, "field 'mTvDrugHint'", TextView.class);
        target.mCbProvision = Utils.findRequiredViewAsType(source, R.id.send_cb_provision, "field 'mCbProvision'", CheckBox.class);
        target.mTvProvision = Utils.findRequiredViewAsType(source, R.id.send_tv_provision, "field 'mTvProvision'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.send_tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_tv_publish, "field 'mTvPublish' and method 'onClick'");
        target.mTvPublish = Utils.castView(view, R.id.send_tv_publish, "field 'mTvPublish'", TextView.class);
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Its id carries the axc_ prefix rather than send_, yet it must still be inside the same
        // source view tree or binding throws.
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before clearing the field, so the first call clears the
        // activity's fields and any later call finds null and throws.
        SendOrEditProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same 26 fields the constructor set, so the activity no longer references these
        // views once unbound.
        target.mConstraintLayout = null;
        target.mTvTitle = null;
        target.mScrollView = null;
        target.mTvGreenChannel = null;
        target.mViewShade = null;
        target.mTvMoney = null;
        target.mEdtMoney = null;
        target.mTvWithdrawHint = null;
        target.mTvProjectTitle = null;
        target.mTvTitleDoubt = null;
        target.mTvTitleExample = null;
        target.mEdtTitle = null;
        target.mTvIllustrate = null;
        target.mTvIllustrateDoubt = null;
        target.mTvIllustrateExample = null;
        target.mEdtContent = null;
        target.mTvPic = null;
        target.mTvPicDoubt = null;
        target.mTvPicHint = null;
        target.mRecyclerView = null;
        target.mTvDrugHint = null;
        target.mCbProvision = null;
        target.mTvProvision = null;
        target.mTvPhone = null;
        target.mTvPublish = null;
        target.mFlProgress = null;

        // Removing each listener means the view no longer holds the anonymous listener and,
        // through it, the activity.
        viewGreenChannel.setOnClickListener(null);
        viewGreenChannel = null;
        viewTitleDoubt.setOnClickListener(null);
        viewTitleDoubt = null;
        viewIllustrateDoubt.setOnClickListener(null);
        viewIllustrateDoubt = null;
        viewPicDoubt.setOnClickListener(null);
        viewPicDoubt = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
    }
}
