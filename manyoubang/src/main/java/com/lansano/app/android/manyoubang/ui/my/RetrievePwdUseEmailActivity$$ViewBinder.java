/*
 * Binds RetrievePwdUseEmailActivity. The email box goes into edtEmail, and the submit button is
 * both kept in btnLogin and given a debouncing listener that calls onLoginClick.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class RetrievePwdUseEmailActivity$$ViewBinder<T extends RetrievePwdUseEmailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_edt_email, "field \'edtEmail\'");
        target.edtEmail = finder.castView(view, R.id.login_edt_email, "field \'edtEmail\'");
        // One lookup serves both the field and the click listener, hence the combined description
        // string.
        view = finder.findRequiredView(source, R.id.login_email_btn, "field \'btnLogin\' and method \'onLoginClick\'");
        target.btnLogin = finder.castView(view, R.id.login_email_btn, "field \'btnLogin\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onLoginClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.edtEmail = null;
        // Both fields are cleared, and the listener stays on the button.
        target.btnLogin = null;
    }
}
