/*
 * Wires SignUpSelectDiseaseActivity: bind stores the disease grid and the other-disease text view
 * on the target. It gives the grid an item-click listener and the text view a click listener.
 * unbind nulls both fields.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SignUpSelectDiseaseActivity$$ViewBinder<T extends SignUpSelectDiseaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_sign_up_select_disease_gv, "field 'gvDisease' and method 'onItemClick'");
    // The same view is then cast to AdapterView to take the item-click listener, so the view at
    // this id must be an AdapterView subclass.
    target.gvDisease = finder.castView(view, R.id.my_sign_up_select_disease_gv, "field 'gvDisease'");
    ((AdapterView<?>) view).setOnItemClickListener(new SignUpSelectDiseaseItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_sign_up_select_disease_tv_other, "field 'tvOther' and method 'onOtherClick'");
    target.tvOther = finder.castView(view, R.id.my_sign_up_select_disease_tv_other, "field 'tvOther'");
    view.setOnClickListener(new SignUpSelectDiseaseOtherClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.gvDisease = null;
    target.tvOther = null;
  }
}
