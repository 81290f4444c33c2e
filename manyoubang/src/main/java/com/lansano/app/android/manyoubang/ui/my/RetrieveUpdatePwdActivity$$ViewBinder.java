/*
 * Binds RetrieveUpdatePwdActivity. The password box is stored in edtPwd, and the submit button
 * gets a debouncing listener that calls onLoginClick without being kept in a field.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class RetrieveUpdatePwdActivity$$ViewBinder<T extends RetrieveUpdatePwdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_edt_pwd, "field \'edtPwd\'");
        target.edtPwd = finder.castView(view, R.id.login_edt_pwd, "field \'edtPwd\'");
        view = finder.findRequiredView(source, R.id.login_btn, "method \'onLoginClick\'");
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
        // Only edtPwd is cleared, and the button's listener remains.
        target.edtPwd = null;
    }
}
