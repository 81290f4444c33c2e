package com.lansano.app.android.manyoubang.ui.dynamic;

import java.util.ArrayList;

/**
 * A checked or unchecked photo updates the screen's selection and its done/preview counts.
 */
class OnImageSelectListener {
    private final SelectPhotoActivity activity;

    OnImageSelectListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    void onImageSelected(ArrayList<String> selectedImages) {
        activity.selectedImages = selectedImages;
        activity.updateButtonState();
    }
}
