/*
 * Success callback for loading a drug. Gson decodes the body into the same Cure entity the cure
 * screens use, which then goes into two DrugDetailActivity fields and three header TextViews found
 * under listView. The ratings text comes from CureDetailResponseListener.rating, so drug and cure
 * headers read alike.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.text.TextUtils;
import android.widget.TextView;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;

/**
 * The drug (ss69) fills the header: its name, description and ratings; its collect flag and
 * summary are kept for the more and share dialogs.
 */
class DrugDetailSuccessListener implements Response.Listener<String> {
    private final DrugDetailActivity activity;

    DrugDetailSuccessListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Cure drug;
        try {
            // A malformed body throws JsonSyntaxException, which is caught here and treated like a
            // null result.
            drug = new Gson().fromJson(response, Cure.class);
        } catch (JsonSyntaxException e) {
            drug = null;
        }
        // Both a malformed body and a JSON null show the short 加载失败 toast and leave the header and
        // fields untouched.
        if (drug == null) {
            activity.showShortToast("加载失败");
            return;
        }
        // collectState is what CollectSuccessListener later flips, so it has to be set here before
        // a collect tap.
        activity.collectState = drug.isfavorite;
        // desc is preferred, and the full content is used when desc is null or empty. For example,
        // desc "" with content "x" gives "x".
        activity.shareText = TextUtils.isEmpty(drug.desc) ? drug.content : drug.desc;
        ((TextView) activity.listView.findViewById(R.id.drug_detail_header_tv_name)).setText(drug.curename);
        ((TextView) activity.listView.findViewById(R.id.drug_detail_header_tv_content)).setText(drug.content);
        ((TextView) activity.listView.findViewById(R.id.drug_detail_header_tv_rate)).setText(CureDetailResponseListener.rating(drug));
    }
}
