/*
 * Sends a save tap to the save method of whichever picker activity built this listener.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

/**
 * The save button of the symptom and side-effect pickers.
 */
class SaveClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor that was called: onSaveClick for symptoms, oSaveClick for side
     * effects.
     */
    private final View.OnClickListener click;

    SaveClickListener(SelectSymptomActivity$$ViewBinder<?> binder, SelectSymptomActivity target) {
        click = target::onSaveClick;
    }

    SaveClickListener(SelectSideEffectActivity$$ViewBinder<?> binder, SelectSideEffectActivity target) {
        // The side-effect method is named oSaveClick.
        click = target::oSaveClick;
    }

    @Override
    public void onClick(View v) {
        click.onClick(v);
    }
}
