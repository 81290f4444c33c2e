/*
 * Links SendDialogFragment to its layout: it binds the content TextView and sends clicks on the
 * auth and forward buttons to the fragment's onClick. The button views are kept so unbind can
 * detach their listeners and clear the fragment's field.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class SendDialogFragment_ViewBinding implements Unbinder {
    private SendDialogFragment target;

    private View viewForward;
    private View viewAuth;

    @UiThread
    public SendDialogFragment_ViewBinding(final SendDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.send_success_tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_rtv_auth, "method 'onClick'");
        viewAuth = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled. This stops a double tap from starting two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_rtv_forward, "method 'onClick'");
        viewForward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendDialogFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;

        // Removing the listeners drops the anonymous classes that hold the fragment.
        viewAuth.setOnClickListener(null);
        viewAuth = null;
        viewForward.setOnClickListener(null);
        viewForward = null;
    }
}
