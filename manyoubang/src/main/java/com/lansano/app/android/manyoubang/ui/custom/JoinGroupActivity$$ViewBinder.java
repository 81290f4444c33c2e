/*
 * Binds the search EditText and the label container LinearLayout to the activity's edtSearch and
 * llLabel fields. findRequiredView makes binding fail if either view is missing. Clicks on
 * join_group_tv_save are routed to onSaveClick through JoinGroupSaveClickListener. unbind sets
 * both fields back to null, so the activity no longer holds those views afterwards.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class JoinGroupActivity$$ViewBinder<T extends JoinGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_search_edt, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.common_search_edt, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.join_group_ll_label, "field 'llLabel'");
    target.llLabel = finder.castView(view, R.id.join_group_ll_label, "field 'llLabel'");
    view = finder.findRequiredView(source, R.id.join_group_tv_save, "method 'onSaveClick'");
    view.setOnClickListener(
      new JoinGroupSaveClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.llLabel = null;
  }
}
