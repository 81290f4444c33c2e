package com.lansano.app.android.manyoubang.ui.my;

/**
 * A saved hospital (ss75) reloads the cure list; code 0 means success.
 */
class HospitalCureSuccessListener extends CureEffectSuccessListener {

    HospitalCureSuccessListener(MyDataCureFragment fragment) {
        super(fragment, fragment::loadData);
    }
}
