/*
 * Feeds each page of a disease's symptoms into the activity's adapter through PageListener,
 * parsing it as a DiseaseSymptom array; the adapter is read once, here, so it must exist first.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.FindDisease;

/**
 * A page of the disease's symptoms (ss42, diseaseid_zhengzhuang).
 */
class SymptomSuccessListener extends PageListener<FindDisease.DiseaseSymptom> {
    @SuppressWarnings("unchecked")
    SymptomSuccessListener(DiseaseSymptomActivity activity) {
        super(activity, activity.adapter, FindDisease.DiseaseSymptom[].class);
    }
}
