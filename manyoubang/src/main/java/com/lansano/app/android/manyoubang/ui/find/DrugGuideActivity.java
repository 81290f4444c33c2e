/*
 * Loads drug guidance for one treatment. Once the layout is bound, init shows a progress dialog
 * and posts the credentials and the "cure_id" intent extra to the server. The request is queued
 * under TAG with success and error listeners built around this activity, and onDestroy cancels
 * whatever is still queued under that tag.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;

/**
 * 用药指导
 */
public class DrugGuideActivity extends BaseActivity {
    private static final String TAG = LogUtils.makeLogTag(DrugGuideActivity.class);

    @Bind(R.id.find_drug_guide_lv) ListView mListView;

    DrugGuideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_drug_guide);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        showProgressDialog();

        String url = ApiConfig.URL_PREFIX + getString(R.string.murl)
                + getString(R.string.ss7) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // A missing cure_id extra puts a null value into the map, because HashMap accepts null
        // values.
        params.put(getString(R.string.pp64), getIntent().getStringExtra("cure_id"));

        PostRequest request = new PostRequest(url, params,
                new DrugGuideSuccessListener(this),
                new DrugGuideErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mApplication.cancelAll(TAG);
    }
}
