package com.lansano.app.android.manyoubang.ui.my;

/**
 * A saved effect (ss80) reloads the drug list; code 0 means success.
 */
class DrugEffectSuccessListener extends CureEffectSuccessListener {

    DrugEffectSuccessListener(MyDataDrugFragment fragment) {
        super(fragment, fragment::loadData);
    }
}
