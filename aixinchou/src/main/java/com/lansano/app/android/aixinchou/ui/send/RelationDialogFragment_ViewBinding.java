/*
 * Connects RelationDialogFragment's list field to the RecyclerView found under the given root,
 * then clears it on unbind. The lookup is required, so a missing id or a view of another type
 * fails in the constructor.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

/**
 * Binds the list view. unbind nulls it, and a second call throws IllegalStateException.
 */
public class RelationDialogFragment_ViewBinding implements Unbinder {
  private RelationDialogFragment target;

  @UiThread
  public RelationDialogFragment_ViewBinding(RelationDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_dialog_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above reject any later unbind call.
    this.target = null;

    target.mRecyclerView = null;
  }
}
