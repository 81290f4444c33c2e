package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;

/**
 * Rows of drugs; a drug comes as the same record as a cure and is shown the same way.
 */
public class DrugListAdapter extends CureListAdapter {

    public DrugListAdapter(Context context, String tag) {
        super(context, tag);
    }
}
