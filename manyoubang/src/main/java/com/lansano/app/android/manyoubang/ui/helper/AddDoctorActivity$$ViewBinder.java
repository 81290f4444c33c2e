/*
 * Binds an AddDoctorActivity. bind assigns the hospital text view and the department and name edit
 * texts, then attaches an AddDoctorClickListener to the add button. Each lookup is required, so a
 * missing id stops binding with a message naming the field or method. unbind nulls the three
 * fields but leaves the listener on the button.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class AddDoctorActivity$$ViewBinder<T extends AddDoctorActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_doctor_tv_hosp, "field 'tvHosp'");
    // castView converts the found view to the type of the tvHosp field.
    target.tvHosp = finder.castView(view, R.id.add_doctor_tv_hosp, "field 'tvHosp'");
    view = finder.findRequiredView(source, R.id.add_doctor_edt_department, "field 'edtDepartment'");
    target.edtDepartment = finder.castView(view, R.id.add_doctor_edt_department, "field 'edtDepartment'");
    view = finder.findRequiredView(source, R.id.add_doctor_edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.add_doctor_edt_name, "field 'edtName'");
    // The listener is built from this binder and the target, and targets onAddClick.
    view = finder.findRequiredView(source, R.id.add_doctor_tv_add, "method 'onAddClick'");
    ((View) view).setOnClickListener(
      new AddDoctorClickListener(this, target)
    );
  }

  /**
   * Clears only the view fields, not the button's listener.
   */
  @Override public void unbind(T target) {
    target.tvHosp = null;
    target.edtDepartment = null;
    target.edtName = null;
  }
}
