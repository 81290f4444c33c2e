package com.lansano.app.android.manyoubang.ui.find;

class DoctorListErrorListener extends FragmentPageErrorListener {
    DoctorListErrorListener(FindDoctorFragment fragment) {
        super(fragment);
    }
}
