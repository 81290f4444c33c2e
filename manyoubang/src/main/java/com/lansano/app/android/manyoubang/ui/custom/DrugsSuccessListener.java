/*
 * Parses a page of drug rows with the same parser as the cure list and hands them to the fragment,
 * which adds them through its adapter.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Cure;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the group's drugs (ss68), answered as the cures are (see ListSuccessListener), goes
 * into the list.
 */
class DrugsSuccessListener implements Response.Listener<String> {
    private final DrugListFragment fragment;

    DrugsSuccessListener(DrugListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Once the fragment is detached there is no context for parsing or toasts, so a late
        // answer is dropped.
        Context context = fragment.getActivity();
        if (context == null) return;
        List<Cure> drugs = ListSuccessListener.rows(context, response, new TypeToken<ArrayList<Cure>>() {
        }.getType());
        // Null means the answer failed and a toast was already shown, so only the loading state
        // ends.
        if (drugs == null) {
            fragment.stopLoading();
            return;
        }
        fragment.onDataLoaded(fragment.adapter, drugs);
    }
}
