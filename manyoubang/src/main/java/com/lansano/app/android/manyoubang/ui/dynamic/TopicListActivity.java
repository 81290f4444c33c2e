/*
 * Shows the topics of one group as a paged, pull-to-refresh list under a header filled from the
 * extras of the opening intent. init wires up the list and the header, then loadTopics posts the
 * first request. onLoadMore fetches the next page and onRefresh starts over, and both go through
 * the page and topicType fields that loadTopics reads. The title opens a popup whose two radio
 * buttons switch between hot and new topics and restart the list. A result code of 7 from a
 * topic's detail screen updates that row in place.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子，话题列表
 */
public class TopicListActivity extends XListViewActivity implements View.OnClickListener{
    /**
     * Tags every queued request so that onDestroy can cancel the ones still pending.
     */
    static final String TAG = LogUtils.makeLogTag(TopicListActivity.class);

    @Bind(R.id.topic_list_tv_title) TextView tvTitle;
    private String groupId;
    TopicAdapter2 topicAdapter;

    /**
     * One-based; reset to 1 on refresh, raised before a load-more and lowered again when that load
     * fails.
     */
    private int page = 1;

    /**
     * Sent with every request; only setTopicType changes it.
     */
    private String topicType = TYPE_HOT;
    private static final String TYPE_HOT = "0", TYPE_NEW = "1";
    /**
     * Built on the first title tap and reused afterwards.
     */
    private View typeView;
    private PopupWindow typePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_list);
        ButterKnife.bind(this);
        init();
    }

    /**
     * listView must be set first because the next two calls use it, and initGroupHeader must run
     * before loadTopics because it sets groupId, which the request carries.
     */
    @Override
    protected void init() {
        listView = (XListView) findViewById(R.id.topic_list_lv);
        setupListView();

        initGroupHeader();

        showProgressDialog();
        loadTopics();
    }

    private void initGroupHeader() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
        String groupName = intent.getStringExtra("group_name");
        String countUser = intent.getStringExtra("count_user");
        String countTopic = intent.getStringExtra("count_topic");
        String iconUrl = intent.getStringExtra("group_icon");

        // Inflated against listView without attaching, so it gets list layout params, then added
        // as a non-selectable header so that tapping it fires no item click.
        View groupHeader = LayoutInflater.from(this).inflate(R.layout.dynamic_group_header, listView, false);
        listView.addHeaderView(groupHeader, null, false);
        TextView tvGroupName = (TextView) groupHeader.findViewById(R.id.group_tv_name);
        TextView tvTopicCount = (TextView) groupHeader.findViewById(R.id.group_tv_topic);
        TextView tvMemberCount = (TextView) groupHeader.findViewById(R.id.group_tv_member);
        ImageView ivIcon = (ImageView) groupHeader.findViewById(R.id.group_iv_icon);

        tvGroupName.setText(groupName);
        tvMemberCount.setText(getString(R.string.ISTR65, countUser));
        tvTopicCount.setText(getString(R.string.ISTR66, countTopic));
        Picasso.with(mApplication)
                .load(ApiConfig.imageBaseUrl + iconUrl)
                .placeholder(R.drawable.dl_img_loading)
                .error(R.drawable.dl_img_error)
                .into(ivIcon);
    }

    @OnClick(R.id.topic_list_tv_title)
    public void onTitleClick(View view) {
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_up, 0);
        showTypePopup();
    }

    private void showTypePopup() {
        if (typeView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            typeView = inflater.inflate(R.layout.topic_type_list, null);
            RadioButton rbHot = (RadioButton) typeView.findViewById(R.id.topic_type_rb_hot);
            RadioButton rbNew = (RadioButton) typeView.findViewById(R.id.topic_type_rb_new);
            rbHot.setOnClickListener(this);
            rbNew.setOnClickListener(this);
        }

        if (typePopup == null) {
            typePopup = new PopupWindow(typeView, DensityUtils.dip2px(getApplicationContext(), 110),
                    RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            typePopup.setFocusable(true);
            typePopup.setTouchable(true);
            typePopup.setOutsideTouchable(true);
            // A background drawable is set so that touching outside the popup dismisses it; some
            // platform versions ignore outside touches on a popup without one.
            typePopup.setBackgroundDrawable(new ColorDrawable());
            typePopup.setOnDismissListener(new TypePopupDismissListener(tvTitle));
        }
        typePopup.showAsDropDown(tvTitle, DensityUtils.dip2px(getApplicationContext(), -5), 0);
    }

    /**
     * Header-adjusted index of the last tapped topic, used by onActivityResult to update that row.
     */
    private int selectedPosition;

    /**
     * i includes the header rows, so the list's own adapter is read with i, while selectedPosition
     * keeps i minus 2 to index topicAdapter's data: a tap at i = 5 stores 3.
     */
    @OnItemClick(R.id.topic_list_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 减去列表头部后的位置
        int position = i - 2;
        try {
            selectedPosition = position;
            Topic topic = (Topic) adapterView.getAdapter().getItem(i);
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topic_id", topic.topicid);
            intent.putExtra("card_type", "11");
            startActivityForResult(intent, 8);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: 7 updates the row at selectedPosition in place rather
        // than reloading the list.
        switch (resultCode) {
            case 7:
                topicAdapter.updateItem(selectedPosition);
                topicAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Starts again from page 1 and turns loading more back on.
     */
    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // If this page fails, the error callback set up in loadTopics steps page back.
        page++;
        loadTopics();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_type_rb_hot:
                // Tapping hot while hot is already shown only closes the popup.
                if (!TYPE_HOT.equals(topicType)) {
                    topicAdapter.setHot(true);
                    tvTitle.setText(R.string.ISTR457);
                    setTopicType(TYPE_HOT);
                }
                typePopup.dismiss();
                break;
            case R.id.topic_type_rb_new:
                topicAdapter.setHot(false);
                if (!TYPE_NEW.equals(topicType)) {
                    tvTitle.setText(R.string.ISTR458);
                    setTopicType(TYPE_NEW);
                }
                typePopup.dismiss();
                break;
        }
    }

    /**
     * topicType is stored before the refresh starts because loadTopics reads it when building the
     * request.
     */
    private void setTopicType(String topicType) {
        this.topicType = topicType;
        listView.startRefresh();
    }

    private void loadTopics() {
        String url = ApiConfig.baseUrl + getString(R.string.murl)
                + getString(R.string.ss59) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        // Sends the user's credentials, the group id, the page, a page size of 10 and the type.
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp50), groupId);
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "10");
        params.put(getString(R.string.pp54), topicType);
        // The error callback lowers page only when it is above 1: a failed page 3 leaves page at
        // 2, so the next load-more asks for 3 again, and a failed first page stays at 1.
        PostRequest request = new PostRequest(url, params,
                new TopicResponseListener(this), new TopicErrorListener(this, () -> { if (page > 1) page--; }));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) TAG);
    }
}
