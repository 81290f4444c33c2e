/*
 * Wires SelectSideEffectActivity to its layout for ButterKnife. bind looks up each required view
 * in source, stores five of them in the activity's fields, sets item-click listeners on the two
 * grids and click listeners on the save and add buttons. unbind nulls the five fields. bind must
 * run before the activity reads any of them.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.view.MybGridView;

public class SelectSideEffectActivity$$ViewBinder<T extends SelectSideEffectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.helper_select_side_effect_sv, "field 'mScrollView'"), R.id.helper_select_side_effect_sv, "field 'mScrollView'");
    // The view is cast to AdapterView because setOnItemClickListener lives there; both grids name
    // the same onItemClick, which the activity tells apart by comparing parent.
    view = finder.findRequiredView(source, R.id.helper_select_side_effect_gv, "field 'gvUnSelect' and method 'onItemClick'");
    target.gvUnSelect = finder.castView(view, R.id.helper_select_side_effect_gv, "field 'gvUnSelect'");
    ((AdapterView<?>) view).setOnItemClickListener(new UnselectedItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.helper_select_side_effect_gv_selected, "field 'gvSelected' and method 'onItemClick'");
    target.gvSelected = finder.castView(view, R.id.helper_select_side_effect_gv_selected, "field 'gvSelected'");
    ((AdapterView<?>) view).setOnItemClickListener(new SelectedItemClickListener(this, target));
    target.edtKeyword = finder.castView(finder.findRequiredView(source, R.id.common_search_edt, "field 'edtKeyword'"), R.id.common_search_edt, "field 'edtKeyword'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.helper_select_side_effect_tv_empty, "field 'tvEmpty'"), R.id.helper_select_side_effect_tv_empty, "field 'tvEmpty'");
    // findRequiredView fails with this description if the id is missing, so the save and add ids
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.helper_select_side_effect_tv_ok, "method 'oSaveClick'");
    view.setOnClickListener(new SaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.helper_select_side_effect_tv_add, "method 'oAddClick'");
    view.setOnClickListener(new AddClickListener(this, target));
  }

  /**
   * Only the field references are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.gvUnSelect = null;
    target.gvSelected = null;
    target.edtKeyword = null;
    target.tvEmpty = null;
  }
}
