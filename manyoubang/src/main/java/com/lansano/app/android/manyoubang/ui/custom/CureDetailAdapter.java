package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;

import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * The comments on a cure: patients' stories about it, shown like the cure rows.
 */
public class CureDetailAdapter extends CureListAdapter {

    public CureDetailAdapter(Context context) {
        super(context, LogUtils.makeLogTag(CureDetailAdapter.class));
    }
}
