/*
 * Finds the three views of AxcWebViewActivity by id, either under the window's decor view or under
 * a given root, and stores them in its fields. Each lookup fails with the field name in its
 * message when the view is missing or has another type. unbind() clears the fields again.
 */
package com.lansano.app.android.aixinchou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class AxcWebViewActivity_ViewBinding implements Unbinder {
  private AxcWebViewActivity activity;

  @UiThread
  public AxcWebViewActivity_ViewBinding(AxcWebViewActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AxcWebViewActivity_ViewBinding(AxcWebViewActivity activity, View source) {
    this.activity = activity;

    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_web_view_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.axc_web_view_title, "field 'mTvTitle'", TextView.class);
    activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.axc_web_view_pb, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AxcWebViewActivity target = this.activity;
    // The activity is nulled after the first unbind, so a second call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mSwipeRefreshLayout = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
  }
}
