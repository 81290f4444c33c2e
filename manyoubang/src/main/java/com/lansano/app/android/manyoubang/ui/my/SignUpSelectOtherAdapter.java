package com.lansano.app.android.manyoubang.ui.my;

import android.content.Context;

/**
 * The other (less common) diseases, in the same rows as the common ones.
 */
class SignUpSelectOtherAdapter extends DiseaseSelectionStore {
    SignUpSelectOtherAdapter(Context context) {
        super(context);
    }
}
