package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;

import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * What patients wrote of a drug, shown like the cure rows.
 */
public class DrugDetailAdapter extends CureListAdapter {

    public DrugDetailAdapter(Context context) {
        super(context, LogUtils.makeLogTag(DrugDetailAdapter.class));
    }
}
