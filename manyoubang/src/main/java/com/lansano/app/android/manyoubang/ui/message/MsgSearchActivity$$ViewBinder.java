/*
 * Connects MsgSearchActivity's views through ButterKnife. bind finds the keyword box, the
 * pinned-header result list and the cancel view in the source, stores the first two in the
 * target's fields and gives the cancel view a click listener. unbind clears only the two fields.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MsgSearchActivity$$ViewBinder<T extends MsgSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_header_search_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_header_search_edt, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.msg_search_plv, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.msg_search_plv, "field 'mPListView'");
    view = finder.findRequiredView(source, R.id.common_header_search_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new SearchCancelClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.edtKeyword = null;
    target.mPListView = null;
  }
}
