/*
 * Binds the disease grid of MySelectDiseaseActivity. bind looks up the required grid, stores it in
 * gvDisease and routes its item clicks to the activity's onItemClick, and unbind clears the field.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MySelectDiseaseActivity$$ViewBinder<T extends MySelectDiseaseActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method that need this view; it is used in the
        // error raised when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.my_select_disease_gv, "field \'gvDisease\' and method \'onItemClick\'");
        target.gvDisease = finder.castView(view, R.id.my_select_disease_gv, "field \'gvDisease\'");
        ((AdapterView<?>) view)
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        target.onItemClick(p0, p1, p2, p3);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the field reference is dropped, and the click listener set in bind stays on the
        // view.
        target.gvDisease = null;
    }
}
