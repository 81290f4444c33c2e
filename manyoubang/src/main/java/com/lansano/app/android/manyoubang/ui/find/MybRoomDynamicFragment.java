/*
 * Group updates page: a paged list of notices that is set up lazily the first time the page
 * becomes visible. onUserVisible finds the list and the empty view, registers this fragment as the
 * item click listener, attaches a DynamicListAdapter and requests page 1. Pull-to-refresh and
 * load-more reuse the same loadDynamicList: refresh goes back to page 1 and load-more asks for the
 * next page. Responses go to DynamicSuccessListener and DynamicErrorListener. Every request
 * carries TAG, so onDestroy can cancel any that are still pending.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Notice;
import com.lansano.app.android.manyoubang.ui.BaseFragment;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * 群组动态
 */
public class MybRoomDynamicFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private static final String TAG = LogUtils.makeLogTag(MybRoomDynamicFragment.class);

    DynamicListAdapter adapter;
    /**
     * Page counter sent with each request. It starts at 1; onRefresh resets it to 1 and onLoadMore
     * adds one.
     */
    int page = 1;

    TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_myb_room_dynamic_list,container,false);
    }

    @Override
    protected void onUserVisible() {
        // listView is assigned inside this block, so setup and the first load happen only once. A
        // null root view skips setup and leaves it for the next time the page is shown.
        if(listView == null){
            View rootView = getView();
            if(rootView != null){
                listView = (XListView)rootView.findViewById(R.id.find_myb_room_dynamic_list_lv);
                tvEmpty = (TextView)rootView.findViewById(R.id.find_myb_room_dynamic_list_tv_empty);
                listView.setOnItemClickListener(this);
                initListView();
                adapter = new DynamicListAdapter(getActivity(), TAG);
                listView.setAdapter(adapter);
                loadDynamicList();
            }
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    private void loadDynamicList() {
        // Endpoint URL built by joining string resources onto ApiConfig.URL_PREFIX.
        String url = ApiConfig.URL_PREFIX+getString(R.string.murl)+getString(R.string.ss30)+getString(R.string.sevtag1)+getString(R.string.sevtag2);
        HashMap<String,String> map = new HashMap<>();
        map.put(getString(R.string.ak),application.getAccessKey());
        map.put(getString(R.string.pp43),application.getUserId());
        map.put(getString(R.string.pp45),application.getPassword());
        // Sends the current page counter and a fixed "10", alongside the access key, user id and
        // password taken from application.
        map.put(getString(R.string.pp52),Integer.toString(page));
        map.put(getString(R.string.pp53),"10");
        PostRequest request = new PostRequest(url,map,new DynamicSuccessListener(this),new DynamicErrorListener(this));
        // Tagging the request with TAG is what lets cancelAll in onDestroy drop it.
        application.addToRequestQueue(request, TAG);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the adapter the list reports and casts it to Notice. The notice's
        // peer_userid is passed to HomepageActivity as "user_id".
        Notice notice = (Notice) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), HomepageActivity.class);
        intent.putExtra("user_id", notice.peer_userid);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        // Resets firstLoad and re-enables load-more, so the list returns to its starting state
        // before page 1 is fetched again.
        this.firstLoad = true;
        this.listView.setPullLoadEnable(true);
        loadDynamicList();
    }

    @Override
    public void onLoadMore() {
        this.page ++;
        loadDynamicList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard skips the cancel when application is null.
        if(this.application != null){
            this.application.cancelAll((Object) TAG);
        }
    }
}
