package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectDrugActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.helper.SelectDrugActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_search_header_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_search_header_edt, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.helper_select_drug_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.helper_select_drug_tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.common_search_header_cancel, "method 'OnCancelClick'");
    view.setOnClickListener(
      new DrugCancelClickListener(this, target)
    );
    // The list view is not stored as a field here; the activity looks it up itself in init.
    view = finder.findRequiredView(source, R.id.helper_select_drug_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new DrugItemClickListener(this, target)
    );
  }
  @Override public void unbind(T target) {
    target.edtKeyword = null;
    target.tvEmpty = null;
  }
}
