/*
 * Fills the four view fields of a ProjectQRCodeActivity from a root view and clears them again in
 * unbind. Every lookup is required, so a layout that lacks one of the ids fails at bind time
 * instead of leaving a null field.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class ProjectQRCodeActivity_ViewBinding implements Unbinder {
  private ProjectQRCodeActivity target;

  @UiThread
  public ProjectQRCodeActivity_ViewBinding(ProjectQRCodeActivity target) {
    // Without an explicit root view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectQRCodeActivity_ViewBinding(ProjectQRCodeActivity target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.project_qrcode_iv, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.project_qrcode_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.project_qrcode_tv_date, "field 'mTvDate'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.project_qrcode_iv_code, "field 'mIvCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectQRCodeActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvCode = null;
  }
}
