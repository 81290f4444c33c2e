package com.lansano.app.android.manyoubang.ui.message;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search action searches the friends again with the typed keyword.
 */
class CreateChatSearchActionListener implements TextView.OnEditorActionListener {
    private final CreateChatActivity activity;

    CreateChatSearchActionListener(CreateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.searchUsers();
        return true;
    }
}
