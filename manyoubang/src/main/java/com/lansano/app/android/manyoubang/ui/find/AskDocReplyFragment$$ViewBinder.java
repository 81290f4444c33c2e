/*
 * Wires an AskDocReplyFragment to its list: bind routes row clicks on common_viewpager_lv to
 * onItemClick, and unbind has no field to clear because no view is stored. The fragment calls bind
 * only once its view exists, from onUserVisible.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class AskDocReplyFragment$$ViewBinder<T extends AskDocReplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_viewpager_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
