/*
 * Generated ButterKnife binder that attaches an item-click listener to CommentMeActivity's
 * required list view, which must be an AdapterView or the cast fails; unbind is empty because no
 * fields are bound.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class CommentMeActivity$$ViewBinder<T extends CommentMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_me_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new CommentItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
