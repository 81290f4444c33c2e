/*
 * Sends a click on CreateChatActivity's back view to onBackClick; this is a plain listener, so
 * repeat clicks are not dropped.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

class CreateChatBackClickListener implements View.OnClickListener {
    private final CreateChatActivity target;

    CreateChatBackClickListener(CreateChatActivity$$ViewBinder<? extends CreateChatActivity> binder, CreateChatActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onBackClick(v);
    }
}
