package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

class CityClickListener implements View.OnClickListener {
    private final AddHospActivity target;

    CityClickListener(AddHospActivity$$ViewBinder<?> binder, AddHospActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onCityClick();
    }
}
