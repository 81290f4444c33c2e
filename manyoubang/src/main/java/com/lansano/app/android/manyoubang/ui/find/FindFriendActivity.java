/*
 * Shows a paged list of other users fetched by POST, with a disease filter dropdown and a
 * three-option sort dropdown. init binds the list and its adapter and asks for the first page
 * through loadFriends. onRefresh and onLoadMore adjust pageNo and call that same loader, which
 * reads pageNo, groupType and diseaseId when it runs. Until the disease popup exists, a click on
 * the disease label requests the disease list; showDiseaseFilter then creates the popup from the
 * Group list it receives. All requests share one tag, which onDestroy uses to cancel them.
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
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindFriendActivity extends XListViewActivity {

    /**
     * Class-derived tag given to the adapter and to every queued request, so onDestroy can cancel
     * them by it.
     */
    private static final String tag = LogUtils.makeLogTag(FindFriendActivity.class);

    /**
     * Goes into each friend request as a decimal string; as an int field it is 0 until assigned.
     */
    int groupType;
    /**
     * Left out of the friend request when null or empty, so the list is not narrowed by disease.
     */
    String diseaseId;
    /**
     * Null until first built, and the click handlers rely on that to decide whether to build or
     * reuse each popup.
     */
    PopupWindow diseasePopup;
    PopupWindow sortPopup;

    /**
     * Page counter starting at 1, reset by onRefresh and incremented by onLoadMore before each
     * request.
     */
    int pageNo = 1;

    @Bind(R.id.topic_list_tv_title)
    TextView tvTitle;
    @Bind(R.id.find_friend_list_ll_filter)
    LinearLayout llFilter;
    @Bind(R.id.find_friend_list_disease)
    TextView tvDisease;
    @Bind(R.id.find_friend_list_recommend)
    TextView tvRecommend;
    @Bind(R.id.find_friend_tv_empty)
    TextView tvEmpty;

    FriendListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, since binding searches it for every annotated
        // id.
        setContentView(R.layout.find_friend_list);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.ISTR403));
        // Stored in the inherited listView field, which onRefresh uses to turn pull-up loading
        // back on.
        listView = (XListView) findViewById(R.id.find_friend_lv);
        setupListView();

        adapter = new FriendListAdapter(this, tag);
        listView.setAdapter(adapter);

        // The initial request uses page 1 with no disease filter; unlike the doctor screen, the
        // sort label is not preset.
        loadFriends();
    }

    /**
     * Concatenates string resources into the endpoint URL and posts paging, location, group and
     * optional disease parameters. Results go to FriendsResponseListener and failures to
     * FriendsErrorListener.
     */
    private void loadFriends() {
        final String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss155)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);

        Map<String, String> iParams = new HashMap<String, String>();

        iParams.put(getString(R.string.ak), mApplication.getAccessKey());
        iParams.put(getString(R.string.pp43), mApplication.getUserId());
        iParams.put(getString(R.string.pp52), String.valueOf(pageNo));
        // Ten users per page, so pageNo 2 requests the second block of ten.
        iParams.put(getString(R.string.pp53), "10");
        iParams.put(getString(R.string.pp41), mApplication.getLatitude());
        iParams.put(getString(R.string.pp42), mApplication.getLongitude());
        iParams.put(getString(R.string.pp127), String.valueOf(groupType));
        if (!TextUtils.isEmpty(diseaseId)) {
            iParams.put(getString(R.string.pp50), diseaseId);
        }

        PostRequest fRequest = new PostRequest(url, iParams,
                new FriendsResponseListener(this), new FriendsErrorListener(this));
        // Queued under tag, so onDestroy cancels it together with any disease request.
        mApplication.addToRequestQueue(fRequest, tag);
    }

    @OnClick(R.id.find_friend_list_disease)
    public void onDiseaseClick(View v) {
        // On the first click nothing is shown yet; the disease list is requested instead, and
        // later clicks reopen the popup made from it.
        if (diseasePopup == null) {
            loadDiseases();
        } else {
            diseasePopup.showAsDropDown(llFilter, 0, 0);
        }
    }

    /**
     * Requests the disease list from its own endpoint, sending the account credentials and no
     * paging.
     */
    private void loadDiseases() {
        final String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss35)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);

        Map<String, String> iParams = new HashMap<String, String>();

        iParams.put(getString(R.string.ak), mApplication.getAccessKey());
        iParams.put(getString(R.string.pp43), mApplication.getUserId());
        iParams.put(getString(R.string.pp45), mApplication.getPassword());

        PostRequest fRequest = new PostRequest(url, iParams,
                new FriendDiseasesResponseListener(this), new FriendDiseasesErrorListener(this));
        mApplication.addToRequestQueue(fRequest, tag);
    }

    /**
     * Builds the popup with an extra leading entry, so each disease is one position later than in
     * the given list: diseases.get(2) ends up at position 3.
     */
    final void showDiseaseFilter(final List<Group> diseases) {
        ListView lv = (ListView) LayoutInflater.from(this).inflate(R.layout.find_friend_pop, null);
        final FriendGroupAdapter adapter = new FriendGroupAdapter(this);
        // Leading entry with an empty id, so no disease filter is sent
        Group all = new Group();
        all.groupmname = "全部";
        all.groupid = "";
        adapter.addItem(all);
        adapter.addItems(diseases);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new FriendGroupItemClickListener(this, adapter));
        try {
            // The popup starts full size and is then set to the filter bar's width so it drops
            // down flush under the bar; an unlaid-out bar reports width 0.
            diseasePopup = new PopupWindow(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            diseasePopup.setFocusable(true);
            diseasePopup.setTouchable(true);
            diseasePopup.setOutsideTouchable(true);
            diseasePopup.setWidth(llFilter.getWidth());
            diseasePopup.setAnimationStyle(R.style.anim_alpha);
            // A background drawable is required for outside touches to dismiss a PopupWindow on
            // older Android versions.
            diseasePopup.setBackgroundDrawable(new ColorDrawable());
            diseasePopup.showAsDropDown(llFilter, 0, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.find_friend_list_recommend)
    public void onRecommendClick(View v) {
        // The sort choices are fixed, so the popup is made on the first click without any request.
        if (sortPopup == null) {
            showSortFilter();
        } else {
            sortPopup.showAsDropDown(llFilter, 0, 0);
        }
    }

    private void showSortFilter() {
        ListView lv = (ListView) LayoutInflater.from(this).inflate(R.layout.find_friend_pop, null);

        final FriendSortAdapter adapter = new FriendSortAdapter(this);
        // Three orders at positions 0, 1 and 2, in the order added here.
        adapter.addItem("推荐");
        adapter.addItem("距离");
        adapter.addItem("等级");
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new FriendSortItemClickListener(this, adapter));
        try {
            sortPopup = new PopupWindow(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            sortPopup.setFocusable(true);
            sortPopup.setTouchable(true);
            sortPopup.setWidth(llFilter.getWidth());
            sortPopup.setOutsideTouchable(true);
            sortPopup.setAnimationStyle(R.style.anim_alpha);
            sortPopup.setBackgroundDrawable(new ColorDrawable());
            sortPopup.showAsDropDown(llFilter, 0, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.find_friend_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is cast to User, and a null item starts nothing.
        User user = (User) parent.getAdapter().getItem(position);
        if (user != null) {
            Intent intent = new Intent(this, HomepageActivity.class);
            // The profile screen receives both the id and the name, under the keys user_id and
            // user_name.
            intent.putExtra("user_id", user.userid);
            intent.putExtra("user_name", user.username);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing goes back to page 1, raises the inherited refreshing flag and turns pull-up
        // loading back on before sending the request.
        pageNo = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadFriends();
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised first, so the first load-more fetches page 2.
        pageNo++;
        loadFriends();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the application object is null; otherwise every request under tag is
        // cancelled, whichever loader sent it.
        if (mApplication != null) {
            mApplication.cancelAll((Object) tag);
        }
    }

    /**
     * Sort popup rows. A selectedIndex of -1 matches no position, so nothing is ticked; after
     * setSelectedIndex(2), only the third option is ticked on the next draw.
     */
    class FriendSortAdapter extends ItemListAdapter<String> {
        private int selectedIndex = -1;

        public FriendSortAdapter(Context context) {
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
            // The checkbox state is written on every call, true or false, so a reused row cannot
            // carry over an earlier tick.
            CheckBox cb = (CheckBox) holder.findViewById(R.id.find_friend_pop_item_cb);
            cb.setText((CharSequence) getItem(position));
            // Sort labels sit at the end edge, and disease labels at the start edge.
            cb.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            if (selectedIndex == position) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            return cb;
        }
    }

    /**
     * Disease popup rows, using the same -1 means none rule; position 0 is the leading entry from
     * showDiseaseFilter.
     */
    class FriendGroupAdapter extends ItemListAdapter<Group> {

        private int selectedIndex = -1;

        public FriendGroupAdapter(Context context) {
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
            // Items are cast to Group, and the checkbox shows their groupmname.
            Group group = (Group) getItem(position);
            CheckBox cb = (CheckBox) holder.findViewById(R.id.find_friend_pop_item_cb);
            cb.setText(group.groupmname);
            cb.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            if (selectedIndex == position) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            return cb;
        }
    }
}
