/*
 * Binds the two password fields and the progress overlay of a SettingsPwdActivity, and sends taps
 * on the submit button to its no-argument onClick(). Lookups run under the given root and fail at
 * bind time if a view is missing or mistyped. unbind() clears the fields and the listener, and it
 * may be called only once.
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

public class SettingsPwdActivity_ViewBinding implements Unbinder {
    private SettingsPwdActivity target;

    private View btnSubmitView;

    @UiThread
    public SettingsPwdActivity_ViewBinding(SettingsPwdActivity target) {
        // The decor view is the lookup root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsPwdActivity_ViewBinding(final SettingsPwdActivity target, View source) {
        this.target = target;

        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.login_settings_edt_pwd, "field 'mEdtPwd'", EditText.class);
        target.mEdtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.login_settings_edt_pwd_confirm, "field 'mEdtPwdConfirm'", EditText.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        // The submit button has no field in the activity; it is kept here only for unbind().
        btnSubmitView = Utils.findRequiredView(source, R.id.login_settings_btn_submit, "method 'onClick'");
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick() takes no arguments, so the tapped view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsPwdActivity target = this.target;
        if (target == null) {
            // The first call clears target, so any second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEdtPwd = null;
        target.mEdtPwdConfirm = null;
        target.mFlProgress = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
