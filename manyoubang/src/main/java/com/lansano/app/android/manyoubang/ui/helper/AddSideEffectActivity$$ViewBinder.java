package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

/**
 * Wires the views of AddSideEffectActivity. The grid and the text field go into the target's
 * fields, the grid gets an item-click listener, and the add and OK controls get click listeners.
 * Each listener is built from this binder and the target, and unbind clears the two fields.
 */
public class AddSideEffectActivity$$ViewBinder<T extends AddSideEffectActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.helper_add_side_effect_gv, "field 'mGridView' and method 'onItemClick'");
        target.mGridView = finder.castView(view, R.id.helper_add_side_effect_gv, "field 'mGridView'");
        ((AdapterView<?>) view).setOnItemClickListener(new SideEffectItemClickListener(this, target));
        view = finder.findRequiredView(source, R.id.helper_add_side_effect_edt, "field 'edtSideEffect'");
        target.edtSideEffect = finder.castView(view, R.id.helper_add_side_effect_edt, "field 'edtSideEffect'");
        view = finder.findRequiredView(source, R.id.helper_add_side_effect_rtv_add, "method 'onAddClick'");
        view.setOnClickListener(new SideEffectAddClickListener(this, target));
        view = finder.findRequiredView(source, R.id.helper_add_side_effect_tv_ok, "method 'onOkClick'");
        view.setOnClickListener(new SideEffectOkClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mGridView = null;
        target.edtSideEffect = null;
    }
}
