/*
 * Connects AuthStatusActivity's bound fields and its OnClick handler to views found under a given
 * root, and undoes that in unbind. Each view is looked up by id and cast to the field's type
 * through ButterKnife's Utils; the quoted description names the field or method in the error
 * raised when a required view is missing or has the wrong type. The five clickable views each get
 * a DebouncingOnClickListener that forwards to target.OnClick and are kept in their own fields so
 * unbind can detach them. unbind works once: it clears the target, nulls every bound field and
 * removes all five listeners.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tolstykh.textviewrichdrawable.TextViewRichDrawable;
import com.lansano.app.android.aixinchou.R;

public class AuthStatusActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private AuthStatusActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewConstraintPatient;
  private View viewConstraintPayee;
  private View viewRecommend;
  private View viewSubmit;
  private View viewProject;

  @UiThread
  public AuthStatusActivity_ViewBinding(AuthStatusActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthStatusActivity_ViewBinding(AuthStatusActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.send_auth_status_sv, "field 'mScrollView'", ScrollView.class);
    // Clickable views are found and cast in two steps so the same view instance is stored in the
    // activity field, kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.send_auth_status_constraint_patient, "field 'mConstraintPatient' and method 'OnClick'");
    target.mConstraintPatient = Utils.castView(view, R.id.send_auth_status_constraint_patient, "field 'mConstraintPatient'", ConstraintLayout.class);
    viewConstraintPatient = view;
    // The debouncing listener drops rapid repeated clicks before calling doClick, which hands the
    // view to OnClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mIvPatient = Utils.findRequiredViewAsType(source, R.id.send_auth_status_iv_patient, "field 'mIvPatient'", ImageView.class);
    target.mTvPatient = Utils.findRequiredViewAsType(source, R.id.send_auth_status_tv_patient, "field 'mTvPatient'", TextView.class);
    target.mTvPatientIntegrity = Utils.findRequiredViewAsType(source, R.id.send_auth_status_tv_patient_integrity, "field 'mTvPatientIntegrity'", TextView.class);
    target.mPbPatient = Utils.findRequiredViewAsType(source, R.id.send_auth_status_pb_patient, "field 'mPbPatient'", ProgressBar.class);
    target.mTvPatientStatus = Utils.findRequiredViewAsType(source, R.id.send_auth_status_tv_patient_status, "field 'mTvPatientStatus'", TextViewRichDrawable.class);
    target.mTvPatientError = Utils.findRequiredViewAsType(source, R.id.send_auth_status_tv_patient_error, "field 'mTvPatientError'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.send_auth_status_constraint_payee, "field 'mConstraintPayee' and method 'OnClick'");
    target.mConstraintPayee = Utils.castView(view, R.id.send_auth_status_constraint_payee, "field 'mConstraintPayee'", ConstraintLayout.class);
    viewConstraintPayee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mIvPayee = Utils.findRequiredViewAsType(source, R.id.send_auth_status_iv_payee, "field 'mIvPayee'", ImageView.class);
    target.mTvPayee = Utils.findRequiredViewAsType(source, R.id.send_auth_status_tv_payee, "field 'mTvPayee'", TextView.class);
    target.mTvPayeeIntegrity = Utils.findRequiredViewAsType(source, R.id.send_auth_status_tv_payee_integrity, "field 'mTvPayeeIntegrity'", TextView.class);
    target.mPbPayee = Utils.findRequiredViewAsType(source, R.id.send_auth_status_pb_payee, "field 'mPbPayee'", ProgressBar.class);
    target.mTvPayeeStatus = Utils.findRequiredViewAsType(source, R.id.send_auth_status_tv_payee_status, "field 'mTvPayeeStatus'", TextViewRichDrawable.class);
    target.mTvPayeeError = Utils.findRequiredViewAsType(source, R.id.send_auth_status_tv_payee_error, "field 'mTvPayeeError'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.send_auth_status_tv_recommend, "field 'mTvRecommend' and method 'OnClick'");
    target.mTvRecommend = Utils.castView(view, R.id.send_auth_status_tv_recommend, "field 'mTvRecommend'", TextView.class);
    viewRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_auth_status_tv_submit, "field 'mTvSubmit' and method 'OnClick'");
    target.mTvSubmit = Utils.castView(view, R.id.send_auth_status_tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    // The project title has no activity field; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.send_auth_status_tv_project, "method 'OnClick'");
    viewProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthStatusActivity target = this.target;
    // A second unbind throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mConstraintPatient = null;
    target.mIvPatient = null;
    target.mTvPatient = null;
    target.mTvPatientIntegrity = null;
    target.mPbPatient = null;
    target.mTvPatientStatus = null;
    target.mTvPatientError = null;
    target.mConstraintPayee = null;
    target.mIvPayee = null;
    target.mTvPayee = null;
    target.mTvPayeeIntegrity = null;
    target.mPbPayee = null;
    target.mTvPayeeStatus = null;
    target.mTvPayeeError = null;
    target.mTvRecommend = null;
    target.mTvSubmit = null;
    target.mFlProgress = null;

    // Listeners are removed so these views no longer forward clicks to the activity after
    // unbinding.
    viewConstraintPatient.setOnClickListener(null);
    viewConstraintPatient = null;
    viewConstraintPayee.setOnClickListener(null);
    viewConstraintPayee = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewProject.setOnClickListener(null);
    viewProject = null;
  }
}
