/*
 * Shows a paged list of Topic items fetched from the server. The layout is inflated in
 * onCreateView, while onUserVisible does the binding, adapter setup and first request only once,
 * while listView is still null. loadData sends one page request per call, with this fragment
 * passed to its success and error listeners. onRefresh resets to page 1 and onLoadMore asks for
 * the next page. A tapped row opens TopicDetailActivity with the topic's id and card_type, and
 * onDestroyView cancels requests still queued under TAG.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.BaseFragment;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicAdapter2;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏话题Fragment
 */
public class CollectTopicFragment extends BaseFragment {
    /**
     * Tag used both for queued requests and for the adapter, and cancelled as a group in
     * onDestroyView.
     */
    private static final String TAG = LogUtils.makeLogTag(CollectTopicFragment.class);

    TopicAdapter2 adapter;
    /**
     * Page to request: 1 initially and after onRefresh, raised by one on each onLoadMore before
     * loading, e.g. 1 then 2.
     */
    int page = 1;
    @Bind(R.id.common_viewpager_tv_empty)
    TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载指定的布局
        View view = inflater.inflate(R.layout.common_viewpager_list, container, false);
        return view;
    }

    @Override
    protected void onUserVisible() {
        // Setup runs once, because this block assigns listView; if there is no view yet, nothing
        // happens until the next visible call.
        if (listView == null) {
            View view = getView();
            if (view != null) {
                // Fills tvEmpty and hooks the list's item clicks before the adapter and first
                // load.
                ButterKnife.bind(this, view);
                listView = (XListView) view.findViewById(R.id.common_viewpager_lv);
                initListView();

                // Unlike the cure and drug lists, this adapter also receives the fragment's TAG.
                adapter = new TopicAdapter2(getActivity(), TAG);
                listView.setAdapter(adapter);

                // First request, for page 1.
                loadData();
            }
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onRefresh() {
        // Restarts paging: page 1, firstLoad set and pull loading enabled again before reloading.
        page = 1;
        firstLoad = true;
        listView.setPullLoadEnable(true);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Raised before loadData reads it, so the request is for the next page; a failure does not
        // undo the increment.
        page++;
        loadData();
    }

    @OnItemClick(R.id.common_viewpager_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every adapter item must be a Topic, or this cast fails.
        Topic topic = (Topic) adapterView.getAdapter().getItem(position);

        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        // The detail screen receives both the topic id and its card_type.
        intent.putExtra("topic_id", topic.id);
        intent.putExtra("card_type", topic.card_type);
        startActivity(intent);
    }

    //分页请求收藏列表
    private void loadData() {
        // Built from the base address and four string resources; only ss82 differs from the cure
        // and drug URLs.
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss82)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), application.getAccessKey());
        params.put(getString(R.string.pp43), application.getUserId());
        params.put(getString(R.string.pp45), application.getPassword());
        // The page is sent as text, e.g. "2" for the second page.
        params.put(getString(R.string.pp52), String.valueOf(page));
        // Unlike the cure and drug requests, no pp23 or pp16 parameter is added.
        params.put(getString(R.string.pp53), "10");

        PostRequest stringRequest = new PostRequest(
                url,
                params,
                new TopicCollectSuccessListener(this),
                new TopicCollectErrorListener(this));

        // Queued under TAG for later cancellation.
        application.addToRequestQueue(stringRequest, TAG);
    }

    //View销毁时取消本页面的请求
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still queued under TAG after the view is destroyed.
        application.cancelAll(TAG);
    }
}
