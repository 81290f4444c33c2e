/*
 * Sends a click on its bound view to MyFragment.onContactsClick; butterknife's base class drops
 * repeat clicks until it enables itself again.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ContactsClickListener extends DebouncingOnClickListener {
    private final MyFragment target;

    ContactsClickListener(MyFragment$$ViewBinder<? extends MyFragment> binder, MyFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onContactsClick();
    }
}
