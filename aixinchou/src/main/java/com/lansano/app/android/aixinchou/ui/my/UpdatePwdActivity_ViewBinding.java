/*
 * Binds UpdatePwdActivity's title, old-password row, three password inputs, confirm button and
 * progress overlay, and wires input and click events to the activity. Each of the three inputs
 * gets its own TextWatcher that calls the activity's afterTextChanged() on every edit, and the
 * confirm button forwards clicks to onClick. Views and watchers are kept in fields so unbind can
 * detach each listener before clearing the activity's references.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    /**
     * Each watched input is paired with its watcher, because removeTextChangedListener needs the
     * same instance that was added.
     */
    private View edtOldView;
    private TextWatcher edtOldWatcher;
    private View edtNewView;
    private TextWatcher edtNewWatcher;
    private View edtConfirmView;
    private TextWatcher edtConfirmWatcher;
    private View rtvConfirmView;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.update_pwd_tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlOld = Utils.findRequiredViewAsType(source, R.id.update_pwd_ll_old, "field 'mLlOld'", LinearLayout.class);
        // Looked up as a plain View first so one reference serves both the typed field and the
        // listener registration; castView then checks that it really is an EditText.
        view = Utils.findRequiredView(source, R.id.update_pwd_edt_old, "field 'mEdtOld' and method 'afterTextChanged'");
        target.mEdtOld = Utils.castView(view, R.id.update_pwd_edt_old, "field 'mEdtOld'", EditText.class);
        edtOldView = view;
        edtOldWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(edtOldWatcher);
        view = Utils.findRequiredView(source, R.id.update_pwd_edt_new, "field 'mEdtNew' and method 'afterTextChanged'");
        target.mEdtNew = Utils.castView(view, R.id.update_pwd_edt_new, "field 'mEdtNew'", EditText.class);
        edtNewView = view;
        edtNewWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(edtNewWatcher);
        view = Utils.findRequiredView(source, R.id.update_pwd_edt_confirm, "field 'mEdtConfirm' and method 'afterTextChanged'");
        target.mEdtConfirm = Utils.castView(view, R.id.update_pwd_edt_confirm, "field 'mEdtConfirm'", EditText.class);
        edtConfirmView = view;
        edtConfirmWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(edtConfirmWatcher);
        // The confirm button is a RoundTextView from the flyco round-view library; its clicks are
        // debounced, so a quick double tap reaches onClick once.
        view = Utils.findRequiredView(source, R.id.update_pwd_rtv_confirm, "field 'mRtvConfirm' and method 'onClick'");
        target.mRtvConfirm = Utils.castView(view, R.id.update_pwd_rtv_confirm, "field 'mRtvConfirm'", RoundTextView.class);
        rtvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The overlay id axc_fl_progress is the same one the name-update binding looks up.
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePwdActivity target = this.target;
        // Throws on a second call because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mLlOld = null;
        target.mEdtOld = null;
        target.mEdtNew = null;
        target.mEdtConfirm = null;
        target.mRtvConfirm = null;
        target.mFlProgress = null;

        ((TextView) edtOldView).removeTextChangedListener(edtOldWatcher);
        edtOldWatcher = null;
        edtOldView = null;
        ((TextView) edtNewView).removeTextChangedListener(edtNewWatcher);
        edtNewWatcher = null;
        edtNewView = null;
        ((TextView) edtConfirmView).removeTextChangedListener(edtConfirmWatcher);
        edtConfirmWatcher = null;
        edtConfirmView = null;

        rtvConfirmView.setOnClickListener(null);
        rtvConfirmView = null;
    }
}
