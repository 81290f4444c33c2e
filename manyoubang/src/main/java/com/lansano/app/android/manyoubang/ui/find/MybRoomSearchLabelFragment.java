/*
 * Shows the group-search header and a label area. onCreateView inflates the layout, binds the
 * views, wires the search text to a click listener and immediately posts a label request. The
 * request's results go to LabelsResponseListener and LabelsErrorListener, both built with this
 * fragment. startSearch opens MybRoomSearchActivity with a keyword. Every request is tagged with
 * logTag so onDestroy can cancel what is still pending, and onResume/onPause pair the page start
 * and end calls for analytics.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MybRoomSearchLabelFragment extends Fragment {
    private static final String logTag = LogUtils.makeLogTag(MybRoomSearchLabelFragment.class);

    private static final String labelExpand = "\u5c55\u5f00";
    private static final String labelHealth = "\u5065\u5eb7";

    MYBApplication app;

    @Bind(R.id.common_search_tv)
    TextView tvSearch;
    @Bind(R.id.find_select_label_ll)
    LinearLayout llLabel;
    @Bind(R.id.find_select_label_pb)
    ContentLoadingProgressBar pbContent;

    LabelListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // app must be set before loadLabels runs, because loadLabels reads the access key and user
        // id from it.
        app = MYBApplication.getInstance();
        View view = inflater.inflate(R.layout.find_myb_room_search_label_content, container, false);
        // Binding fills the @Bind fields from view and has to happen before tvSearch is used
        // below.
        ButterKnife.bind(this, view);

        tvSearch.setText("\u8bf7\u8f93\u5165\u7fa4\u7ec4\u641c\u7d22\u5173\u952e\u8bcd");
        tvSearch.setOnClickListener(new SearchClickListener2(this));

        loadLabels();

        return view;
    }

    /**
     *  加载标签
     */
    private void loadLabels() {
        // The endpoint is assembled from ApiConfig.URL_PREFIX and five string resources. Only the
        // ss20 segment differs from the info, join and cancel endpoints built in RoomInfoActivity.
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.im)
                + getString(R.string.ss20) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        // pp25 is sent as the constant "0" here, whereas RoomInfoActivity puts a room id under the
        // same key.
        params.put(getString(R.string.pp25), "0");
        PostRequest postRequest = new PostRequest(url, params, new LabelsResponseListener(this),
                new LabelsErrorListener(this));

        // Tagging with logTag lets onDestroy() cancel every label request still pending under that
        // tag.
        app.addToRequestQueue(postRequest, logTag);
    }

    /**
     * Passes the text under the "keyword" extra, the same extra MybRoomSearchMoreLabelFragment
     * sends for a tapped label.
     */
    void startSearch(String keyword) {
        Intent intent = new Intent(getActivity(), MybRoomSearchActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.cancelAll((Object) logTag);
    }

    /**
     * Callback type for handing a list of RoomLabel objects to the host. setListener keeps a
     * single instance and replaces any earlier one.
     */
    public interface LabelListener{
        void onLabelsSelected(ArrayList<RoomLabel> labels);
    }

    public void setListener(LabelListener listener){
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end calls are paired across onResume and onPause under the same logTag, so
        // each visible period is recorded as one page view.
        com.umeng.analytics.MobclickAgent.onPageStart(logTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
    }
}
