/*
 * Wires the views of AddDrugActivity. bind looks up the name field and the image view by id and
 * casts them into the target's fields. It also attaches click listeners, built from this binder
 * and the target, to the image and to the add button. unbind clears both fields, and the listeners
 * stay on the views.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class AddDrugActivity$$ViewBinder<T extends AddDrugActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_drug_edt, "field 'edtDrug'");
        target.edtDrug = finder.castView(view, R.id.add_drug_edt, "field 'edtDrug'");
        // If the id is missing from source, findRequiredView reports this description string, so
        // the image view must exist in the layout.
        view = finder.findRequiredView(source, R.id.add_drug_iv, "field 'mImageView' and method 'onImageViewClick'");
        target.mImageView = finder.castView(view, R.id.add_drug_iv, "field 'mImageView'");
        view.setOnClickListener(new PhotoClickListener(this, target));
        view = finder.findRequiredView(source, R.id.add_drug_tv_add, "method 'onAddClick'");
        view.setOnClickListener(new DrugAddClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.edtDrug = null;
        target.mImageView = null;
    }
}
