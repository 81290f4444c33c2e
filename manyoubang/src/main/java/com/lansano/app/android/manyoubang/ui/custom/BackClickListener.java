/*
 * Click callback that finishes the activity hosting the given support Fragment. getActivity() is
 * null once the fragment is detached, so the click has to arrive while it is attached.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The list's back arrow closes its screen.
 */
class BackClickListener implements View.OnClickListener {
    private final Fragment fragment;

    BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
