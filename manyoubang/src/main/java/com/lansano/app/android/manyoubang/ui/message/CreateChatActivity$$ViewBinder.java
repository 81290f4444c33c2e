/*
 * Wires CreateChatActivity's views to the target: bind looks up each view in source by id, stores
 * four widgets in the target's fields, attaches an item-click listener to the list and attaches a
 * click listener to the back view; unbind clears only those four fields.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class CreateChatActivity$$ViewBinder<T extends CreateChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when an id is absent
    // from source, so every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.mag_create_chat_tv_remind, "field 'tvRemind'");
    target.tvRemind = finder.castView(view, R.id.mag_create_chat_tv_remind, "field 'tvRemind'");
    // The list view is looked up once and serves both the field and the item-click listener, which
    // is why its description names both.
    view = finder.findRequiredView(source, R.id.mag_create_chat_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.mag_create_chat_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new CreateChatItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mag_create_chat_side_bar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.mag_create_chat_side_bar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.common_search_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_search_edt, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.mag_create_chat_tv_back, "method 'onBackClick'");
    view.setOnClickListener(new CreateChatBackClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvRemind = null;
    target.mListView = null;
    target.indexBar = null;
    target.edtKeyword = null;
  }
}
