/*
 * Wires the four bottom-bar views of DrugDetailActivity to click listeners, and each listener gets
 * both this binder and the activity. findRequiredView fails when a view is missing. Its
 * description string names the activity method that view serves, and that name appears in the
 * failure message.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DrugDetailActivity$$ViewBinder<T extends DrugDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup because every view gets its listener straight away.
    View view;
    view = finder.findRequiredView(source, R.id.common_bottom_iv_comment, "method 'onCommentClick'");
    view.setOnClickListener(new DrugDetailCommentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_bottom_iv_forward, "method 'onForwardClick'");
    view.setOnClickListener(new DrugDetailForwardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_bottom_iv_share, "method 'onShareClick'");
    view.setOnClickListener(new DrugDetailShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_bottom_iv_more, "method 'onMoreClick'");
    view.setOnClickListener(new DrugDetailMoreClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
