/*
 * Feeds each doctor page into FindDoctorFragment's doctorAdapter, toggling its tvEmpty hint,
 * through FragmentPageListener.
 */
package com.lansano.app.android.manyoubang.ui.find;

/**
 * A page of doctors (ss157).
 */
class DoctorListResponseListener extends FragmentPageListener {
    @SuppressWarnings("unchecked")
    DoctorListResponseListener(FindDoctorFragment fragment) {
        super(fragment, fragment.doctorAdapter, fragment.tvEmpty);
    }
}
