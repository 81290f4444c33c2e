/*
 * Finds each view that ReceiveAwardActivity marks with @BindView by its id in the given root,
 * stores it in the matching field, and clears those fields again in unbind. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * findRequiredViewAsType fails when a view is missing or of another type, and its message includes
 * the quoted field name.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

public class ReceiveAwardActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ReceiveAwardActivity target;

  @UiThread
  public ReceiveAwardActivity_ViewBinding(ReceiveAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveAwardActivity_ViewBinding(ReceiveAwardActivity target, View source) {
    this.target = target;

    target.mEdtWechat = Utils.findRequiredViewAsType(source, R.id.my_receive_award_edt_wx, "field 'mEdtWechat'", EditText.class);
    target.mEdtVerifyWechat = Utils.findRequiredViewAsType(source, R.id.my_receive_award_edt_verify_wx, "field 'mEdtVerifyWechat'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.my_receive_award_edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.my_receive_award_edt_code, "field 'mEdtCode'", EditText.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.my_receive_award_tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.my_receive_award_tv_tip, "field 'mTvTip'", TextView.class);
    target.mRtvReceive = Utils.findRequiredViewAsType(source, R.id.my_receive_award_rtv_receive, "field 'mRtvReceive'", RoundTextView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw. The fields are then nulled so the
    // activity no longer holds the views.
    this.target = null;

    target.mEdtWechat = null;
    target.mEdtVerifyWechat = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mTvSecond = null;
    target.mTvTip = null;
    target.mRtvReceive = null;
    target.mFlProgress = null;
  }
}
