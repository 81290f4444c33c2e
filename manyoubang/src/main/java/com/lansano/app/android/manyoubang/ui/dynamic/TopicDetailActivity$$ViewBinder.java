/*
 * Wires TopicDetailActivity's views and click handlers once its layout is set. bind looks up each
 * required view by id in source, stores six of them in the target's fields, attaches debounced
 * click listeners that forward to the activity's handler methods, and sets an item-click listener
 * on the list. unbind clears only the six fields and leaves the listeners on the views.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class TopicDetailActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for every lookup. findRequiredView fails when an id is absent, and the quoted
    // description names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.topic_detail_rl, "field 'rlFloat'");
    target.rlFloat = finder.castView(view, R.id.topic_detail_rl, "field 'rlFloat'");
    view = finder.findRequiredView(source, R.id.topic_detail_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.topic_detail_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.topic_detail_tv_forward, "field 'tvForward'");
    target.tvForward = finder.castView(view, R.id.topic_detail_tv_forward, "field 'tvForward'");
    // The hug icon is both the ivHug field and the onHugClick trigger, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.common_bottom_iv_hug, "field 'ivHug' and method 'onHugClick'");
    target.ivHug = finder.castView(view, R.id.common_bottom_iv_hug, "field 'ivHug'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a burst of taps reaches onHugClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHugClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_detail_iv_go_home, "field 'ivHome' and method 'onGoHomeClick'");
    target.ivHome = finder.castView(view, R.id.topic_detail_iv_go_home, "field 'ivHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onGoHomeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_detail_tv_hug, "field 'tvHug'");
    target.tvHug = finder.castView(view, R.id.topic_detail_tv_hug, "field 'tvHug'");
    // Views bound only for a method are not stored on the target; they are reachable only through
    // their listener.
    view = finder.findRequiredView(source, R.id.common_bottom_iv_comment, "method 'onCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_bottom_iv_forward, "method 'onForwardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onForwardClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_bottom_iv_share, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_bottom_iv_more, "method 'onMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onMoreClick(p0);
      }
    });
    // The cast requires topic_detail_lv to be an AdapterView. The four item arguments pass
    // unchanged to onItemClick.
    view = finder.findRequiredView(source, R.id.topic_detail_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        android.widget.AdapterView<?> p0,
        android.view.View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are nulled here; method-only views have no field to clear.
    target.rlFloat = null;
    target.llBottom = null;
    target.tvForward = null;
    target.ivHug = null;
    target.ivHome = null;
    target.tvHug = null;
  }
}
