/*
 * Wires SignUpSelectOtherDiseaseActivity: bind looks up five views by id in source and casts each
 * into its target field. Only the list also gets a listener, for item clicks. unbind sets all five
 * fields back to null, and the listener stays on the list.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SignUpSelectOtherDiseaseActivity$$ViewBinder<T extends SignUpSelectOtherDiseaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_up_select_other_disease_tv_remind, "field 'tvRemind'");
    target.tvRemind = finder.castView(view, R.id.sign_up_select_other_disease_tv_remind, "field 'tvRemind'");
    view = finder.findRequiredView(source, R.id.sign_up_select_other_disease_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.sign_up_select_other_disease_tv_empty, "field 'tvEmpty'");
    // The side bar and the search field get their listeners later, in the activity's init, so that
    // init must run after bind.
    view = finder.findRequiredView(source, R.id.sign_up_select_other_disease_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.sign_up_select_other_disease_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new SignUpSelectOtherItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sign_up_select_other_disease_side_bar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.sign_up_select_other_disease_side_bar, "field 'indexBar'");
    // Unlike the other ids this one is a common search id, so the layout must include a view with
    // that shared id or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.common_search_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_search_edt, "field 'edtKeyword'");
  }

  @Override public void unbind(T target) {
    target.tvRemind = null;
    target.tvEmpty = null;
    target.mListView = null;
    target.indexBar = null;
    target.edtKeyword = null;
  }
}
