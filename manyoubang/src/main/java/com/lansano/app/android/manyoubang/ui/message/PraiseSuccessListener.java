package com.lansano.app.android.manyoubang.ui.message;

import com.lansano.app.android.manyoubang.entity.Chat;

/**
 * A typed post card (msgtype 7 or 8, ss137) is shown and stored like any card.
 */
class PraiseSuccessListener extends TypedMessageSuccessListener {
    PraiseSuccessListener(ChatActivity activity, String msgtype, Chat msg) {
        super(activity, msg);
    }
}
