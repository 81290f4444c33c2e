package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.view.AxcListView;

/**
 * Connects AddDynamicActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the submit view to its onClick method. The constructor fills every field and
 * keeps the submit view so that unbind can later null the fields and remove the listener. After
 * unbind, the activity's view fields are null.
 */
public class AddDynamicActivity_ViewBinding implements Unbinder {
  private AddDynamicActivity mTarget;

  private View mSubmitView;

  @UiThread
  public AddDynamicActivity_ViewBinding(AddDynamicActivity target) {
    // The activity form searches the window's decor view, so every bound view must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDynamicActivity_ViewBinding(final AddDynamicActivity target, View source) {
    mTarget = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.add_dynamic_edt, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_dynamic_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecordDivider = Utils.findRequiredView(source, R.id.add_dynamic_divider_two, "field 'mRecordDivider'");
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.add_dynamic_tv_record, "field 'mTvRecord'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.add_dynamic_lv, "field 'mListView'", AxcListView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_dynamic_tv_submit, "method 'onClick'");
    mSubmitView = view;
    // The debouncing listener drops clicks that arrive before the previous one has finished being
    // handled, so rapid repeated taps do not each call onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDynamicActivity target = mTarget;
    // A second unbind throws, since mTarget is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mEditText = null;
    target.mRecyclerView = null;
    target.mRecordDivider = null;
    target.mTvRecord = null;
    target.mListView = null;
    target.mFlProgress = null;

    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
