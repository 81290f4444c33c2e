/*
 * Finds the dialogue list by id and stores it in mListView, failing with an error naming that
 * field if the layout lacks it; unbind sets the field back to null.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DialogueActivity$$ViewBinder<T extends DialogueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_dialogue_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.dynamic_dialogue_lv, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
