/*
 * Lists casecures results for a keyword, ten per page, with pull-to-refresh and load-more from
 * XListViewActivity. init finds the XListView, runs setupListView, attaches a CureListAdapter and
 * loads page 1. onRefresh resets to page 1 and onLoadMore advances the page before loadCures runs.
 * Page 1 replaces the data and later pages append, and a page with fewer than ten rows turns
 * load-more off. Tapping a row opens CureDetailActivity for that cure with the keyword.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.custom.CureDetailActivity;
import com.lansano.app.android.manyoubang.ui.custom.CureListAdapter;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @全部症状界面
 */
public class DynamicSearchMoreCureActivity extends XListViewActivity {

    /**
     * 打印TAG
     */
    private static final String TAG = LogUtils.makeLogTag(DynamicSearchMoreCureActivity.class);

    private String keyword;
    /**
     * 1-based page sent with each request; onLoadMore raises it before loading, and a failed later
     * page lowers it again so the same page is retried.
     */
    private int page = 1;
    CureListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search_more_cure);
        // bind only wires the list's item listener here; the list field itself is found by id in
        // init.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init(){
        keyword = getIntent().getStringExtra("keyword");
        listView = (XListView) findViewById(R.id.dynamic_search_more_cure_lv);
        setupListView();
        adapter = new CureListAdapter(this, keyword);
        listView.setAdapter(adapter);
        loadCures();
    }

    private void loadCures(){
        String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss12) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // The fixed "10" sent below matches the under-ten check in the response handler that marks
        // the last page.
        params.put(getString(R.string.pp32), "5");
        params.put(getString(R.string.pp52), String.valueOf(page));
        params.put(getString(R.string.pp53), "10");
        params.put(getString(R.string.pp102), keyword);
        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (jsonObject.getString("success").equals("true")) {
                        JSONObject params = jsonObject.getJSONObject("params");
                        JSONArray casecuresArray = params.getJSONArray("casecures");
                        // An empty later page changes neither the data nor the load-more state;
                        // an empty page 1 clears the list.
                        if (casecuresArray != null && (casecuresArray.length() > 0 || page == 1)) {
                            List<Cure> casecures = new ArrayList<>();
                            for (int i = 0; i < casecuresArray.length(); i++) {
                                JSONObject obj = casecuresArray.getJSONObject(i);
                                Cure cure = new Cure();
                                cure.cureid = obj.getString("cureid");
                                cure.incontext = obj.getString("incontext");
                                cure.userid = obj.getString("userid");
                                cure.nickname = obj.getString("nickname");
                                cure.head = obj.getString("head");
                                cure.sextag = obj.getString("sextag");
                                cure.pathnumber = obj.getString("pathnumber");
                                cure.stateagename = obj.getString("stateagename");
                                cure.sendtime = obj.getString("sendtime");
                                cure.rebook = obj.getString("rebook");
                                cure.pathfaceurl = obj.getString("pathfaceurl");
                                casecures.add(cure);
                            }
                            // Page 1 replaces the adapter's rows, so a refresh drops earlier
                            // pages; any other page appends.
                            if (page == 1) {
                                adapter.setData(casecures);
                            } else {
                                adapter.addData(casecures);
                            }
                            adapter.notifyDataSetChanged();
                            // Fewer than ten rows means there is no next page, so load-more is
                            // disabled and the footer removed. Example: 10 rows keep load-more on
                            // and 7 turn it off; an empty page 1 also turns it off, with no rows
                            // to show.
                            if (casecuresArray.length() < 10) {
                                listView.setPullLoadEnable(false);
                                if (listView.getFooterViewsCount() > 0) {
                                    listView.removeFooterView();
                                }
                            }
                        }
                    } else {
                        // Only pages from 2 up are rolled back, so page never drops below 1.
                        if (page >= 2) page--;
                        showShortToast(message);
                    }
                    // refreshing is set by onRefresh. A refresh reply ends the pull-to-refresh
                    // state through stopLoading, while a load-more reply returns the footer to its
                    // idle "查看更多" text.
                    if (refreshing) {
                        refreshing = false;
                        stopLoading();
                    } else {
                        // 通过设置适配器计算底部加载按钮的高度
                        if (listView.getFooterViewsCount() > 0) {
                            listView.setAdapter(listView.getAdapter());
                            loadingBar.setVisibility(View.GONE);
                            tvFooterMsg.setVisibility(View.VISIBLE);
                            tvFooterMsg.setText("查看更多");
                        }
                    }
                } catch (JSONException e) {
                    // A parse error calls stopLoading but keeps page as it was, unlike the
                    // network-error path.
                    e.printStackTrace();
                    stopLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure undoes the page increment from load-more and returns the
                // refresh header or the footer to idle; no toast is shown.
                if(page >= 2) page--;
                if (refreshing) {
                    refreshing = false;
                    stopLoading();
                } else {
                    loadingBar.setVisibility(View.GONE);
                    tvFooterMsg.setVisibility(View.VISIBLE);
                    tvFooterMsg.setText("查看更多");
                }
            }
        });
        mApplication.addToRequestQueue(request, TAG);
    }

    @OnItemClick(R.id.dynamic_search_more_cure_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getAdapter() is what the list itself holds, so positions include any header rows
        // it adds; the item is cast to Cure.
        Cure cure = (Cure) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, CureDetailActivity.class);
        intent.putExtra("id", cure.cureid);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which a short last page may have turned off, before reloading page
        // 1.
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadCures();
    }

    @Override
    public void onLoadMore() {
        // Increments first, so loadCures requests the following page; a failure rolls it back.
        page++;
        loadCures();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(TAG);
    }
}
