/*
 * Connects the cure search screen to its views. bind fills edtKeyword and tvEmpty with
 * findRequiredView and castView, then sends clicks on the cancel button to onCancelClick and list
 * item clicks to onItemClick, passing the arguments unchanged.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectSearchCureActivity$$ViewBinder<T extends SelectSearchCureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.common_header_search_edt, "field 'edtKeyword'");
    // castView checks the found view against the field's declared type, so an id that names a
    // different kind of widget fails here at bind time.
    target.edtKeyword = finder.castView(view, R.id.common_header_search_edt, "field 'edtKeyword'");
    view = (View) finder.findRequiredView(source, R.id.msg_select_search_cure_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.msg_select_search_cure_tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.common_header_search_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_select_search_cure_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the two bound fields so the activity stops holding those views; the listeners set in
    // bind are not removed.
    target.edtKeyword = null;
    target.tvEmpty = null;
  }
}
