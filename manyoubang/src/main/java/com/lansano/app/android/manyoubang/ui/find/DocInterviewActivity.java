/*
 * Fills a doctor-interview list with fixed text rows built on the device, with no network call.
 * onCreate sets the layout and then calls init, which fills a DividerListAdapter and attaches it
 * to the XListView found in that layout.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.view.XListView;

/**
 * 医生访谈
 */
public class DocInterviewActivity extends XListViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_doc_interview);
        ButterKnife.bind(this);
        // init runs after setContentView, because otherwise findViewById in init would not find
        // the list and would return null.
        init();
    }

    @Override
    protected void init() {
        // The list holds ten fixed "-----" rows and no request is made, so onRefresh and
        // onLoadMore have nothing to reload.
        DividerListAdapter adapter = new DividerListAdapter(this);
        for (int i = 0; i < 10; i++) {
            adapter.addItem("-----");
        }
        listView = (XListView) findViewById(R.id.find_doc_interview_lv);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
