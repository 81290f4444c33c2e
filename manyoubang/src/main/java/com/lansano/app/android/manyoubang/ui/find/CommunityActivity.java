/*
 * Shows a screen whose list adapter holds ten rows of dashes; the empty-state view appears only
 * when the adapter has no rows. The pull-to-refresh and load-more callbacks do nothing, so the
 * list never changes after init().
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.view.XListView;

public class CommunityActivity extends XListViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_community);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        DividerListAdapter adapter = new DividerListAdapter(CommunityActivity.this);
        // Ten rows are added before the adapter is attached, so the empty view stays hidden on
        // this screen.
        for (int i = 0; i < 10; i ++) {
            adapter.add("-----");
        }
        listView = (XListView) findViewById(R.id.find_community_lv);
        setupListView();
        // 没有数据的时候显示
        listView.setEmptyView(findViewById(R.id.list_empty));
        listView.setAdapter(adapter);
    }

    /**
     * Takes a View so it can serve as a click handler; it just closes the activity.
     */
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
