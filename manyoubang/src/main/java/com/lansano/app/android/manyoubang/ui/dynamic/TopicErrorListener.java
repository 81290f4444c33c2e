package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;

/**
 * A group's topics (ss59) did not arrive, on either topic list.
 */
public class TopicErrorListener implements Response.ErrorListener {
    private final XListViewActivity<?> activity;
    /** Steps the screen's page counter back, so the next load-more asks for the failed page. */
    private final Runnable pageBack;

    public TopicErrorListener(XListViewActivity<?> activity, Runnable pageBack) {
        this.activity = activity;
        this.pageBack = pageBack;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.stopLoading();
        pageBack.run();
        activity.showShortToast("话题加载失败，请检查网络");
    }
}
