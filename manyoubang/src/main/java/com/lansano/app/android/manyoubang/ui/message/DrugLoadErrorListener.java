/*
 * A failed drug list load shows the same ERR002 toast as the cure list.
 */
package com.lansano.app.android.manyoubang.ui.message;

class DrugLoadErrorListener extends CureLoadErrorListener {

    DrugLoadErrorListener(SelectDrugActivity activity) {
        super(activity);
    }
}
