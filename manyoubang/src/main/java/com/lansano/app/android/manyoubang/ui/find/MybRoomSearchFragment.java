/*
 * Recommended-search page. On first display it sets up a drawer layout whose drawer is a
 * MybRoomSearchMoreLabelFragment declared in the layout. It then adds a MybRoomSearchLabelFragment
 * to the content area, with this page as its listener. When labels are chosen, onLabelsSelected
 * loads them into the drawer fragment and toggles the drawer. handleBackKey is called from
 * MybRoomActivity.onKeyDown and toggles the drawer while it is open, instead of letting the
 * activity finish.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.util.ArrayList;

/**
 * 群组搜索 推荐搜索
 */
public class MybRoomSearchFragment extends UserVisibleHintFragment implements MybRoomSearchLabelFragment.LabelListener{

    private static final String TAG = LogUtils.makeLogTag(MybRoomSearchFragment.class);

    private DrawerLayout drawerLayout;
    private MybRoomSearchMoreLabelFragment moreLabelFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_myb_room_search_drawer_layout,container,false);
    }

    @Override
    protected void onUserVisible() {
        // drawerLayout is assigned inside this block, so setup runs only once. A null root view
        // leaves setup for a later visit.
        if(drawerLayout == null){
            View rootView = getView();
            if(rootView != null){
                drawerLayout = (DrawerLayout)rootView.findViewById(R.id.find_myb_room_search_label_drawer_layout);
                // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so swiping cannot open the drawer.
                drawerLayout.setDrawerLockMode(1);
                FragmentManager fm = getChildFragmentManager();
                // Uses the child fragment manager because the drawer fragment is nested in this
                // fragment's own layout.
                moreLabelFragment = (MybRoomSearchMoreLabelFragment)fm.findFragmentById(R.id.find_myb_room_search_label_navigation_drawer);
                moreLabelFragment.setDrawer(R.id.find_myb_room_search_label_navigation_drawer,(DrawerLayout)rootView.findViewById(R.id.find_myb_room_search_label_drawer_layout));
                MybRoomSearchLabelFragment searchFragment = new MybRoomSearchLabelFragment();
                // moreLabelFragment is assigned before this label fragment exists, so callbacks to
                // onLabelsSelected find it already set.
                searchFragment.setListener(this);
                fm.beginTransaction().add(R.id.find_myb_room_search_label_container,searchFragment).commit();
            }
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    public boolean handleBackKey(int keyCode, KeyEvent event){
        boolean isHandled = false;
        // Acts only on the down event of the back key while the drawer is open; any other key is
        // left to the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && moreLabelFragment != null && moreLabelFragment.isDrawerOpen()){
            moreLabelFragment.toggleDrawer();
            isHandled = true;
        }
        return isHandled;
    }

    @Override
    public void onLabelsSelected(ArrayList<RoomLabel> labels) {
        moreLabelFragment.loadLabels(labels);
        moreLabelFragment.toggleDrawer();
    }
}
