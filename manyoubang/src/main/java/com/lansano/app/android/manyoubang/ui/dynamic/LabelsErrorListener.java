package com.lansano.app.android.manyoubang.ui.dynamic;

/**
 * A type's labels could not be loaded: the same as for the types.
 */
class LabelsErrorListener extends LabelTypesErrorListener {

    LabelsErrorListener(DynamicFilterFragment fragment) {
        super(fragment);
    }
}
