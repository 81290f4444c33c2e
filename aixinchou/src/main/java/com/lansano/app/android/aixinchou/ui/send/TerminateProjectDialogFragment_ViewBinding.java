/*
 * Attaches click listeners to the terminate dialog's confirm and cancel buttons, and both forward
 * to the fragment's onClick. unbind detaches them again. No fragment fields are assigned, so
 * unbinding only clears the target reference and the two listeners.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class TerminateProjectDialogFragment_ViewBinding implements Unbinder {
    private TerminateProjectDialogFragment target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View viewConfirm;
    private View viewCancel;

    @UiThread
    public TerminateProjectDialogFragment_ViewBinding(final TerminateProjectDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.send_terminate_project_dialog_tv_confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_terminate_project_dialog_tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checks the field directly rather than through a local copy; a second call still throws
        // because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
