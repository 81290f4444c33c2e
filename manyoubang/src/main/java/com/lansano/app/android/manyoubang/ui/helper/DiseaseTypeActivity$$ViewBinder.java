/*
 * Connects DiseaseTypeActivity to its layout. bind finds the type label, the list and the scroll
 * view by id and stores them in the activity's fields. It forwards list item clicks with all four
 * arguments to onItemClick, and sends debounced clicks on the complete view to onCompleteClick
 * together with the clicked view. Every lookup uses findRequiredView, so a layout missing any of
 * the four ids fails at bind time. unbind nulls the three fields but leaves the listeners
 * attached.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.view.MybListView;

public class DiseaseTypeActivity$$ViewBinder<T extends DiseaseTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.disease_type_tv, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.disease_type_tv, "field 'tvType'");
    // A single lookup serves both the field and the item-click listener, so the same view is cast
    // to MybListView and to AdapterView.
    view = finder.findRequiredView(source, R.id.disease_type_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.disease_type_lv, "field 'mListView'");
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
    view = finder.findRequiredView(source, R.id.disease_type_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.disease_type_sv, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.disease_type_rtv_complete, "method 'onCompleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCompleteClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvType = null;
    target.mListView = null;
    target.mScrollView = null;
  }
}
