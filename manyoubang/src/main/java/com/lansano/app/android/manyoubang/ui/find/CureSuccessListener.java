package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.FindDisease;

/**
 * A page of the disease's cures or drugs (ss42, diseaseid_zhiliao or diseaseid_yaowu).
 */
class CureSuccessListener extends PageListener<FindDisease.DiseaseCure> {
    @SuppressWarnings("unchecked")
    CureSuccessListener(DiseaseCureDrugActivity activity) {
        super(activity, activity.adapter, FindDisease.DiseaseCure[].class);
    }
}
