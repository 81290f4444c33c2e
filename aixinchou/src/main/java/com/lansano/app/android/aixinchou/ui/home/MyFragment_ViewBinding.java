/*
 * Looks up the views of a MyFragment layout under a given root, stores them in the fragment's
 * fields, and routes clicks on eight views to the fragment's single onClick(View) method. The
 * constructor must run on the UI thread after the layout is inflated. unbind() reverses the
 * binding by nulling those fields and detaching every listener it set, and may be called only
 * once. The eight clickable views are kept in fields here only so that unbind() can remove their
 * listeners.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as already cleared.
   */
  private MyFragment target;

  /**
   * The fragment also holds this view as mTvMedicalHelp, but unbind() nulls that field, so this
   * reference is what lets it remove the click listener.
   */
  private View medicalHelpView;
  private View containerView;
  private View projectView;
  private View helpedView;
  private View recommendView;
  private View balanceView;
  private View helpCenterView;
  private View serviceView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the layout lacks the id or the view
    // has another type, so a renamed or removed id fails here at bind time rather than as a null
    // later on.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvICon = Utils.findRequiredViewAsType(source, R.id.my_iv_icon, "field 'mIvICon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.my_tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.my_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvProjectCount = Utils.findRequiredViewAsType(source, R.id.my_tv_project_count, "field 'mTvProjectCount'", TextView.class);
    target.mTvProjectMessage = Utils.findRequiredViewAsType(source, R.id.my_tv_project_message, "field 'mTvProjectMessage'", TextView.class);
    target.mTvProjectMoney = Utils.findRequiredViewAsType(source, R.id.my_tv_project_money, "field 'mTvProjectMoney'", TextView.class);
    target.mTvHelpCount = Utils.findRequiredViewAsType(source, R.id.my_tv_help_count, "field 'mTvHelpCount'", TextView.class);
    // This view is both a bound field and a click target, so it is fetched once as a plain View,
    // then cast, and that same instance gets the listener.
    medicalHelpView = Utils.findRequiredView(source, R.id.my_tv_medical_help, "field 'mTvMedicalHelp' and method 'onClick'");
    target.mTvMedicalHelp = Utils.castView(medicalHelpView, R.id.my_tv_medical_help, "field 'mTvMedicalHelp'", TextView.class);
    // DebouncingOnClickListener drops clicks that arrive before the previous click's frame has
    // passed, so a quick double tap reaches onClick once; the fragment's onClick must tell the
    // eight views apart by v.getId().
    medicalHelpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMedicalHelpExplain = Utils.findRequiredViewAsType(source, R.id.my_tv_medical_help_explain, "field 'mTvMedicalHelpExplain'", TextView.class);
    // The remaining seven views are click targets only; the fragment has no field for them.
    containerView = Utils.findRequiredView(source, R.id.my_container, "method 'onClick'");
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    projectView = Utils.findRequiredView(source, R.id.my_tv_project, "method 'onClick'");
    projectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    helpedView = Utils.findRequiredView(source, R.id.my_tv_helped, "method 'onClick'");
    helpedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    recommendView = Utils.findRequiredView(source, R.id.my_tv_recommend, "method 'onClick'");
    recommendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    balanceView = Utils.findRequiredView(source, R.id.my_tv_balance, "method 'onClick'");
    balanceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    helpCenterView = Utils.findRequiredView(source, R.id.my_tv_help_center, "method 'onClick'");
    helpCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    serviceView = Utils.findRequiredView(source, R.id.my_tv_service, "method 'onClick'");
    serviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Because the first call clears the target reference, a second unbind() fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mIvICon = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvProjectCount = null;
    target.mTvProjectMessage = null;
    target.mTvProjectMoney = null;
    target.mTvHelpCount = null;
    target.mTvMedicalHelp = null;
    target.mTvMedicalHelpExplain = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment and would otherwise keep it reachable from the views.
    medicalHelpView.setOnClickListener(null);
    medicalHelpView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    projectView.setOnClickListener(null);
    projectView = null;
    helpedView.setOnClickListener(null);
    helpedView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
