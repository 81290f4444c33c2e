/*
 * Attaches a TopicItemClickListener to the doc_reply_lv list, cast to AdapterView; unbind has no
 * fields to clear.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DocReplyActivity$$ViewBinder<T extends DocReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doc_reply_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new TopicItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
