package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.view.View;

/**
 * The search box opens the group search, where the keyword is typed.
 */
class SearchClickListener implements View.OnClickListener {
    private final MybRoomFragment fragment;

    SearchClickListener(MybRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MybRoomSearchActivity.class));
    }
}
