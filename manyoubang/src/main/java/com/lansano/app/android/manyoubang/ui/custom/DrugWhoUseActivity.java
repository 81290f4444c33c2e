/*
 * Shows a paged list of the users of a drug within a group, with the drug id and group id read
 * from the launching Intent. init attaches a CureHelpAdapter to the inherited XListView and sends
 * the first POST. onRefresh resets page to 1 and onLoadMore advances it, and both then send the
 * same request again; DrugWhoUseResponseListener and DrugWhoUseErrorListener handle the replies.
 * Tapping a row opens a doctor homepage or a user homepage, depending on that user's isdoctor
 * value. Every request carries the TAG tag, so onDestroy can cancel any that are still pending.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.my.DoctorHomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 药物使用者
 */
public class DrugWhoUseActivity extends XListViewActivity {
    /**
     * The same tag is given to the adapter and to every queued request, and cancelAll(TAG) in
     * onDestroy depends on it.
     */
    private static final String TAG = LogUtils.makeLogTag(DrugWhoUseActivity.class);

    CureHelpAdapter adapter;
    /**
     * Page number sent with each request. It starts at 1, onRefresh resets it to 1 and onLoadMore
     * increments it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drug_who_use);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // The inherited listView field is pointed at this layout's list before setupListView and
        // setAdapter run.
        listView = (XListView) findViewById(R.id.drug_who_use_lv);
        setupListView();
        adapter = new CureHelpAdapter(this, TAG);
        listView.setAdapter(adapter);
        //加载使用该药物的用户列表
        loadDrugUsers();
    }

    /**
     * 返回
     */
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onRefresh() {
        // The refreshing flag and pull-load are set before the request is queued. Pull-to-load is
        // switched back on because a refresh starts again from page 1.
        page = 1;
        refreshing = true; // 正在刷新
        listView.setPullLoadEnable(true);
        loadDrugUsers();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request, so after the first load (page 1) the next
        // request asks for page 2.
        page++;
        loadDrugUsers();
    }

    /**
     * 加载使用该药物的用户列表
     */
    private void loadDrugUsers() {
        // Both ids are read from the Intent on every call, so the first load, refresh and
        // load-more all query the same drug and group.
        String drugId = getIntent().getStringExtra("drug_id");
        String groupTypeId = getIntent().getStringExtra("group_id");
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss92)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp64), drugId);
        params.put(getString(R.string.pp50), groupTypeId);
        params.put(getString(R.string.pp52), String.valueOf(page));
        // The parameter under pp53 is the fixed string "10", while pp52 carries the current page.
        params.put(getString(R.string.pp53), "10");
        PostRequest mFormRequest = new PostRequest(url, params, new DrugWhoUseResponseListener(this), new DrugWhoUseErrorListener(this));
        mApplication.addToRequestQueue(mFormRequest, TAG);
    }

    @OnItemClick(R.id.drug_who_use_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row's adapter item is cast to User. TextUtils.equals is null-safe, so a null
        // isdoctor fails the test and the user homepage opens.
        User user = (User) adapterView.getAdapter().getItem(position);
        if (TextUtils.equals("1", user.isdoctor)) {
            // Only doctors get DoctorHomepageActivity, with the id under "doctor_id"; everyone
            // else gets HomepageActivity with "user_id".
            Intent intent = new Intent(this, DoctorHomepageActivity.class);
            intent.putExtra("doctor_id", user.userid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HomepageActivity.class);
            intent.putExtra("user_id", user.userid);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged TAG, so responses that arrive after the activity is gone are not
        // delivered.
        mApplication.cancelAll(TAG);
    }
}
