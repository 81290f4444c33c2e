package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;

import com.lansano.app.android.manyoubang.entity.LabelType;

/**
 * The label types of the filter drawer's grid, each ticked while the filter holds it (by type id).
 */
public class LabelTypeAdapter extends CheckedItemAdapter<LabelType> {

    public LabelTypeAdapter(Context context) {
        super(context);
    }

    public int getCheckedCount() {
        return checked().size();
    }

    @Override
    String idOf(LabelType type) {
        return type.typeid;
    }

    @Override
    String nameOf(LabelType type) {
        return type.typename;
    }
}
