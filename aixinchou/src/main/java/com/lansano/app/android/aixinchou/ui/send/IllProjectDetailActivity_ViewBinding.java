/*
 * Connects IllProjectDetailActivity to its layout. Seven views are stored in the activity's
 * fields: the list, the refresh layout, the manage frame, the action and reply rows, the reply
 * input and a frame. Taps on the manage, service, send and forward views all go to the single
 * onClick(View), which receives the tapped view. unbind clears every field and listener, and it
 * refuses to run twice.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class IllProjectDetailActivity_ViewBinding implements Unbinder {
  private IllProjectDetailActivity target;

  /**
   * The four view fields below are kept only so that unbind can detach their listeners.
   */
  private View manageView;

  private View serviceView;

  private View sendView;

  private View forwardView;

  /**
   * With no root given, the search starts from the activity window's decor view, which contains
   * the whole content layout.
   */
  @UiThread
  public IllProjectDetailActivity_ViewBinding(IllProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IllProjectDetailActivity_ViewBinding(IllProjectDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // The manage frame is both a stored field and a click source, so it is found once as a plain
    // View and then cast to FrameLayout for the field.
    view = Utils.findRequiredView(source, R.id.send_project_detail_fl_manage, "field 'mFlManage' and method 'onClick'");
    target.mFlManage = Utils.castView(view, R.id.send_project_detail_fl_manage, "field 'mFlManage'", FrameLayout.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that the activity's onClick can tell the four sources
        // apart by id.
        target.onClick(p0);
      }
    });
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.send_project_detail_ll_action, "field 'mLlAction'", LinearLayout.class);
    target.mLlReply = Utils.findRequiredViewAsType(source, R.id.send_project_detail_ll_reply, "field 'mLlReply'", LinearLayout.class);
    target.mEdtReply = Utils.findRequiredViewAsType(source, R.id.send_project_detail_edt_reply, "field 'mEdtReply'", EditText.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.send_project_detail_fl, "field 'mFrameLayout'", FrameLayout.class);
    // The service, send and forward views are click-only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.send_project_detail_tv_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_project_detail_tv_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_project_detail_fl_forward, "method 'onClick'");
    forwardView = view;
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
    // The target is read and nulled first, so a repeated call hits the null check and throws
    // instead of nulling fields twice.
    IllProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mFlManage = null;
    target.mLlAction = null;
    target.mLlReply = null;
    target.mEdtReply = null;
    target.mFrameLayout = null;

    // Each click source loses its listener, so the views no longer hold references to the
    // destroyed activity.
    manageView.setOnClickListener(null);
    manageView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
  }
}
