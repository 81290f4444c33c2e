package com.lansano.app.android.manyoubang.ui.my;

/**
 * A saved drug (ss84) reloads the drug list; code 0 means success.
 */
class DrugKeywordSuccessListener extends CureEffectSuccessListener {

    DrugKeywordSuccessListener(MyDataDrugFragment fragment) {
        super(fragment, fragment::loadData);
    }
}
