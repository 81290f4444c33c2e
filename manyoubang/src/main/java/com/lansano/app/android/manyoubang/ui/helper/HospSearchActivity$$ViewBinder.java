/*
 * Binds HospSearchActivity to its layout. bind stores the search field and the empty-state label
 * in the activity's fields, sends debounced clicks on the cancel view to OnCancelClick, and
 * forwards item clicks on the hospital list to onItemClick. The list gets only a listener, not a
 * field, so the activity fetches it separately by id. Every lookup uses findRequiredView, so all
 * four ids must exist in source. unbind clears the two fields only.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class HospSearchActivity$$ViewBinder<T extends HospSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_search_header_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_search_header_edt, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.helper_hosp_search_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.helper_hosp_search_tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.common_search_header_cancel, "method 'OnCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.helper_hosp_search_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  @Override public void unbind(T target) {
    target.edtKeyword = null;
    target.tvEmpty = null;
  }
}
