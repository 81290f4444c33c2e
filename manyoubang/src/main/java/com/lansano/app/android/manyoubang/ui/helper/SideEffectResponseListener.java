/*
 * Parses the JSON reply with Gson and splits its side effects between the activity's two grids.
 * The selected adapter is built and seeded from selectedsideeffect only on the first reply, then
 * reused. The unselected adapter is rebuilt on each reply.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.SideEffect;

import java.util.List;

/**
 * The side effects (ss55): those chosen before (or named by the caller) in the chosen grid, the
 * others below; a search with no match shows the empty hint.
 */
class SideEffectResponseListener implements Response.Listener<String> {
    private final SelectSideEffectActivity activity;
    private final String name;
    private final String keyword;

    SideEffectResponseListener(SelectSideEffectActivity activity, String name, String keyword) {
        this.activity = activity;
        this.name = name;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        SideEffect sideEffect = new Gson().fromJson(response, SideEffect.class);
        // Only a missing selected adapter is created, so entries placed in the selected grid by
        // earlier replies survive later searches.
        if (activity.selectedAdapter == null) {
            activity.selectedAdapter = new SideEffectAdapter(activity, false);
            activity.gvSelected.setAdapter(activity.selectedAdapter);
            if (sideEffect.selectedsideeffect != null) activity.selectedAdapter.addAll(sideEffect.selectedsideeffect);
        }
        activity.unselectedAdapter = new SideEffectAdapter(activity, false);
        activity.gvUnSelect.setAdapter(activity.unselectedAdapter);
        // Entries already in the selected grid are skipped. An entry whose sideeffectname equals
        // name joins the selected grid; every other entry goes to the unselected grid.
        List<SideEffect.SideEffectEntity> chosen = activity.selectedAdapter.getItems();
        for (SideEffect.SideEffectEntity entity : sideEffect.sideeffectdetail) {
            boolean isChosen = false;
            // Matching is by sideeffectid. The |= keeps scanning all chosen entries even after a
            // match.
            for (SideEffect.SideEffectEntity c : chosen) isChosen |= TextUtils.equals(c.sideeffectid, entity.sideeffectid);
            if (isChosen) continue;
            if (TextUtils.equals(name, entity.sideeffectname)) activity.selectedAdapter.add(entity);
            else activity.unselectedAdapter.add(entity);
        }
        // The hint tests the reply's entries, not the unselected grid. With a keyword and zero
        // entries it shows; with no keyword it stays hidden; if all entries are already chosen it
        // also stays hidden.
        activity.tvEmpty.setVisibility(!TextUtils.isEmpty(keyword) && sideEffect.sideeffectdetail.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
