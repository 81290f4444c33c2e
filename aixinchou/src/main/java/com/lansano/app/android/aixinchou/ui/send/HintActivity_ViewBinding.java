/*
 * Connects HintActivity's view fields to views found by id and routes clicks on the action view to
 * its onClick; unbind undoes both. Required lookups throw if a view is absent or has the wrong
 * type.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class HintActivity_ViewBinding implements Unbinder {
  private HintActivity target;

  private View viewTvAction;

  @UiThread
  public HintActivity_ViewBinding(HintActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintActivity_ViewBinding(final HintActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.hint_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.hint_tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.hint_tv_content, "field 'mTvContent'", TextView.class);
    // The raw view is kept apart from the cast field so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.hint_tv_action, "field 'mTvAction' and method 'onClick'");
    target.mTvAction = Utils.castView(view, R.id.hint_tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call onClick,
    // and finish, twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintActivity target = this.target;
    // A second call fails because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvSubject = null;
    target.mTvContent = null;
    target.mTvAction = null;
    target.mFlProgress = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
