/*
 * Connects CommonDialogFragment to its layout. It stores the title, content and action views on
 * the fragment and routes debounced clicks on the action view to its onClick. unbind clears all of
 * these and can succeed only once.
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

public class CommonDialogFragment_ViewBinding implements Unbinder {
    private CommonDialogFragment target;

    private View actionView;

    @UiThread
    public CommonDialogFragment_ViewBinding(CommonDialogFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_dialog_fragment_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.common_dialog_fragment_content, "field 'mTvContent'", TextView.class);
        View view;
        // A single lookup serves both the mTvAction field and the click listener. castView then
        // checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.common_dialog_fragment_action, "field 'mTvAction' and method 'onClick'");
        target.mTvAction = Utils.castView(view, R.id.common_dialog_fragment_action, "field 'mTvAction'", TextView.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonDialogFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvAction = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
