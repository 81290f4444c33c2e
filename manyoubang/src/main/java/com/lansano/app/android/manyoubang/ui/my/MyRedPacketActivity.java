/*
 * Loads the user's red packets once at start. init binds the list, total and empty views, attaches
 * a RedPacketAdapter, shows a progress dialog and posts a single request. The reply goes to
 * RedPacketsResponseListener or RedPacketsErrorListener, and both are given this activity, whose
 * package-private view fields they can reach. Requests carry TAG so that onDestroy can cancel any
 * still pending.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的红包：the red packets the server holds for the user, newest first, with their sum.
 */
public class MyRedPacketActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(MyRedPacketActivity.class);

    ListView mListView;
    TextView tvTotal;
    TextView tvEmpty;
    /**
     * Created and attached in init before the request is queued, so a reply always finds an
     * adapter in place.
     */
    RedPacketAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_red_packet);
        init();
    }

    @Override
    protected void init() {
        mListView = (ListView) findViewById(R.id.my_red_packet_lv);
        tvTotal = (TextView) findViewById(R.id.my_red_packet_tv_total);
        tvEmpty = (TextView) findViewById(R.id.my_red_packet_tv_empty);
        adapter = new RedPacketAdapter(this);
        mListView.setAdapter(adapter);
        // The dialog opens before the request is queued, so it is showing while the load is
        // pending.
        showProgressDialog();
        loadRedPackets();
    }

    private void loadRedPackets() {
        // The endpoint path is built by appending these string resources to the base URL in this
        // order.
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.redpacket)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        // Access key, user id and password all come from the application and are sent under
        // resource-named keys.
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        PostRequest request = new PostRequest(url, params, new RedPacketsResponseListener(this),
                new RedPacketsErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged TAG so that no reply is delivered to the destroyed screen.
        mApplication.cancelAll(TAG);
    }
}
