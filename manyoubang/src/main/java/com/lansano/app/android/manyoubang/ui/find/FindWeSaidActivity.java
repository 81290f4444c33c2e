/*
 * Shows a paged list of topics with two optional filters, one by group and one by type, each
 * opened from a label above the list. onCreate binds the views, then init sets up the list and
 * adapter and asks for page 1. Refresh resets the page and load-more advances it; loadTopics sends
 * the page, a size of 10, the user's credentials, and typeId and filterKeyword only when they are
 * set. Each filter asks the server for its options on first use, and showGroupFilter keeps the
 * group popup for later taps. All requests share the class tag so onDestroy can cancel them
 * together.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Group;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.entity.Type;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindWeSaidActivity extends XListViewActivity {

    /**
     * Also used as the request-queue tag that onDestroy cancels.
     */
    private static final String tag = LogUtils.makeLogTag(FindWeSaidActivity.class);

    @Bind(R.id.topic_list_tv_title) TextView tvTitle;
    @Bind(R.id.find_friend_list_ll_filter) LinearLayout llFilter;
    @Bind(R.id.find_friend_list_disease) TextView tvDisease;
    @Bind(R.id.find_friend_list_recommend) TextView tvRecommend;
    @Bind(R.id.find_friend_tv_empty) TextView tvEmpty;

    TopicListAdapter topicAdapter;

    /**
     * When null or empty, no group filter is sent.
     */
    String filterKeyword;
    /**
     * Zero, the default, means no type filter.
     */
    int typeId;

    /**
     * The two popups are independent; each null field makes the next tap on its label fetch that
     * filter's options.
     */
    PopupWindow groupPopup, typePopup;

    /**
     * One-based page: onRefresh resets it to 1 and onLoadMore increments it.
     */
    int page = 1;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_friend_list);
        // Must come before init, which uses tvTitle and tvRecommend right away.
        ButterKnife.bind(this);
        init();
    }

    @Override protected void init() {
        tvTitle.setText(getString(R.string.ISTR594));
        listView = (XListView) findViewById(R.id.find_friend_lv);
        setupListView();
        topicAdapter = new TopicListAdapter(this);
        listView.setAdapter(topicAdapter);
        // The right-hand label acts as the type filter here, so it gets a filter caption and no
        // arrow drawable.
        tvRecommend.setText("筛选");
        // The first request has page 1 and neither filter, since typeId is still 0 and
        // filterKeyword is null.
        loadTopics();
    }

    /**
     * 获取话题列表
     */
    private void loadTopics() {
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss1) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), String.valueOf(page));
        // The page size is fixed at 10, so page 2 asks for topics 11 to 20 as the server orders
        // them.
        params.put(getString(R.string.pp53), "10");
        // typeId 0 leaves the parameter out; a value such as 5 is sent as "5".
        if (typeId != 0) {
            params.put(getString(R.string.pp1), String.valueOf(typeId));
        }
        // Null and "" are both treated as empty, so neither adds a group filter.
        if (!TextUtils.isEmpty(filterKeyword)) {
            params.put(getString(R.string.pp50), filterKeyword);
        }

        PostRequest request = new PostRequest(url, params, new TopicListResponseListener(this),
                new TopicListErrorListener2(this));
        mApplication.addToRequestQueue(request, tag);
    }

    @OnClick(R.id.find_friend_list_disease) public void onDiseaseClick(View view) {
        // Until a popup exists, each tap sends another options request.
        if (groupPopup == null) {
            loadGroupFilterOptions();
        } else {
            groupPopup.showAsDropDown(llFilter, 0, 0);
        }
    }

    /**
     * 加载群组筛选数据
     */
    private void loadGroupFilterOptions() {

        // Asks for the group options with the same credentials as loadTopics, without page
        // parameters.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss35) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();

        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        PostRequest request = new PostRequest(url, params, new GroupFilterResponseListener(this),
                new GroupFilterErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    /**
     * 显示群组筛选菜单
     */
    final void showGroupFilter(List<Group> groupList) {
        // Inflated with no parent, so the popup window alone decides its size.
        ListView typeListView = (ListView) LayoutInflater.from(this).inflate(R.layout.find_friend_pop, null);
        final GroupFilterAdapter groupAdapter = new GroupFilterAdapter(this);
        // The fixed "全部" entry with an empty id always takes position 0, so the server's groups
        // begin at position 1.
        Group group = new Group();
        group.groupmname = "全部";
        group.groupid = "";
        groupAdapter.addItem(group);
        groupAdapter.addItems(groupList);
        typeListView.setAdapter(groupAdapter);
        // The listener gets the adapter so it works on the same rows as the list.
        typeListView.setOnItemClickListener(new TopicGroupItemClickListener(this, groupAdapter));

        // A NullPointerException raised here is printed and swallowed; if it happens after
        // construction, groupPopup is already set and the next tap just shows it.
        try {
            groupPopup = new PopupWindow(typeListView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置popWindow的显示和消失动画
            groupPopup.setFocusable(true);
            groupPopup.setTouchable(true);
            // The popup is narrowed to the filter bar's width, overriding the MATCH_PARENT width
            // passed to the constructor.
            groupPopup.setWidth(llFilter.getWidth());
            groupPopup.setOutsideTouchable(true);
            groupPopup.setAnimationStyle(R.style.anim_alpha);
            // A non-null background, together with setOutsideTouchable, lets a touch outside the
            // popup dismiss it.
            groupPopup.setBackgroundDrawable(new ColorDrawable());
            groupPopup.showAsDropDown(llFilter, 0, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.find_friend_list_recommend) public void onRecommendClick(View view) {
        // While typePopup is null, each tap sends a fresh request for the type options.
        if (typePopup == null) {
            loadTypeFilterOptions();
        } else {
            typePopup.showAsDropDown(llFilter, 0, 0);
        }
    }

    /**
     * 加载类型筛选数据
     */
    private void loadTypeFilterOptions() {

        // Same request shape as the group options, but it uses a different endpoint piece and its
        // own listeners.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss4) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();

        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        PostRequest request = new PostRequest(url, params, new TypeFilterResponseListener(this),
                new TypeFilterErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    /**
     * item 点击事件：
     * to topic_detail activity
     */
    @OnItemClick(R.id.find_friend_lv) public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The item is read through parent.getAdapter() so the position matches any header rows the
        // list wraps around topicAdapter.
        Topic topic = (Topic) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic.id);
        // The detail screen receives the topic id and the fixed card type "11" as string extras.
        intent.putExtra("card_type", "11");
        startActivity(intent);
    }

    @Override public void onRefresh() {
        // Along with the page reset, this marks the inherited refreshing flag and re-enables
        // load-more in case it had been switched off.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadTopics();
    }

    @Override public void onLoadMore() {
        // The request carries the advanced page, so after page 1 it asks for page 2.
        page++;
        loadTopics();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mApplication != null) {
            // Cancels every request queued under this class's tag.
            mApplication.cancelAll((Object) tag);
        }
    }

    /**
     * Group rows as checkboxes with at most one ticked; -1 means none is ticked, so "全部" starts
     * unticked too.
     */
    class GroupFilterAdapter extends ItemListAdapter<Group> {

        private int selectedPosition = -1;

        public GroupFilterAdapter(Context context) {
            super(context);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override public int getItemLayoutId() {
            return R.layout.find_friend_pop_item;
        }

        /**
         * The checked state is set explicitly each time, so a reused row never shows a stale tick.
         */
        @Override
        public View getView(int position, View convertView, ItemListAdapter<Group>.ViewHolder holder) {
            Group group = (Group) getItem(position);
            CheckBox checkBox = (CheckBox) holder.findView(R.id.find_friend_pop_item_cb);
            checkBox.setText(group.groupmname);
            checkBox.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            if (selectedPosition == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            return checkBox;
        }
    }

    /**
     * Same single-selection scheme as GroupFilterAdapter, but rows show Type.digname.
     */
    class TypeFilterAdapter extends ItemListAdapter<Type> {

        private int selectedPosition = -1;

        public TypeFilterAdapter(Context context) {
            super(context);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override public int getItemLayoutId() {
            return R.layout.find_friend_pop_item;
        }

        @Override public View getView(int position, View convertView, ItemListAdapter<Type>.ViewHolder holder) {
            CheckBox checkBox = (CheckBox) holder.findView(R.id.find_friend_pop_item_cb);
            checkBox.setText(((Type) getItem(position)).digname);
            // Type labels are aligned to the end of the row, while group labels are aligned to the
            // start.
            checkBox.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            if (selectedPosition == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            return checkBox;
        }
    }
}
