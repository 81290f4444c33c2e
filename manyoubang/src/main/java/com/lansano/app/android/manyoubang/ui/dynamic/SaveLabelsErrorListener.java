/*
 * Label-saving error callback for JoinGroupActivity; all handling is inherited from the custom
 * package's listener of the same name.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

class SaveLabelsErrorListener extends com.lansano.app.android.manyoubang.ui.custom.SaveLabelsErrorListener {

    SaveLabelsErrorListener(JoinGroupActivity activity) {
        super(activity);
    }
}
