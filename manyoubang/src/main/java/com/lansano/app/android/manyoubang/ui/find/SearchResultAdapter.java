package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;

import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * Rooms found by a group search, drawn like the room list.
 */
public class SearchResultAdapter extends RoomListAdapter {

    public SearchResultAdapter(Context context) {
        super(context, LogUtils.makeLogTag(SearchResultAdapter.class));
    }
}
