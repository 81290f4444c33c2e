package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

/**
 * The city opens the city picker, on the hospital and the add-hospital screens.
 */
class CityClickListener implements View.OnClickListener {
    private final Runnable click;

    CityClickListener(AddHospActivity$$ViewBinder<?> binder, AddHospActivity target) {
        click = target::onCityClick;
    }

    CityClickListener(SelectHospActivity$$ViewBinder<?> binder, SelectHospActivity target) {
        click = target::OnCityClick;
    }

    @Override
    public void onClick(View v) {
        click.run();
    }
}
