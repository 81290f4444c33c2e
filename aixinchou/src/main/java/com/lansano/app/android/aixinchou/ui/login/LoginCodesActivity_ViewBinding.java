/*
 * Binds the views of a LoginCodesActivity to its fields and sends taps on the countdown text and
 * the login button to its onClick(View). The constructor finds each view by id under the given
 * root and fails at once if a view is missing or has the wrong type. It keeps the two clickable
 * views so that unbind() can detach their listeners later. unbind() clears the activity's fields
 * and may run only once.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class LoginCodesActivity_ViewBinding implements Unbinder {
    private LoginCodesActivity target;

    /**
     * Kept only so unbind() can remove its listener; the activity's mTvSecond field holds the same
     * view cast to TextView.
     */
    private View tvSecondView;
    private View btnLoginView;

    @UiThread
    public LoginCodesActivity_ViewBinding(LoginCodesActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginCodesActivity_ViewBinding(final LoginCodesActivity target, View source) {
        this.target = target;

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.login_codes_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.login_codes_edt, "field 'mEdtCode'", EditText.class);
        // The view is found once and then cast, because the same view both fills a field and gets
        // a click listener.
        target.mTvSecond = Utils.castView(
                tvSecondView = Utils.findRequiredView(source, R.id.login_codes_tv_second, "field 'mTvSecond' and method 'onClick'"),
                R.id.login_codes_tv_second,
                "field 'mTvSecond'",
                TextView.class);
        // The debouncing listener stops a quick double tap from reaching onClick twice.
        tvSecondView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        // The login button has no field in the activity; only its click is bound.
        btnLoginView = Utils.findRequiredView(source, R.id.login_codes_btn_login, "method 'onClick'");
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginCodesActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvPhone = null;
        target.mEdtCode = null;
        target.mTvSecond = null;
        target.mFlProgress = null;

        // Removing the listeners drops the anonymous classes that still hold a reference to the
        // activity.
        tvSecondView.setOnClickListener(null);
        tvSecondView = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
