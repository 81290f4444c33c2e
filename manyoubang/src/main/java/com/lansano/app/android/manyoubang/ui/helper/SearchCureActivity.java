/*
 * Searches treatment plans page by page in a pull-to-refresh list and returns a chosen one to the
 * caller. start launches it for a result with request code 67. init wires the search field's
 * editor-action listener, sets up the inherited list and loads page 1. Each request sends a page
 * size of 10, a constant "doubushi" value, and the keyword only when it is non-empty. A tapped row
 * is passed to the adapter's onCureSelected, and a result with code 68 from a child screen is
 * relayed to the caller under the "cure" key.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索治疗方案
 */
public class SearchCureActivity extends XListViewActivity {

    private static final String TAG = LogUtils.makeLogTag(SearchCureActivity.class);

    /**
     * The context is cast to Activity to start this screen for a result with request code 67; a
     * non-Activity context throws ClassCastException.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchCureActivity.class);
        ((Activity) context).startActivityForResult(intent, 67);
    }

    @Bind(R.id.common_search_header_edt)
    EditText edtKeyword;
    @Bind(R.id.helper_search_cure_tv_empty)
    TextView tvEmpty;
    /**
     * Starts null, so the first request made from init goes out without a keyword.
     */
    String keyword;
    CureAdapter adapter;

    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_search_cure);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        edtKeyword.setOnEditorActionListener(new CureSearchEditorActionListener(this));

        // Looked up by id because the binder only attaches the item-click listener to this list.
        listView = (XListView) findViewById(R.id.helper_search_cure_lv);

        setupListView();

        loadCures();
    }

    private void loadCures() {
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss54) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), mApplication.getAccessKey());
        map.put(getString(R.string.pp43), mApplication.getUserId());
        map.put(getString(R.string.pp45), mApplication.getPassword());
        map.put(getString(R.string.pp52), String.valueOf(page));
        // The page size is fixed at "10"; the page number is sent as its decimal string, for
        // example "2" after one load-more.
        map.put(getString(R.string.pp53), "10");
        map.put("doubushi", "1");
        // The keyword key is left out entirely when the keyword is null or empty, rather than sent
        // blank.
        if (!TextUtils.isEmpty(keyword)) {
            map.put(getString(R.string.pp102), keyword);
        }

        PostRequest request = new PostRequest(url, map, new CureSearchSuccessListener(this), new CureSearchErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    public void onRefresh() {
        // Cancels any pending page request before resetting to page 1, so a late reply for an
        // older page cannot follow the refresh.
        mApplication.cancelAll((Object) TAG);
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadCures();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request; a pending request is not cancelled here.
        page++;
        loadCures();
    }

    @OnItemClick(R.id.helper_search_cure_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the list's own adapter at the given position and cast to Cure
        // before it is passed on.
        Cure cure = (Cure) parent.getAdapter().getItem(position);
        adapter.onCureSelected(cure);
    }

    @OnClick(R.id.common_search_header_cancel)
    public void OnCancelClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, so any child result with code 68 is relayed and ends this
        // screen; other codes leave it open.
        switch (resultCode) {
            case 68:  // pass the chosen cure on to the caller
                Intent intent = new Intent();
                intent.putExtra("cure", data.getStringExtra("cure"));
                setResult(68, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued under TAG.
        mApplication.cancelAll((Object) TAG);
    }
}
