/*
 * A failed doctor page stops loading, toasts, and steps page back unless at 1.
 */
package com.lansano.app.android.manyoubang.ui.find;

class DoctorListErrorListener extends FragmentPageErrorListener {
    DoctorListErrorListener(FindDoctorFragment fragment) {
        super(fragment, () -> { if (fragment.page > 1) fragment.page--; });
    }
}
