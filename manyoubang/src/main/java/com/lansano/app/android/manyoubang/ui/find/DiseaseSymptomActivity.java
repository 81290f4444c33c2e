/*
 * Shows a paged, pull-to-refresh list of a disease's symptoms. init gives the inherited list a
 * fixed header and footer and a SymptomAdapter, then requests page 1. Each request sends the
 * credentials, page number, page size 15 and a fixed symptom category key through the application
 * queue under TAG, and replies go to success and error listeners built around this activity.
 * onRefresh restarts at page 1, onLoadMore asks for the next page, and onDestroy cancels
 * outstanding requests.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * 疾病：症状
 */
public class DiseaseSymptomActivity extends XListViewActivity {
    private static final String TAG = LogUtils.makeLogTag(DiseaseSymptomActivity.class);

    SymptomAdapter adapter;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_disease_symptom);
        // No views are bound with ButterKnife here, so init looks the list up directly from the
        // layout.
        init();
    }

    @Override
    protected void init() {
        listView = (XListView) findViewById(R.id.find_disease_symptom_lv);
        setupListView();
        listView.addHeaderView(LayoutInflater.from(this).inflate(
                R.layout.find_disease_symptom_header, listView, false));
        listView.addFooterView(LayoutInflater.from(this).inflate(
                R.layout.find_disease_symptom_footer, listView, false));
        adapter = new SymptomAdapter(this);
        listView.setAdapter(adapter);

        loadSymptoms();
    }

    private void loadSymptoms() {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl)
                + getString(R.string.ss42) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "15");
        // The category key is fixed, so unlike the cure and drug screen no intent extra decides
        // what is loaded.
        params.put(getString(R.string.pp4), "diseaseid_zhengzhuang");

        PostRequest request = new PostRequest(url, params,
                new SymptomSuccessListener(this), new SymptomErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadSymptoms();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and a failed request steps it back.
        page++;
        loadSymptoms();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mApplication.cancelAll(TAG);
    }
}
