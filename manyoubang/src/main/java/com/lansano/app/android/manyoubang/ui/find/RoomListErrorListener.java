/*
 * Page-error handling for FindCureMoreRoomActivity that steps page back by one when it is above 1.
 */
package com.lansano.app.android.manyoubang.ui.find;

class RoomListErrorListener extends PageErrorListener {
    RoomListErrorListener(FindCureMoreRoomActivity activity) {
        super(activity, () -> { if (activity.page > 1) activity.page--; });
    }
}
