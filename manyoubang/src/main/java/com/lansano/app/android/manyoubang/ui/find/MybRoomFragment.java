/*
 * Same-city groups page. When shown while listView is null, it binds the views, requests the group
 * list for the user's stored position, and makes the search bar a tap target handled by
 * SearchClickListener. The request goes through application, which onCreateView sets. It is tagged
 * with TAG, so onDestroy cancels it if it is still pending.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.HashMap;

/**
 * 同城群组
 */
public class MybRoomFragment extends UserVisibleHintFragment{

    private static final String TAG = LogUtils.makeLogTag(MybRoomFragment.class);

    /**
     * Set in onCreateView, so it is null until the view is created. onDestroy() checks for that.
     */
    MYBApplication application;

    @Bind(R.id.common_search_tv)
    TextView tvSearch;

    @Bind(R.id.find_myb_room_item_pb)
    ContentLoadingProgressBar pbContent;

    FindSearchPinnedHeaderListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = MYBApplication.getInstance();
        return inflater.inflate(R.layout.find_myb_room_item,container,false);
    }

    @Override
    protected void onUserVisible() {
        if(listView == null) {
            View rootView = getView();
            // Fills the @Bind fields from the root view before tvSearch is used below.
            ButterKnife.bind(this, rootView);
            loadRoomList();

            tvSearch.setText("请输入群组搜索关键词");
            // The search bar is a text view, not an input field; taps on it go to
            // SearchClickListener.
            tvSearch.setOnClickListener(new SearchClickListener(this));
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    private void loadRoomList(){
        // Endpoint URL built by joining string resources onto ApiConfig.URL_PREFIX.
        String url = ApiConfig.URL_PREFIX+getString(R.string.murl)+getString(R.string.ss31)+getString(R.string.sevtag1)+getString(R.string.sevtag2);
        HashMap<String,String> map= new HashMap<String,String>();
        map.put(getString(R.string.ak), application.getAccessKey());
        map.put(getString(R.string.pp43),application.getUserId());
        // Longitude and latitude are read from application as strings and sent with the access key
        // and user id.
        map.put(getString(R.string.pp41), application.getLongitude());
        map.put(getString(R.string.pp42),application.getLatitude());
        PostRequest request2 = new PostRequest(url, map, new RoomListSuccessListener(this), new RoomListErrorListener3(this));
        application.addToRequestQueue(request2, TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // application stays null if onCreateView never ran before destruction, so the cancel is
        // guarded.
        if(this.application != null){
            this.application.cancelAll((Object) TAG);
        }
    }

}
