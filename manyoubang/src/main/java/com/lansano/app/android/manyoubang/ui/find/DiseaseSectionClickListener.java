/*
 * Handles taps on the disease's sectioned list. A header tap opens the full list for that section.
 * A row tap opens a detail page, but only for DiseaseCure rows. Sections are read by index in
 * DiseaseAdapter's order: symptoms, drugs, therapies.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.FindDisease;
import com.lansano.app.android.manyoubang.ui.custom.CureDetailActivity;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

/**
 * A section's header opens all of the disease's symptoms, drugs or cures; a drug or cure opens its
 * detail.
 */
class DiseaseSectionClickListener extends FindSearchPinnedHeaderListView.SectionItemClickListener {
    private final DiseaseActivity activity;

    DiseaseSectionClickListener(DiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id) {
        // the adapter's sections: 症状, 药物, 疗法
        Intent intent = new Intent(activity, section == 0 ? DiseaseSymptomActivity.class : DiseaseCureDrugActivity.class);
        // Worked cases: header 0 opens DiseaseSymptomActivity with type "cure"; header 1 opens
        // DiseaseCureDrugActivity with "drug"; header 2 opens DiseaseCureDrugActivity with "cure".
        intent.putExtra("type", section == 1 ? "drug" : "cure");
        activity.startActivity(intent);
    }

    @Override
    public void onSectionItemClick(AdapterView<?> parent, View view, int section, int index, long id) {
        Object item = activity.adapter.getItem(section, index);
        // Symptom rows are not DiseaseCure, so tapping them opens nothing.
        if (item instanceof FindDisease.DiseaseCure) {
            Intent intent = new Intent(activity, CureDetailActivity.class);
            // The cure's cureid is passed under the "id" key.
            intent.putExtra("id", ((FindDisease.DiseaseCure) item).cureid);
            activity.startActivity(intent);
        }
    }
}
