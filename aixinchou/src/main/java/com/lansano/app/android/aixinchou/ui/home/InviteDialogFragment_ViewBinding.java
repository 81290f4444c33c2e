/*
 * Binds the views and click handlers of InviteDialogFragment from a root view, and undoes this in
 * unbind. The constructor looks up each required view and stores it in the target's fields. It
 * also keeps its own references to the clickable views, so unbind can remove their listeners
 * later.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class InviteDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private InviteDialogFragment target;

    private View rlCodeView;
    private View cancelView;
    private View wxView;
    private View wxPyqView;

    @UiThread
    public InviteDialogFragment_ViewBinding(final InviteDialogFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mRlCode field and the long-click listener; the description
        // string names both, for the error raised when the view is missing.
        target.mRlCode = Utils.castView(view = Utils.findRequiredView(source, R.id.my_invite_rl_code,
                "field 'mRlCode' and method 'OnLongClick'"), R.id.my_invite_rl_code, "field 'mRlCode'", RelativeLayout.class);
        rlCodeView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.OnLongClick(v);
            }
        });
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.my_invite_iv_code, "field 'mIvCode'", ImageView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.my_invite_iv_tip, "field 'mTvTip'", TextView.class);

        (cancelView = Utils.findRequiredView(source, R.id.my_invite_tv_cancel, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        (wxView = Utils.findRequiredView(source, R.id.my_invite_tv_wx, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        (wxPyqView = Utils.findRequiredView(source, R.id.my_invite_tv_wx_pyq, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        InviteDialogFragment target = this.target;
        // A second call to unbind throws instead of clearing the bindings again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlCode = null;
        target.mIvCode = null;
        target.mTvTip = null;

        // Removing the listeners means the views no longer hold a reference to the fragment.
        rlCodeView.setOnLongClickListener(null);
        rlCodeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        wxPyqView.setOnClickListener(null);
        wxPyqView = null;
    }
}
