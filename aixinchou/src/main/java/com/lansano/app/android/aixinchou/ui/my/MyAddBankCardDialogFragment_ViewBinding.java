/*
 * Binds the dialog's RecyclerView field to the view with its id under the given root, failing at
 * once if it is missing or of the wrong type. unbind clears that field and the stored target, and
 * a second call throws.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MyAddBankCardDialogFragment_ViewBinding implements Unbinder {

    private MyAddBankCardDialogFragment target;

    @UiThread
    public MyAddBankCardDialogFragment_ViewBinding(MyAddBankCardDialogFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_dialog_list_rv,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAddBankCardDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind is caught by the check above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
