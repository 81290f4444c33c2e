/*
 * Handles taps on AskDocMyDoctorFragment's sectioned doctor list, mapping a row's section and
 * index back to a Doctor through the fragment's adapter and opening that doctor's homepage by
 * userid.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.Doctor;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

/**
 * A tapped doctor opens the doctor's home page; section headers open nothing.
 */
class DoctorItemClickListener extends FindSearchPinnedHeaderListView.SectionItemClickListener {
    private final AskDocMyDoctorFragment fragment;

    DoctorItemClickListener(AskDocMyDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id) {
    }

    @Override
    public void onSectionItemClick(AdapterView<?> parent, View view, int section, int index, long id) {
        // Uses the same section and index pair as DoctorAdapter.getItem, so it reads the lists
        // built by the last setDoctors call.
        Doctor doctor = (Doctor) fragment.doctorAdapter.getItem(section, index);
        fragment.openDoctorHomepage(doctor.userid);
    }
}
