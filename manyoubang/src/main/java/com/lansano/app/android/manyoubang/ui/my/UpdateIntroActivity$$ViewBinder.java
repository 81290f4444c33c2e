/*
 * Connects UpdateIntroActivity to its layout. bind stores the intro EditText and the count
 * TextView on the target, then attaches click listeners to the clean icon and the save button,
 * each listener built from this binder and the target. unbind clears only the two fields and
 * leaves the listeners on their views.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

/**
 * 修改个人简介界面
 */
public class UpdateIntroActivity$$ViewBinder<T extends UpdateIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtIntro = finder.castView((View) finder.findRequiredView(source, R.id.my_update_intro_edt, "field 'edtIntro'"), R.id.my_update_intro_edt, "field 'edtIntro'");
    target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.my_update_intro_tv_count, "field 'tvCount'"), R.id.my_update_intro_tv_count, "field 'tvCount'");
    // The clean icon and save views are looked up only to attach listeners and are not kept on the
    // target.
    View view = (View) finder.findRequiredView(source, R.id.my_update_intro_iv_clean, "method 'onCleanClick'");
    view.setOnClickListener(new IntroCleanClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.my_update_intro_tv_save, "method 'onSaveClick'");
    view.setOnClickListener(new IntroSaveClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.edtIntro = null;
    target.tvCount = null;
  }
}
