/*
 * Connects AuthActivity's views to its fields and routes taps on the save and add-bank-card views
 * to the activity's single onClick, which must tell them apart by view id. The constructor
 * resolves every view from the given root. It keeps the two clickable views in fields of its own,
 * so unbind can detach their listeners after it has nulled the activity's fields. unbind may run
 * only once.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.view.AxcListView;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * Kept apart from mTvSave so the listener can still be removed after the activity's field is
   * cleared.
   */
  private View viewSave;

  /**
   * The add-bank-card view has no activity field, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View viewAddBankCard;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.send_auth_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthHint = Utils.findRequiredViewAsType(source, R.id.send_auth_tv_hint, "field 'mTvAuthHint'", TextView.class);
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.send_auth_tv_relation, "field 'mTvRelation'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.send_auth_edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.send_auth_vs, "field 'mViewStub'", ViewStub.class);
    target.mTvLoveTip = Utils.findRequiredViewAsType(source, R.id.send_auth_tv_love_tip, "field 'mTvLoveTip'", TextView.class);
    target.mTvCardHint = Utils.findRequiredViewAsType(source, R.id.send_auth_tv_card_hint, "field 'mTvCardHint'", TextView.class);
    target.mLvCard = Utils.findRequiredViewAsType(source, R.id.send_auth_lv_card, "field 'mLvCard'", AxcListView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    // One lookup serves both the mTvSave field and the click listener. castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.send_auth_rtv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.send_auth_rtv_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    // The debouncing wrapper drops a tap that arrives before the previous one's re-enable has run,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_auth_tv_add_bank_card, "method 'onClick'");
    viewAddBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAuthHint = null;
    target.mTvRelation = null;
    target.mEdtPhone = null;
    target.mViewStub = null;
    target.mTvLoveTip = null;
    target.mTvCardHint = null;
    target.mLvCard = null;
    target.mFlProgress = null;
    target.mTvSave = null;

    // Listeners are detached before the references are dropped, so a tap after unbind cannot reach
    // the released activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewAddBankCard.setOnClickListener(null);
    viewAddBankCard = null;
  }
}
