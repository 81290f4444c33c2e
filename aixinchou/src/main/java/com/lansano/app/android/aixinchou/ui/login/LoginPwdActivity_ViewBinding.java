/*
 * Binds the password field and progress overlay of a LoginPwdActivity. Taps on the login button
 * and on the forget-password link both go to onClick(View), which tells them apart by view id.
 * Views are looked up under the given root, and a missing or mistyped view fails at bind time.
 * unbind() clears the fields and both listeners, and it may be called only once.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
    private LoginPwdActivity target;

    private View btnLoginView;
    private View tvForgetPwdView;

    @UiThread
    public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
        // The decor view is the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'mEditText'", EditText.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        // Neither clickable view is stored in the activity; each is kept here only so unbind() can
        // detach its listener.
        btnLoginView = Utils.findRequiredView(source, R.id.login_pwd_rtv_login, "method 'onClick'");
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on, because onClick switches on its id.
                target.onClick(v);
            }
        });
        tvForgetPwdView = Utils.findRequiredView(source, R.id.login_pwd_tv_forget_pwd, "method 'onClick'");
        tvForgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPwdActivity target = this.target;
        // Calling unbind() twice throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditText = null;
        target.mFlProgress = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
    }
}
