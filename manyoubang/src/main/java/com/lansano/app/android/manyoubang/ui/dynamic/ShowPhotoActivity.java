package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the photos picked for a new post ("photo_list"), starting at "select_position"; the
 * preview of local files does the showing.
 */
public class ShowPhotoActivity extends PhotoPreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list", intent.getStringArrayListExtra("photo_list"));
        intent.putExtra("position", intent.getIntExtra("select_position", 0));
        super.onCreate(savedInstanceState);
    }
}
