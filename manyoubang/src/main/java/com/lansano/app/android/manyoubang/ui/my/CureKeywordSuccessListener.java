package com.lansano.app.android.manyoubang.ui.my;

/**
 * A saved cure (ss84) reloads the cure list; code 0 means success.
 */
class CureKeywordSuccessListener extends CureEffectSuccessListener {

    CureKeywordSuccessListener(MyDataCureFragment fragment) {
        super(fragment, fragment::loadData);
    }
}
