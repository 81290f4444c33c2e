/*
 * Forwards list item clicks unchanged to FindDoctorActivity.onItemClick; the binder argument is
 * accepted but not kept.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final FindDoctorActivity target;

    ListItemClickListener(FindDoctorActivity$$ViewBinder<? extends FindDoctorActivity> binder, FindDoctorActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
