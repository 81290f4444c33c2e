/*
 * Connects ChangeMoneyActivity to its layout. The constructor looks up each view by ID under the
 * given root, casts it to the field's type and stores it on the activity. It then attaches a
 * debouncing click listener to the submit view that calls onClick. unbind reverses this by nulling
 * the fields and detaching the listener, and it can succeed only once.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class ChangeMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private ChangeMoneyActivity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View submitView;

    @UiThread
    public ChangeMoneyActivity_ViewBinding(ChangeMoneyActivity target) {
        // With no root given, the lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMoneyActivity_ViewBinding(ChangeMoneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is missing or the view has another type, and
        // the quoted field name appears in the message.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.change_money_iv, "field 'mImageView'", ImageView.class);
        target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.change_money_tv_subject, "field 'mTvSubject'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.change_money_tv_money, "field 'mTvMoney'", TextView.class);
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.change_money_edt, "field 'mEdtMoney'", EditText.class);
        target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.change_money_edt_reason, "field 'mEdtReason'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.change_money_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvMoneyHint = Utils.findRequiredViewAsType(source, R.id.change_money_tv_hint, "field 'mTvMoneyHint'", TextView.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.change_money_tv_submit, "method 'onClick'");
        submitView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, which keeps a quick double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the target into a local first, so the check and the clearing use the same
        // reference.
        ChangeMoneyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImageView = null;
        target.mTvSubject = null;
        target.mTvMoney = null;
        target.mEdtMoney = null;
        target.mEdtReason = null;
        target.mRecyclerView = null;
        target.mTvMoneyHint = null;
        target.mFlProgress = null;

        // Detaching the listener stops the submit view from holding a reference to the activity
        // through the anonymous listener.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
