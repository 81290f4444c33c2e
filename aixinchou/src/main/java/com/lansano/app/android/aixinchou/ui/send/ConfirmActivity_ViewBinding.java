/*
 * Binds ConfirmActivity's views into its fields with ButterKnife helpers and sends clicks on the
 * relation text and the submit button to target.onClick(View). It keeps references to those two
 * clickable views so unbind can detach their listeners. Every lookup is required, so binding must
 * happen after the layout is in place. unbind clears the fields and can run only once.
 */
package com.lansano.app.android.aixinchou.ui.send;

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

public class ConfirmActivity_ViewBinding implements Unbinder {
  private ConfirmActivity target;

  private View relationView;

  private View submitView;

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    // The one-argument form searches the whole window decor view, so it works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view has a different type, and the quoted
    // field name appears in that error.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.send_confirm_tv_hint, "field 'mTvHint'", TextView.class);
    // The relation text is both a field and a click source, so it is found once as a plain View,
    // then cast for the field, and the raw view is kept in relationView for unbinding.
    view = Utils.findRequiredView(source, R.id.send_confirm_tv_relation, "field 'mTvRelation' and method 'onClick'");
    target.mTvRelation = Utils.castView(view, R.id.send_confirm_tv_relation, "field 'mTvRelation'", TextView.class);
    relationView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.send_confirm_edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.send_confirm_edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.send_confirm_edt_id_card, "field 'mEdtIdCard'", EditText.class);
    target.mEdtInfo = Utils.findRequiredViewAsType(source, R.id.send_confirm_edt_info, "field 'mEdtInfo'", EditText.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    // The submit button has no field on the target, so submitView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.send_confirm_tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mTvRelation = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mEdtIdCard = null;
    target.mEdtInfo = null;
    target.mFlProgress = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    relationView.setOnClickListener(null);
    relationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
