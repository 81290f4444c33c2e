package com.lansano.app.android.manyoubang.ui.message;

import com.lansano.app.android.manyoubang.entity.Chat;

/**
 * A user's card (msgtype 5, ss116) is shown and stored like any card.
 */
class DrugSuccessListener extends TypedMessageSuccessListener {
    DrugSuccessListener(ChatActivity activity, Chat msg) {
        super(activity, msg);
    }
}
