package com.lansano.app.android.manyoubang.ui.custom;

import android.text.TextUtils;
import android.widget.TextView;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;

/**
 * The cure (ss73) fills the header: its name, description and ratings (effect, side effects, how
 * many rated it); its collect flag, summary, name and group are
 * kept for the more and share dialogs and the comment screen.
 */
class CureDetailResponseListener implements Response.Listener<String> {
    private final CureDetailActivity activity;

    CureDetailResponseListener(CureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Cure cure;
        try {
            cure = new Gson().fromJson(response, Cure.class);
        } catch (JsonSyntaxException e) {
            cure = null;
        }
        if (cure == null) {
            activity.showShortToast("加载失败");
            return;
        }
        activity.collectState = cure.isfavorite;
        activity.cureName = cure.curename;
        activity.groupId = cure.groupid;
        activity.shareSummary = TextUtils.isEmpty(cure.desc) ? cure.content : cure.desc;
        ((TextView) activity.listView.findViewById(R.id.cure_detail_header_tv_name)).setText(cure.curename);
        ((TextView) activity.listView.findViewById(R.id.cure_detail_header_tv_content)).setText(cure.content);
        ((TextView) activity.listView.findViewById(R.id.cure_detail_header_tv_rate)).setText(rating(cure));
    }

    /** The ratings as the header shows them, e.g. "有效性 4.0  副作用 3.0  2人评价". */
    static String rating(Cure cure) {
        return "有效性 " + cure.liaoxiao + "  副作用 " + cure.fuzuoyong + "  " + cure.countuser + "人评价";
    }
}
