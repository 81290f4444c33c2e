/*
 * Connects the four bottom-bar views of a CureDetailActivity to click listeners built from this
 * binder and the target; each view is looked up with findRequiredView, which fails with the given
 * description when the layout lacks that id.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class CureDetailActivity$$ViewBinder<T extends CureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_bottom_iv_comment, "method 'onCommentClick'");
    view.setOnClickListener(new CureDetailCommentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_bottom_iv_forward, "method 'onForwardClick'");
    view.setOnClickListener(new CureDetailForwardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_bottom_iv_share, "method 'onShareClick'");
    view.setOnClickListener(new CureDetailShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_bottom_iv_more, "method 'onMoreClick'");
    view.setOnClickListener(new CureDetailMoreClickListener(this, target));
  }

  /**
   * Nothing is released here, since bind keeps no view references on the target.
   */
  @Override public void unbind(T target) {
  }
}
