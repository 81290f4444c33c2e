package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;

import com.lansano.app.android.manyoubang.ui.my.UserListAdapter;

/**
 * The patients who use a cure or drug, shown as the user lists show them (face, name, city).
 */
public class CureHelpAdapter extends UserListAdapter {

    public CureHelpAdapter(Context context, String tag) {
        super(context);
    }
}
