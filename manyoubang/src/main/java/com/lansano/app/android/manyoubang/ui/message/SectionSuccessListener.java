package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.MyxmMsg;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.DateUtils;

/**
 * The menu's section (ss103: rules, faq, renzheng) is the assistant's answer in the conversation;
 * to a user not yet authenticated, the authentication section also offers its kinds (the popup).
 */
class SectionSuccessListener implements Response.Listener<String> {
    private final MYXMActivity activity;

    SectionSuccessListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        MyxmMsg item = new MyxmMsg();
        item.mtype = "2";
        item.ispfile = "0";
        item.content = answer.json.optString("content");
        item.addtime = DateUtils.getCurrentTime();
        activity.messageAdapter.addMessage(item);
        activity.mListView.setSelection(activity.messageAdapter.getCount() - 1);
        if ("renzheng".equals(answer.json.optString("section")) && !"1".equals(activity.mApplication.getAuthState())) {
            activity.showPopupMenu();
        }
    }
}
