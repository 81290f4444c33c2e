/*
 * Shows room labels in a ListView with a letter side bar for jumping by pinyin initial, and opens
 * MybRoomSearchActivity for a tapped label. Labels come in from outside through loadLabels, which
 * fills the adapter only while it is empty. The checked row is kept in checkedPosition and applied
 * through selectItem. selectItem also closes the drawer once setDrawer has supplied one, and
 * isDrawerOpen and toggleDrawer rely on that setup as well. Side bar touches reach
 * onTouchingLetterChanged, which uses findPositionByPinyin to find the first matching row.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.SideBar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 类说明：全拼音标签查询界面
 */
public class MybRoomSearchMoreLabelFragment extends Fragment implements SideBar.OnTouchingLetterChangedListener{
    private static final String logTag = LogUtils.makeLogTag(MybRoomSearchMoreLabelFragment.class);

    private View drawerView;
    protected MYBApplication app;

    private DrawerLayout drawerLayout;
    private ListView listView;
    /**
     * Kept across view re-creation. The default of 0 checks the first row.
     */
    private int checkedPosition = 0;
    LabelAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // listView and drawerLayout are still null here, so this call only stores the position.
        // onCreateView applies it later with setItemChecked.
        selectItem(checkedPosition);
        app = MYBApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_myb_room_search_more_label, container, false);

        listView = (ListView)view.findViewById(R.id.find_myb_room_search_more_label_lv);
        SideBar sideBar = (SideBar)view.findViewById(R.id.find_myb_room_search_more_label_side_bar);
        sideBar.setOnTouchingLetterChangedListener(this);

        listView.setOnItemClickListener(new LabelItemClickListener(this));

        // app was already set in onCreate, and a new adapter is built each time the view is
        // created.
        adapter = new LabelAdapter(app);
        listView.setAdapter(adapter);
        listView.setItemChecked(checkedPosition, true);

        return view;
    }

    public void loadLabels(ArrayList<RoomLabel> labels){
        // Only the first non-empty load is kept. Once the adapter holds labels, later lists passed
        // here are ignored.
        if (adapter.getLabels().size() == 0) {
            adapter.setLabels(labels);
        }
    }

    public boolean isDrawerOpen() {
        // Returns false whenever setDrawer has not yet supplied a layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public void toggleDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            drawerLayout.openDrawer(drawerView);
        }
    }

    /**
     * Users of this fragment must call this method to set up the
     * navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setDrawer(int fragmentId, DrawerLayout drawerLayout) {
        // Needs the fragment to be attached, because getActivity() is used to find the drawer view
        // by id.
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                GravityCompat.START);
    }

    private void selectItem(int position) {
        checkedPosition = position;
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        // Before setDrawer has run, drawerLayout is null and the position is only recorded.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /**
     * The label's tagname becomes the search keyword under the same "keyword" extra that
     * MybRoomSearchLabelFragment.startSearch uses.
     */
    void onLabelClick(int position, RoomLabel label) {
        selectItem(position);
        Intent intent = new Intent(getActivity(), MybRoomSearchActivity.class);
        intent.putExtra("keyword", label.tagname);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(logTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.cancelAll((Object) logTag);
    }

    /**
     * 右侧边栏拼音搜索方法
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        int position = findPositionByPinyin(s);
        // A result of -1 means no label starts with the letter, so the list scroll position is
        // left unchanged.
        if (position >= 0) {
            listView.setSelection(position);
        }
    }

    /**
     *  按拼音首字母查询位置
     */
    public int findPositionByPinyin(String s) {
        // Linear scan from the top, so the first label whose pinyin begins with s wins. For
        // example, pinyin "jiankang" is upper-cased to "JIANKANG" and matches s = "J". s itself is
        // not upper-cased, so a lower-case letter never matches a letter in the pinyin.
        int length = adapter.getLabels().size();
        for (int j = 0; j < length; j++) {
            String pinyin = ((RoomLabel) listView.getAdapter().getItem(j)).pinyin;
            // Missing pinyin is treated as an empty string, which matches only an empty s.
            if (TextUtils.isEmpty(pinyin)) {
                pinyin = "";
            }
            if (pinyin.toUpperCase(Locale.getDefault()).startsWith(s)) {
                return j;
            }
        }
        return -1;
    }
}
