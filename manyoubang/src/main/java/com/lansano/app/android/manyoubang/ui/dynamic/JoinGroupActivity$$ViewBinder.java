/*
 * Binds JoinGroupActivity's search field and label container through ButterKnife. A tap on the
 * save view calls onSaveClick with the tapped view. unbind nulls the two fields but leaves the
 * click listener attached. The text given to findRequiredView names the field or method, for the
 * error raised when an id is missing from the layout.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class JoinGroupActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.dynamic.JoinGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtSearch = finder.castView((View) finder.findRequiredView(source, R.id.common_search_edt, "field 'edtSearch'"), R.id.common_search_edt, "field 'edtSearch'");
    target.llLabel = finder.castView((View) finder.findRequiredView(source, R.id.join_group_ll_label, "field 'llLabel'"), R.id.join_group_ll_label, "field 'llLabel'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.join_group_tv_save, "method 'onSaveClick'");
    view.setOnClickListener(new SaveClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.llLabel = null;
  }

  class SaveClickListener implements View.OnClickListener{
    private JoinGroupActivity$$ViewBinder<T> binder;
    private T inner;

    SaveClickListener(JoinGroupActivity$$ViewBinder<T> binder,T inner){
      this.binder = binder;
      this.inner = inner;
    }

    @Override
    public void onClick(View v) {
      // The clicked view is passed on to the handler unchanged.
      inner.onSaveClick(v);
    }
  }

}
