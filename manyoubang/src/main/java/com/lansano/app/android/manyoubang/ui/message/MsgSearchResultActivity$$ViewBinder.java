/*
 * Wires MsgSearchResultActivity: the title text view and the result list are looked up by id and
 * assigned to the activity's fields. Item clicks on the list are forwarded unchanged to
 * onItemClick, and unbind nulls both fields.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MsgSearchResultActivity$$ViewBinder<T extends MsgSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_search_result_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.msg_search_result_tv, "field 'tvTitle'");
    // One lookup serves both the field and the click method, so its error text names both. The
    // view is cast to AdapterView to attach the item listener.
    view = finder.findRequiredView(source, R.id.msg_search_result_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.msg_search_result_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mListView = null;
  }
}
