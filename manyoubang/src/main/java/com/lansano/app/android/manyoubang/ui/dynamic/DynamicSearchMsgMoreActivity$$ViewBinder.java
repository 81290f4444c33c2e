/*
 * Binds DynamicSearchMsgMoreActivity's one list view for two uses: it is stored in mListView and
 * given a MsgItemClickListener built from this binder and the target. The required-view message
 * names both uses; unbind clears only mListView.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DynamicSearchMsgMoreActivity$$ViewBinder<T extends DynamicSearchMsgMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_search_msg_more_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.dynamic_search_msg_more_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new MsgItemClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
