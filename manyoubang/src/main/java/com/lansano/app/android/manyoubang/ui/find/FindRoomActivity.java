/*
 * Shows a paged list of rooms fetched from the server, with an optional group filter chosen from a
 * drop-down. onCreate binds the views, then init sets up the list and adapter and requests page 1.
 * Pull-to-refresh resets the page to 1, and load-more advances it; each request sends the page, a
 * size of 10, the user's location and filterKeyword when it is set. The first tap on the filter
 * label requests the filter options, and showGroupFilter stores the popup it builds so later taps
 * reuse it. Every request is queued under the class tag so onDestroy can cancel them all at once.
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
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组列表页面
 */
public class FindRoomActivity extends XListViewActivity {

    /**
     * Serves both as the log tag and as the request-queue tag that onDestroy cancels by.
     */
    private static final String tag = LogUtils.makeLogTag(FindRoomActivity.class);

    @Bind(R.id.topic_list_tv_title) TextView tvTitle;
    @Bind(R.id.find_friend_list_ll_filter) LinearLayout llFilter;
    @Bind(R.id.find_friend_list_disease) TextView tvDisease;
    @Bind(R.id.find_friend_list_recommend) TextView tvRecommend;
    @Bind(R.id.find_friend_tv_empty) TextView tvEmpty;

    RoomListAdapter roomAdapter;

    /**
     * When null or empty, no filter parameter is sent and the server receives an unfiltered query.
     */
    String filterKeyword;

    /**
     * Stays null until showGroupFilter creates it, and that null check decides whether a tap
     * fetches the options or just shows the popup.
     */
    PopupWindow filterPopup;

    /**
     * One-based page index: onRefresh sets it back to 1 and onLoadMore increments it before each
     * request.
     */
    int page = 1;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_friend_list);
        // Binding has to come before init, because init dereferences tvTitle and tvRecommend
        // straight away.
        ButterKnife.bind(this);
        init();
    }

    /**
     * init view
     */
    @Override protected void init() {
        tvTitle.setText(getString(R.string.ISTR596));
        listView = (XListView) findViewById(R.id.find_friend_lv);
        setupListView();
        roomAdapter = new RoomListAdapter(this, tag);
        listView.setAdapter(roomAdapter);
        tvRecommend.setText("更多群组");
        // The zeros mean no drawable on the left, top or bottom, so only the arrow on the right is
        // shown.
        tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.find_friend_right, 0);
        // This first load uses page 1 with no filter, since filterKeyword has not been set yet.
        loadRooms();
    }

    /**
     * 获取群组列表
     */
    private void loadRooms() {
        // The endpoint is built by joining the base URL with path pieces kept in string resources;
        // the other requests build their URLs the same way.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss156)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp52), String.valueOf(page));
        // The page size is fixed at 10, so for example page 3 asks for the third block of ten
        // rooms.
        params.put(getString(R.string.pp53), "10");
        params.put(getString(R.string.pp41), mApplication.getLatitude());
        params.put(getString(R.string.pp42), mApplication.getLongitude());
        // TextUtils.isEmpty treats null and "" alike, so both leave the filter parameter out.
        if (!TextUtils.isEmpty(filterKeyword)) {
            params.put(getString(R.string.pp50), filterKeyword);
        }

        PostRequest request = new PostRequest(url, params, new RoomListResponseListener(this),
                new RoomListErrorListener2(this));
        // Queuing under tag lets onDestroy cancel this request if the activity goes away first.
        mApplication.addToRequestQueue(request, tag);
    }

    /**
     * 群组筛选点击事件
     */
    @OnClick(R.id.find_friend_list_disease) public void onDiseaseClick(View view) {
        // While no popup exists yet, each tap sends a new options request; once it exists the
        // popup is only shown again.
        if (filterPopup == null) {
            loadFilterOptions();
        } else {
            filterPopup.showAsDropDown(llFilter, 0, 0);
        }
    }

    /**
     * 加载群组筛选数据
     */
    private void loadFilterOptions() {

        // Unlike the room list, this request also sends the password and takes no page parameters.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss35)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();

        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        PostRequest request = new PostRequest(url, params, new RoomFilterResponseListener(this),
                new RoomFilterErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    /**
     * 显示群组筛选菜单
     */
    final void showGroupFilter(List<Group> groupList) {
        // Inflated with no parent, so the popup window alone decides the list's size.
        ListView typeListView = (ListView) LayoutInflater.from(this).inflate(R.layout.find_friend_pop, null);
        final GroupFilterAdapter groupAdapter = new GroupFilterAdapter(this);
        Group group = new Group();
        // A synthetic "全部" entry with an empty id always sits at position 0, which shifts the
        // server's groups to start at position 1.
        group.groupmname = "全部";
        group.groupid = "";
        groupAdapter.addItem(group);
        groupAdapter.addItems(groupList);
        typeListView.setAdapter(groupAdapter);
        // The click listener receives the adapter so it can act on the same rows that are shown.
        typeListView.setOnItemClickListener(new RoomGroupItemClickListener(this, groupAdapter));

        // If a NullPointerException occurs, it is printed and swallowed; when it happens after the
        // constructor, filterPopup is already set, so the next tap goes straight to
        // showAsDropDown.
        try {
            filterPopup = new PopupWindow(typeListView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置popWindow的显示和消失动画
            filterPopup.setFocusable(true);
            filterPopup.setTouchable(true);
            // This overrides the MATCH_PARENT width, making the popup exactly as wide as the
            // filter bar beneath it, while the height stays MATCH_PARENT.
            filterPopup.setWidth(llFilter.getWidth());
            filterPopup.setOutsideTouchable(true);
            filterPopup.setAnimationStyle(R.style.anim_alpha);
            // With a non-null background, outside touches can dismiss the popup, together with
            // setOutsideTouchable.
            filterPopup.setBackgroundDrawable(new ColorDrawable());
            filterPopup.showAsDropDown(llFilter, 0, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更多群组点击事件
     */
    @OnClick(R.id.find_friend_list_recommend) public void onRecommendClick(View view) {
        // Opens the other room list with no extras; nothing is returned here.
        startActivity(new Intent(this, MybRoomActivity.class));
    }

    /**
     * item 点击事件：
     * to room_info activity
     */
    @OnItemClick(R.id.find_friend_lv) public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Reading the item through parent.getAdapter() keeps the position in line with any header
        // rows the list may wrap around roomAdapter.
        RoomInfo room = (RoomInfo) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, RoomInfoActivity.class);
        intent.putExtra("room_id", room.roomid);
        startActivity(intent);
    }

    /**
     * 设置listView刷新
     */
    @Override public void onRefresh() {
        // Along with the page reset, this sets the inherited refreshing flag and re-enables
        // load-more in case it had been switched off.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadRooms();
    }

    @Override public void onLoadMore() {
        // The request carries the already incremented page, so after page 1 the next call asks for
        // page 2.
        page++;
        loadRooms();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mApplication != null) {
            // Drops every queued request that carries this activity's tag, so no response is
            // delivered to a destroyed screen.
            mApplication.cancelAll((Object) tag);
        }
    }

    /**
     * Shows groups as checkboxes with at most one ticked; a selectedPosition of -1 means none is
     * ticked, so even "全部" starts unticked.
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
         * The checked state is set on every call, on the checkbox taken from the holder, so a
         * reused row never keeps an old tick; convertView itself is not used.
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
}
