/*
 * Passes a tap on a row of CreateChatActivity's friend list to its onItemClick with the same
 * parent, view, position and id; the constructor does not keep the binder argument.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

class CreateChatItemClickListener implements AdapterView.OnItemClickListener {
    private final CreateChatActivity target;

    CreateChatItemClickListener(CreateChatActivity$$ViewBinder<? extends CreateChatActivity> binder, CreateChatActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
