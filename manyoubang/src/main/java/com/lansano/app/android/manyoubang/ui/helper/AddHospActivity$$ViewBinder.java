/*
 * Wires the views of AddHospActivity. bind finds the city label and the hospital field by id and
 * stores them in the target. It also attaches click listeners, built from this binder and the
 * target, to the city label and the add button. unbind clears the two fields, and the listeners
 * stay on the views.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class AddHospActivity$$ViewBinder<T extends AddHospActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_hosp_tv_city, "field 'tvCity' and method 'onCityClick'");
        target.tvCity = finder.castView(view, R.id.add_hosp_tv_city, "field 'tvCity'");
        view.setOnClickListener(new CityClickListener(this, target));
        view = finder.findRequiredView(source, R.id.add_hosp_edt_hosp, "field 'edtHosp'");
        target.edtHosp = finder.castView(view, R.id.add_hosp_edt_hosp, "field 'edtHosp'");
        view = finder.findRequiredView(source, R.id.add_hosp_tv_add, "method 'onAddClick'");
        view.setOnClickListener(new HospAddClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.tvCity = null;
        target.edtHosp = null;
    }
}
