/*
 * Connects UpdateNameActivity to its layout. bind stores the name EditText and the count TextView
 * on the target and attaches click listeners, built from this binder and the target, to the clean
 * icon and the save button; neither button is kept as a field. unbind clears the two fields.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

/**
 * 修改昵称界面
 */
public class UpdateNameActivity$$ViewBinder<T extends UpdateNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both lookups use findRequiredView, so a layout missing either id fails at bind time rather
    // than leaving a null field.
    target.edtName = finder.castView((View) finder.findRequiredView(source, R.id.my_update_name_edt, "field 'edtName'"), R.id.my_update_name_edt, "field 'edtName'");
    target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.my_update_name_tv_count, "field 'tvCount'"), R.id.my_update_name_tv_count, "field 'tvCount'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_update_name_iv_clean, "method 'onCleanClick'");
    view.setOnClickListener(new NameCleanClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.my_update_name_tv_save, "method 'onSaveClick'");
    view.setOnClickListener(new NameSaveClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.edtName = null;
    target.tvCount = null;
  }
}
