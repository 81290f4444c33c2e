package com.lansano.app.android.manyoubang.ui.message;

import com.lansano.app.android.manyoubang.entity.Chat;

/**
 * A shared cure (msgtype 4, ss73) is shown and stored like any card.
 */
class ShareSuccessListener extends TypedMessageSuccessListener {
    ShareSuccessListener(ChatActivity activity, Chat msg) {
        super(activity, msg);
    }
}
