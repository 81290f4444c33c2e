/*
 * Supplies the two strings DiseaseRowAdapter asks of each row: the symptom's name and its user
 * count, both passed through as text unchanged.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;

import com.lansano.app.android.manyoubang.entity.FindDisease;

/**
 * Rows of a disease's symptoms.
 */
public class SymptomAdapter extends DiseaseRowAdapter<FindDisease.DiseaseSymptom> {

    public SymptomAdapter(Context context) {
        super(context);
    }

    @Override
    String name(FindDisease.DiseaseSymptom row) {
        return row.name;
    }

    @Override
    String count(FindDisease.DiseaseSymptom row) {
        return row.countuser;
    }
}
