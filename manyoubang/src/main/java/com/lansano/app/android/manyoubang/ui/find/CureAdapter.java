/*
 * Adapter for DiseaseCure rows that supplies the cure's name and its countuser field. The layout
 * and the "人" suffix come from DiseaseRowAdapter.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;

import com.lansano.app.android.manyoubang.entity.FindDisease;

/**
 * Rows of a disease's cures or drugs.
 */
public class CureAdapter extends DiseaseRowAdapter<FindDisease.DiseaseCure> {

    public CureAdapter(Context context) {
        super(context);
    }

    @Override
    String name(FindDisease.DiseaseCure row) {
        return row.name;
    }

    @Override
    String count(FindDisease.DiseaseCure row) {
        return row.countuser;
    }
}
