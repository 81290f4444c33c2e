/*
 * Connects UpdateSymptomActivity to its layout. Five views are looked up by id, cast and stored in
 * the activity's fields. Three views get click listeners, each built from this binder and the
 * target activity. The time button is both stored and made clickable, while the save and ok
 * buttons only get listeners. Every lookup uses findRequiredView, so a layout missing any of these
 * ids fails during bind.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.view.MybListView;

public class UpdateSymptomActivity$$ViewBinder<T extends UpdateSymptomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_update_symptom_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.my_update_symptom_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_update_symptom_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.my_update_symptom_sv, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.my_update_symptom_rtv_time, "field 'rtvTime' and method 'onTimeClick'");
    target.rtvTime = finder.castView(view, R.id.my_update_symptom_rtv_time, "field 'rtvTime'");
    view.setOnClickListener(new UpdateSymptomTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_update_symptom_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.my_update_symptom_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.my_update_symptom_tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.my_update_symptom_tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.my_update_symptom_tv_save, "method 'onSaveClick'");
    view.setOnClickListener(new UpdateSymptomSaveClickListener(this, target));
    // The description text names onSaveClick for this view too, but the listener attached is a
    // separate UpdateSymptomOkClickListener; the text only feeds ButterKnife's error messages.
    view = finder.findRequiredView(source, R.id.my_update_symptom_rtv_ok, "method 'onSaveClick'");
    view.setOnClickListener(new UpdateSymptomOkClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mScrollView = null;
    target.rtvTime = null;
    target.mListView = null;
    target.tvAdd = null;
  }
}
