/*
 * Opens the photo viewer on the topic's own pictures at the tapped position, as the
 * forwarded-picture listener does for its list.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;
import com.lansano.app.android.manyoubang.entity.Pic;
import java.util.ArrayList;

/**
 * A picture of the topic opens the photo viewer at that picture.
 */
class HeaderPicClickListener implements AdapterView.OnItemClickListener {
    private final TopicDetailActivity activity;
    private final ArrayList<Pic> pics;

    HeaderPicClickListener(TopicDetailActivity activity, ArrayList<Pic> pics) {
        this.activity = activity;
        this.pics = pics;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into pics, so the grid cells must match the list one to one.
        activity.openPhotoViewer(pics, position);
    }
}
