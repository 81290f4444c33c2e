/*
 * Looks up the cure_help_lv list, which the layout must contain, and sets a
 * CureHelpItemClickListener holding this binder and the target as its item click listener; unbind
 * does nothing.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class CureHelpActivity$$ViewBinder<T extends CureHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cure_help_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new CureHelpItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
