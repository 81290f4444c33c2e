package com.lansano.app.android.manyoubang.ui.custom;

class DrugWhoUseErrorListener extends CureHelpErrorListener {
    DrugWhoUseErrorListener(DrugWhoUseActivity activity) {
        super(activity);
    }
}
