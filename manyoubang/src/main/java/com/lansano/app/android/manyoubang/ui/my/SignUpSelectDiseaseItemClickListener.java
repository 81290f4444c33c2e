/*
 * Passes a grid item click to SignUpSelectDiseaseActivity.onItemClick, with parent, view, position
 * and id unchanged. Unlike the button listeners it does not debounce, so every tap reaches the
 * activity.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

class SignUpSelectDiseaseItemClickListener implements AdapterView.OnItemClickListener {
    private final SignUpSelectDiseaseActivity target;

    SignUpSelectDiseaseItemClickListener(SignUpSelectDiseaseActivity$$ViewBinder<? extends SignUpSelectDiseaseActivity> binder, SignUpSelectDiseaseActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
