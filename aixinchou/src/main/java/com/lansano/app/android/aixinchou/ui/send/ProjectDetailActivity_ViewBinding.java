/*
 * Wires the views of the project detail layout into a ProjectDetailActivity and sends their events
 * back to it. Edits in the comment box reach the activity's onTextChanged with only the text.
 * Clicks on the send button and on the round frame both reach onClick, debounced. The constructor
 * runs on the UI thread once the layout is in place, because each required id must be found or
 * binding fails. unbind may run only once: it nulls the activity's fields and detaches every
 * listener it added.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  /**
   * These views and the watcher are kept here so unbind can detach the exact same listener
   * objects; removeTextChangedListener only removes the instance that was added.
   */
  private View sendProjectDetailEdtComment;
  private TextWatcher sendProjectDetailEdtCommentTextWatcher;
  private View sendProjectDetailRtvSend;
  private View sendProjectDetailRfl;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Searches from the window's decor view, so each id below may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.send_project_detail_tv_share, "field 'mTvShare'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.send_project_detail_ll_comment, "field 'mLlComment'", LinearLayout.class);
    // Found as a plain View first and cast afterwards, because the same view is also kept in a
    // field of this binding for cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.send_project_detail_edt_comment, "field 'mEdtComment' and method 'onTextChanged'");
    target.mEdtComment = Utils.castView(view, R.id.send_project_detail_edt_comment, "field 'mEdtComment'", EditText.class);
    sendProjectDetailEdtComment = view;
    // Only onTextChanged forwards anything; the start, before and count arguments are dropped, and
    // the other two callbacks do nothing.
    sendProjectDetailEdtCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(sendProjectDetailEdtCommentTextWatcher);
    view = Utils.findRequiredView(source, R.id.send_project_detail_rtv_send, "field 'mRtvSend' and method 'onClick'");
    target.mRtvSend = Utils.castView(view, R.id.send_project_detail_rtv_send, "field 'mRtvSend'", RoundTextView.class);
    sendProjectDetailRtvSend = view;
    // A debounced listener, so a quick double tap calls the activity's onClick once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.send_project_detail_fl, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.send_project_detail_rfl, "field 'mRFrameLayout' and method 'onClick'");
    target.mRFrameLayout = Utils.castView(view, R.id.send_project_detail_rfl, "field 'mRFrameLayout'", RoundFrameLayout.class);
    sendProjectDetailRfl = view;
    // This frame and the send button share target.onClick, so the activity has to tell them apart
    // by the id of the view it receives.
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
    ProjectDetailActivity target = this.target;
    // A second unbind throws instead of silently passing, because the references it would clear
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvShare = null;
    target.mLlComment = null;
    target.mEdtComment = null;
    target.mRtvSend = null;
    target.mFrameLayout = null;
    target.mRFrameLayout = null;

    ((TextView) sendProjectDetailEdtComment).removeTextChangedListener(sendProjectDetailEdtCommentTextWatcher);
    sendProjectDetailEdtCommentTextWatcher = null;
    sendProjectDetailEdtComment = null;
    sendProjectDetailRtvSend.setOnClickListener(null);
    sendProjectDetailRtvSend = null;
    sendProjectDetailRfl.setOnClickListener(null);
    sendProjectDetailRfl = null;
  }
}
