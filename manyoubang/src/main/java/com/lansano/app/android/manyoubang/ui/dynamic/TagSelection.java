package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;

import com.lansano.app.android.manyoubang.entity.Label;

import java.util.Set;

/**
 * The labels of the filter drawer's list, of the type shown; the ticked label ids are kept across
 * types, and the filter sends them all.
 */
public class TagSelection extends CheckedItemAdapter<Label> {

    public TagSelection(Context context) {
        super(context);
    }

    public Set<String> getCheckedIds() {
        return checked();
    }

    @Override
    String idOf(Label label) {
        return label.tagid;
    }

    @Override
    String nameOf(Label label) {
        return label.tagname;
    }
}
