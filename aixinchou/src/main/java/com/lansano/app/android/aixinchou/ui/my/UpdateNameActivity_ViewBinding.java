/*
 * Connects UpdateNameActivity's fields to views in its layout and sends clicks on the save and
 * clean views to its onClick handler, using Butter Knife's lookup helpers. The constructor fills
 * the activity's fields and keeps both clickable views. Keeping them lets unbind later detach
 * their listeners and null every reference. Unbind may run at most once after construction.
 */
package com.lansano.app.android.aixinchou.ui.my;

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

public class UpdateNameActivity_ViewBinding implements Unbinder {
    private UpdateNameActivity target;

    private View saveView;
    private View cleanView;

    @UiThread
    public UpdateNameActivity_ViewBinding(UpdateNameActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_update_name_tv_title, "field 'mTvTitle'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.my_update_name_edt, "field 'edtName'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.my_update_name_tv_count, "field 'tvCount'", TextView.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        // The save and clean views are kept in fields only so unbind can remove their listeners;
        // both clicks go to the same onClick, which must tell them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.my_update_name_tv_save, "method 'onClick'");
        saveView = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_update_name_iv_clean, "method 'onClick'");
        cleanView = view;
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
        UpdateNameActivity target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.edtName = null;
        target.tvCount = null;
        target.mFlProgress = null;

        saveView.setOnClickListener(null);
        saveView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
