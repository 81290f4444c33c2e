/*
 * Connects MyCityDialogFragment's list field to the view with id my_dialog_list_rv in the given
 * layout, and clears it again on unbind. The lookup throws if that view is missing or is not a
 * RecyclerView, and a second unbind throws because mTarget is already null.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MyCityDialogFragment_ViewBinding implements Unbinder {
    private MyCityDialogFragment mTarget;

    @UiThread
    public MyCityDialogFragment_ViewBinding(MyCityDialogFragment target, View source) {
        mTarget = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_dialog_list_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCityDialogFragment target = mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mRecyclerView = null;
    }
}
