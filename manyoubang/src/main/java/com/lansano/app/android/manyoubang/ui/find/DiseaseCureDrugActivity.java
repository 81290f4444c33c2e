/*
 * Lists either treatments or drugs for a disease in a paged, pull-to-refresh list, chosen by the
 * "type" intent extra. init sets the title, gives the list a fixed header and footer and a
 * CureAdapter, then loads page 1. Each load posts the credentials, page number, page size 15 and a
 * category key through the application queue under TAG, and replies go to success and error
 * listeners built around this activity. onRefresh restarts from page 1, onLoadMore asks for the
 * next page, and tapping a row opens CureDetailActivity for that item.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.FindDisease;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.custom.CureDetailActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * 疾病：治疗方式、药物
 */
public class DiseaseCureDrugActivity extends XListViewActivity {
    private static final String TAG = LogUtils.makeLogTag(DiseaseCureDrugActivity.class);

    @Bind(R.id.find_disease_cure_tv_title) TextView tvTitle;

    CureAdapter adapter;
    int page = 1;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_disease_cure);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // type is read as "cure" or "drug"; for any value other than "drug" the layout's own title
        // text is kept.
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals("drug", type)) {
            tvTitle.setText(getString(R.string.ISTR178));
        }

        listView = (XListView) findViewById(R.id.find_disease_cure_lv);
        setupListView();
        // Header and footer are added before setAdapter. The list then wraps the adapter, so click
        // positions also count these rows.
        listView.addHeaderView(LayoutInflater.from(this).inflate(
                R.layout.find_disease_cure_drug_header, listView, false));
        listView.addFooterView(LayoutInflater.from(this).inflate(
                R.layout.find_disease_cure_drug_footer, listView, false));
        adapter = new CureAdapter(this);
        listView.setAdapter(adapter);

        loadCures();
    }

    private void loadCures() {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl)
                + getString(R.string.ss42) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp52), Integer.toString(page));
        // Page size is fixed at 15 rows. page starts at 1 and only onRefresh and onLoadMore change
        // it.
        params.put(getString(R.string.pp53), "15");
        // Any other type, including a missing extra, sends no category key at all.
        if (TextUtils.equals("cure", type)) {
            params.put(getString(R.string.pp4), "diseaseid_zhiliao");
        } else if (TextUtils.equals("drug", type)) {
            params.put(getString(R.string.pp4), "diseaseid_yaowu");
        }

        PostRequest request = new PostRequest(url, params,
                new CureSuccessListener(this), new CureErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @OnItemClick(R.id.find_disease_cure_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter returned here is the list's header-aware wrapper, which gives null for
        // header and footer rows, so the null check ignores taps on them.
        FindDisease.DiseaseCure cure = (FindDisease.DiseaseCure) adapterView.getAdapter().getItem(position);
        if (cure != null) {
            Intent intent = new Intent(this, CureDetailActivity.class);
            intent.putExtra("id", cure.cureid);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1, sets the inherited refreshing flag and turns
        // load-more back on in case it had been switched off.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadCures();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and a failed request steps it back.
        page++;
        loadCures();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mApplication.cancelAll(TAG);
    }
}
