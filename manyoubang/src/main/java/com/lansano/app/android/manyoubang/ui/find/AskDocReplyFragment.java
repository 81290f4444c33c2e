/*
 * Lists doctors' replies in the second tab, ten per page, loaded the first time the tab becomes
 * visible. It registers itself with AskDocActivity on attach, so a doctor chosen in the first tab
 * arrives here through onDoctorIdChanged. That doctor id becomes keyword and is sent as an extra
 * parameter with later loads. Tapping a reply opens its topic detail.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.BaseFragment;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.message.MessageListAdapter;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 医生回复
 */
public class AskDocReplyFragment extends BaseFragment implements AskDocActivity.ReplyListener {
    private static final String TAG = LogUtils.makeLogTag(AskDocReplyFragment.class);
    MessageListAdapter replyAdapter;
    TextView emptyView;
    private String keyword;
    /**
     * One-based page; reset by onRefresh and advanced by onLoadMore.
     */
    int page = 1;
    boolean needsRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_viewpager_list, container, false);
    }

    /**
     * A null listView marks the first visible call; if the view does not exist yet, nothing is set
     * and a later call retries. ButterKnife.bind here hooks up onItemClick before the list is
     * configured and given its adapter.
     */
    @Override
    protected void onUserVisible() {
        if (listView == null) {
            View rootView = getView();
            if (rootView == null) {
                return;
            }
            ButterKnife.bind(this, rootView);
            listView = (XListView) rootView.findViewById(R.id.common_viewpager_lv);
            emptyView = (TextView) rootView.findViewById(R.id.common_viewpager_tv_empty);
            initListView();
            replyAdapter = new MessageListAdapter(getActivity());
            listView.setAdapter(replyAdapter);
            loadReplies();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means only AskDocActivity can host this fragment; any other activity fails here
        // with a ClassCastException.
        AskDocActivity askDocActivity = (AskDocActivity) activity;
        askDocActivity.setReplyListener(this);
    }

    private void loadReplies() {
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss40) +
                getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), application.getAccessKey());
        params.put(getString(R.string.pp43), application.getUserId());
        params.put(getString(R.string.pp45), application.getPassword());
        params.put(getString(R.string.pp52), String.valueOf(page));
        params.put(getString(R.string.pp53), "10");
        // There is no keyword until a doctor has been chosen, so the first load carries no filter
        // parameter.
        if (keyword != null) {
            params.put(getString(R.string.pp104), keyword);
        }
        PostRequest request = new PostRequest(url, params, new ReplyResponseListener(this), new ReplyErrorListener(this));
        application.addToRequestQueue(request, TAG);
    }

    /**
     * A refresh goes back to page 1, sets the inherited firstLoad flag and turns loading more back
     * on.
     */
    @Override
    public void onRefresh() {
        page = 1;
        firstLoad = true;
        listView.setPullLoadEnable(true);
        loadReplies();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadReplies();
    }

    @OnItemClick(R.id.common_viewpager_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read through the list's own adapter, so i is used as given, and the topic's
        // own card type is passed on.
        Topic topic = (Topic) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        intent.putExtra("topic_id", topic.topicid);
        intent.putExtra("card_type", topic.card_type);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (application != null) {
            application.cancelAll((Object) TAG);
        }
    }

    @Override
    public void onDoctorIdChanged(String doctorId) {
        // TextUtils.equals treats two nulls as equal, so choosing the same doctor again changes
        // nothing and starts no refresh: with keyword "a" and doctorId "a" the block is skipped.
        if (!TextUtils.equals(keyword, doctorId)) {
            keyword = doctorId;
            needsRefresh = true;
            // before the reply tab was first shown there is no list yet: its first load takes the keyword
            if (listView != null) listView.startRefresh();
        }
    }
}
