package com.lansano.app.android.manyoubang.ui.message;

import com.lansano.app.android.manyoubang.entity.Chat;

/**
 * A shared drug (msgtype 3, ss69) is shown and stored like any card.
 */
class ObjectSuccessListener extends TypedMessageSuccessListener {
    ObjectSuccessListener(ChatActivity activity, Chat msg) {
        super(activity, msg);
    }
}
