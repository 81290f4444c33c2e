/*
 * Passes a list item click to SignUpSelectOtherDiseaseActivity.onItemClick, with parent, view,
 * position and id unchanged. It does not debounce, so every tap reaches the activity.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

class SignUpSelectOtherItemClickListener implements AdapterView.OnItemClickListener {
    private final SignUpSelectOtherDiseaseActivity target;

    SignUpSelectOtherItemClickListener(SignUpSelectOtherDiseaseActivity$$ViewBinder<? extends SignUpSelectOtherDiseaseActivity> binder, SignUpSelectOtherDiseaseActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
