/*
 * Fragment for a navigation drawer that lists group types fetched from the server and reports the
 * chosen type to its host activity. The host must implement GroupTypeCallbacks, which onAttach
 * enforces. The host must also call setUp after onCreateView has run, handing over the
 * DrawerLayout and resolving the drawer view. onCreateView inflates the list, installs the cancel
 * and item listeners and calls loadTypes. notifySelected checks the chosen row, closes the drawer
 * if one is set and then calls the host back. Pending requests tagged TAG are cancelled in
 * onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 导航抽屉
 */
public class GroupTypeFragment extends Fragment {
    private static final String TAG = LogUtils.makeLogTag(GroupTypeFragment.class);

    /**
     * Set in onCreate, which runs before onCreateView, so loadTypes and the adapter can use it.
     */
    protected MYBApplication application;

    /**
     * 类型列表控件
     */
    private ListView listView;
    GroupTypeAdapter adapter;

    /**
     * 类型选择回调
     */
    private GroupTypeCallbacks callbacks;

    /**
     * 当前选中item
     */
    private int selectedPosition = 0;

    /**
     * 导航抽屉布局
     */
    DrawerLayout drawerLayout;

    /**
     * 导航抽屉视图
     */
    View drawerView;
    /**
     * Assigned in onCreateView and written by setUp, so setUp must not run before the view exists.
     */
    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listView and drawerLayout are still null here, so this call only records the position.
        setSelectedPosition(selectedPosition);
        application = MYBApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.cure_drug_fragment_nav_drawer, container, false);
        listView = (ListView) view.findViewById(R.id.cure_drug_fragment_nav_drawer_lv);
        titleView = (TextView) view.findViewById(R.id.cure_drug_fragment_nav_drawer_tv_title);
        // 点击取消按钮
        View cancelView = view.findViewById(R.id.cure_drug_fragment_nav_drawer_tv_cancel);
        cancelView.setOnClickListener(new GroupTypeCancelClickListener(this));
        // 绑定选择事件
        listView.setOnItemClickListener(new GroupTypeItemClickListener(this));
        // 创建类型列表适配器
        adapter = new GroupTypeAdapter(application);
        listView.setAdapter(adapter);
        // 加载类型列表
        loadTypes();
        // Applies the stored selectedPosition to the new list, for example position 0 on the first
        // creation.
        listView.setItemChecked(selectedPosition, true);
        return view;
    }

    /**
     * 加载类型列表
     */
    private void loadTypes() {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss52)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), application.getAccessKey());
        params.put(getString(R.string.pp43), application.getUserId());
        PostRequest mFormRequest = new PostRequest(url, params, new GroupTypeResponseListener(this), new GroupTypeErrorListener(this));
        application.addToRequestQueue(mFormRequest, TAG);
    }


    /**
     * 导航抽屉是否处于展开状态
     */
    public boolean isDrawerOpen() {
        // The null check keeps this false until setUp has supplied the DrawerLayout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * 展开/关闭导航抽屉
     */
    public void toggleDrawer() {
        // Precondition: setUp must have run, because the else branch uses drawerLayout directly.
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            drawerLayout.openDrawer(drawerView);
        }
    }

    /**
     * fragmentId is looked up in the activity layout, and the view found there is the one opened
     * and closed in the DrawerLayout.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, String title) {
        titleView.setText(title);
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // 设置投影
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
    }

    /**
     * 设置选中行
     *
     * @param position 行位置
     */
    private void setSelectedPosition(int position) {
        // The position is always stored. The list check and the drawer close are each skipped
        // while their view is still null, as on the call from onCreate.
        selectedPosition = position;
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /**
     * 选中某个类型并通知回调
     */
    void notifySelected(int position, String groupTypeId, String groupTypeName) {
        // The drawer closes before the host is told, because setSelectedPosition closes it
        // whenever drawerLayout is set.
        setSelectedPosition(position);
        // callbacks is null before onAttach and after onDetach() clears it. In those cases the selection
        // is only stored.
        if (callbacks != null) {
            // callbacks is null before onAttach and after onDetach, so the host is only called
            // while the fragment is attached.
            callbacks.onGroupSelected(position, groupTypeId, groupTypeName);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface fails at attach time with a clearer
        // message, instead of failing later at the first selection.
        try {
            callbacks = (GroupTypeCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement GroupTypeCallbacks.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts here and is paired with onPageEnd in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached activity and notifySelected
        // stops calling back.
        callbacks = null;
    }

    /**
     * Receives the row position, the group type id and the group type name of the chosen entry.
     */
    public interface GroupTypeCallbacks {
        void onGroupSelected(int position, String groupTypeId, String groupTypeName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the type-list request if it is still pending when the fragment is destroyed.
        application.cancelAll(TAG);
    }
}
