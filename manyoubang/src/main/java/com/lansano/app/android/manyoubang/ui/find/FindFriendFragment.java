/*
 * Shows a paged list of other users that can be filtered by group and re-sorted from two drop-down
 * popups anchored under a filter bar. When the fragment first becomes visible, it binds views,
 * attaches the adapter and a footer, and loads page 1. loadData posts the user id, page, page
 * size, location, filterType and an optional group id, and passes the fragment to separate
 * response and error listener objects. A new popup choice updates the label and calls onRefresh,
 * which restarts at page 1, while onLoadMore fetches the next page. Groups arrive from outside
 * through showFilterPopup, once onDiseaseClick has asked the registered DiseaseSelectListener for
 * them.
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
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.BaseFragment;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class FindFriendFragment extends BaseFragment {
    /**
     * Used as the analytics page name and as the tag under which requests are queued and later
     * cancelled.
     */
    private static final String TAG = LogUtils.makeLogTag(FindFriendFragment.class);
    /**
     * One-based page number: onRefresh sets it back to 1 and onLoadMore raises it by one before
     * each extra load.
     */
    int page = 1;
    @Bind(R.id.find_friend_list_ll_filter)  LinearLayout llFilter;
    @Bind(R.id.find_friend_list_disease)    TextView tvDisease;
    @Bind(R.id.find_friend_list_recommend) TextView tvRecommend;
    @Bind(R.id.find_friend_tv_empty)        TextView tvEmpty;

    /**
     * Each popup is created on first use and kept, so its rows and check mark persist until it is
     * rebuilt.
     */
    PopupWindow diseasePopup;
    PopupWindow recommendPopup;

    /**
     * Defaults to 0; picking the "全部" row keeps it at 0 and picking any other group sets it to 1.
     * It is sent as a string.
     */
    int filterType;
    /**
     * Id of the picked group, null until a pick is made, so the first request carries no group id.
     */
    String keyword;

    FriendListAdapter friendAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached here; the fragment machinery adds it to the container.
        return inflater.inflate(R.layout.find_friend_list, container, false);
    }

    @Override
    protected void onUserVisible() {
        // Setup runs only once. Later calls find listView set and only reach the call after this
        // block. If the view is null, nothing is bound and nothing loads.
        if (listView == null) {
            View view = getView();
            if (view != null) {
                ButterKnife.bind(this, view);
                listView = (XListView) view.findViewById(R.id.find_friend_lv);
                initListView();
                friendAdapter = new FriendListAdapter(getActivity(), TAG);
                listView.setAdapter(friendAdapter);
                View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.common_tab_bottom, listView, false);
                // Passing false for isSelectable keeps taps on the footer from reaching
                // onItemClick.
                listView.addFooterView(footerView, null, false);

                loadData();
            }
        }
        // Called every time the fragment becomes visible, not only on setup, and matched by
        // onPageEnd when it is hidden.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onUserInvisible() {
        MobclickAgent.onPageEnd(TAG);
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put(getString(R.string.pp43), application.getUserId());
        map.put(getString(R.string.pp52), String.valueOf(page));
        // Each page asks for ten rows.
        map.put(getString(R.string.pp53), "10");
        map.put(getString(R.string.pp41), application.getLatitude());
        map.put(getString(R.string.pp42), application.getLongitude());
        map.put(getString(R.string.pp127), String.valueOf(filterType));
        // The picked group's id is sent only when non-empty, so the "全部" row (id "") sends none.
        if (!TextUtils.isEmpty(keyword)) {
            map.put(getString(R.string.pp50),keyword);
        }

        // The endpoint is the base URL followed by four string resources joined in this order.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss155) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        PostRequest request = new PostRequest(url, map,
                new FriendListResponseListener(this), new FriendListErrorListener(this));
        // Tagged with TAG so onDestroy() can cancel every pending list request of this fragment.
        application.addToRequestQueue(request, TAG);
    }

    @OnClick(R.id.find_friend_list_disease)
    public void onDiseaseClick(View v) {
        // Passes 0 to the registered listener, which is expected to supply groups through
        // showFilterPopup; if no listener was set, this call throws a NullPointerException.
        diseaseListener.onDiseaseSelected(0);
    }

    private DiseaseSelectListener diseaseListener;

    public void setDiseaseListener(DiseaseSelectListener diseaseListener) {
        this.diseaseListener = diseaseListener;
    }

    public interface DiseaseSelectListener {
        void onDiseaseSelected(int next);
    }

    /**
     * show filter
     */
    public void showFilterPopup(List<Group> groups, boolean force) {
        // A popup is built again only when none exists or when force is true; otherwise the
        // existing one reopens with its old groups, and the groups argument is unused.
        if (null == diseasePopup || force) {
            showGroupPopup(groups);
        } else {
            diseasePopup.showAsDropDown(llFilter, 0, 0);
        }
    }

    private void showGroupPopup(List<Group> groups) {
        ListView listView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.find_friend_pop, null);
        final GroupFilterAdapter adapter = new GroupFilterAdapter(getActivity());
        //all group entity
        Group allGroup = new Group();
        allGroup.groupmname = "全部";
        allGroup.groupid = "";
        adapter.add(allGroup);
        adapter.addAll(groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With selectedIndex starting at -1, any first tap is a change. For example,
                // tapping position 2 sets filterType 1 and keyword to the id of groups.get(1),
                // then refreshes; tapping the already-checked row just closes the popup.
                int filterIndex = adapter.selectedIndex;
                if (filterIndex != position) {
                    adapter.setSelectedIndex(position);
                    if (position == 0) {
                        filterType = 0;
                    } else {
                        filterType = 1;
                    }
                    tvDisease.setText(((Group)adapter.getItem(position)).groupmname);
                    adapter.notifyDataSetChanged();
                    keyword = ((Group)adapter.getItem(position)).groupid;
                    onRefresh();
                }
                diseasePopup.dismiss();
            }
        });
        // The popup height is the list height minus the tab bar height, so a 1000 px list and a
        // 120 px tab bar give 880 px; the final true makes it focusable.
        diseasePopup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int)(FindFriendFragment.this.listView.getHeight() - getResources().getDimension(R.dimen.tab_host_height)),true);

        diseasePopup.setFocusable(true);
        diseasePopup.setTouchable(true);
        diseasePopup.setOutsideTouchable(true);
        // This replaces the MATCH_PARENT width with the filter bar's current width.
        diseasePopup.setWidth(llFilter.getWidth());
        diseasePopup.setAnimationStyle(R.style.anim_alpha);
        // The popup gets a background drawable so that touching outside it closes it.
        diseasePopup.setBackgroundDrawable(new ColorDrawable());
        diseasePopup.showAsDropDown(llFilter, 0, 0);
    }

    @OnClick(R.id.find_friend_list_recommend)
    public void onRecommendClick(View v) {
        // The first tap builds the sort popup, and later taps reopen that same instance.
        if (null == recommendPopup) {
            showRecommendPopup();
        } else {
            recommendPopup.showAsDropDown(llFilter, 0, 0);
        }
    }


    private void showRecommendPopup() {
        ListView listView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.find_friend_pop, null);
        final SortOptionAdapter adapter = new SortOptionAdapter(getActivity());
        adapter.add("推荐");
        adapter.add("距离");
        adapter.add("等级");
        adapter.add("必备");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a different position updates the label, the check mark and the list; any
                // tap closes the popup.
                int sortIndex = adapter.selectedIndex;
                if (sortIndex != position) {
                    adapter.setSelectedIndex(position);
                    // The label follows position: 0 "推荐", 1 "距离", 2 "等级", and any other position
                    // "必备".
                    tvRecommend.setText(position == 0? "推荐" : position == 1 ? "距离" : position == 2 ?"等级":"必备");
                    adapter.notifyDataSetChanged();
                    onRefresh();
                }
                recommendPopup.dismiss();
            }
        });

        recommendPopup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int)(FindFriendFragment.this.listView.getHeight() - getResources().getDimension(R.dimen.tab_host_height)),true);
        recommendPopup.setFocusable(true);
        recommendPopup.setTouchable(true);
        recommendPopup.setWidth(llFilter.getWidth());
        recommendPopup.setOutsideTouchable(true);
        recommendPopup.setAnimationStyle(R.style.anim_alpha);
        recommendPopup.setBackgroundDrawable(new ColorDrawable());
        recommendPopup.showAsDropDown(llFilter, 0, 0);
    }

    @OnItemClick(R.id.find_friend_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from parent.getAdapter() because the click position includes any header
        // rows, and the wrapping adapter maps it back to the user row.
        User friend = (User) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), HomepageActivity.class);
        // The profile screen receives both the user's id and name as extras.
        intent.putExtra("user_id", friend.userid);
        intent.putExtra("user_name", friend.username);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Restarts paging: page is set to 1, the inherited firstLoad flag is raised and load-more
        // is enabled again before the request.
        page = 1;
        firstLoad = true;
        listView.setPullLoadEnable(true);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The counter moves first, so the request after page 1 asks for page 2.
        page++;
        loadData();
    }

    /**
     * Group popup adapter; at most one row is checked, given by selectedIndex, and -1 means none.
     */
    class GroupFilterAdapter extends ItemListAdapter<Group> {

        private int selectedIndex = -1;

        public GroupFilterAdapter(Context context) {
            super(context);
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.find_friend_pop_item;
        }

        @Override
        public View getView(int position, View convertView, ItemListAdapter<Group>.ViewHolder holder) {
            Group group = (Group) getItem(position);
            CheckBox cb = (CheckBox) holder.findView(R.id.find_friend_pop_item_cb);
            cb.setText(group.groupmname);
            cb.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // Both checked states are set explicitly because recycled rows would otherwise show a
            // stale check.
            if (selectedIndex == position) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            return cb;
        }
    }

    /**
     * Sort popup adapter that holds plain strings and uses the same single-check rule.
     */
    class SortOptionAdapter extends ItemListAdapter<String> {

        private int selectedIndex = -1;

        public SortOptionAdapter(Context context) {
            super(context);
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.find_friend_pop_item;
        }

        @Override
        public View getView(int position, View convertView, ItemListAdapter<String>.ViewHolder holder) {
            CheckBox cb = (CheckBox) holder.findView(R.id.find_friend_pop_item_cb);
            cb.setText((CharSequence) getItem(position));
            cb.setGravity(Gravity.CENTER | Gravity.RIGHT);
            if (selectedIndex == position) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            return cb;
        }
    }

    /**
     * Stops the list's loading indicator; this throws a NullPointerException if called before
     * onUserVisible has set listView.
     */
    public void stopLoading() {
        listView.stopLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check guards against a missing application, and cancelAll removes any request
        // still pending under this fragment's tag.
        if (null != application) {
            application.cancelAll(TAG);
        }
    }
}
