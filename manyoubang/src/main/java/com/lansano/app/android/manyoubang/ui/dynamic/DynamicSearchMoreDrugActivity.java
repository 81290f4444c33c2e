/*
 * Lists findcures results for a keyword in pages of ten on an XListView with pull-to-refresh and
 * load-more from XListViewActivity. init finds the list, runs setupListView, attaches a
 * DrugListAdapter and requests page 1. onRefresh goes back to page 1 and onLoadMore moves to the
 * next page before loadDrugs runs. Page 1 replaces the adapter's rows and later pages append,
 * until a page shorter than ten rows disables load-more. A tapped row opens CureDetailActivity
 * with the cure id and keyword.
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
import com.lansano.app.android.manyoubang.ui.custom.DrugListAdapter;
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
 * @动态搜索更多用药界面
 */
public class DynamicSearchMoreDrugActivity extends XListViewActivity {

    /**
     * 打印TAG
     */
    private static final String TAG = LogUtils.makeLogTag(DynamicSearchMoreDrugActivity.class);

    private String keyword;
    /**
     * 1-based; onLoadMore moves it forward before a request, and a failed later page moves it
     * back, so the retry asks for the same page.
     */
    private int page = 1;
    DrugListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search_more_drug);
        // bind only attaches the item listener; listView is looked up in init.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init(){
        keyword = getIntent().getStringExtra("keyword");
        listView = (XListView) findViewById(R.id.dynamic_search_more_drug_lv);
        setupListView();
        adapter = new DrugListAdapter(this, keyword);
        listView.setAdapter(adapter);
        loadDrugs();
    }

    private void loadDrugs(){
        String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss12) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // Apart from this "4", the request matches loadCures in DynamicSearchMoreCureActivity,
        // which sends "5"; the reply is read from findcures instead of casecures.
        params.put(getString(R.string.pp32), "4");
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
                        JSONArray findcuresArray = params.getJSONArray("findcures");
                        // An empty later page leaves the list and paging state as they were; an
                        // empty page 1 clears the list.
                        if (findcuresArray != null && findcuresArray.length() > 0) {
                            List<Cure> drugs = new ArrayList<>();
                            for (int i = 0; i < findcuresArray.length(); i++) {
                                JSONObject obj = findcuresArray.getJSONObject(i);
                                Cure cure = new Cure();
                                // Drug rows read eight fields, without pathnumber, stateagename or
                                // pathfaceurl; one missing field fails the whole page.
                                cure.cureid = obj.getString("cureid");
                                cure.incontext = obj.getString("incontext");
                                cure.userid = obj.getString("userid");
                                cure.nickname = obj.getString("nickname");
                                cure.head = obj.getString("head");
                                cure.sextag = obj.getString("sextag");
                                cure.sendtime = obj.getString("sendtime");
                                cure.rebook = obj.getString("rebook");
                                drugs.add(cure);
                            }
                            // Page 1 replaces the rows and later pages append;
                            // notifyDataSetChanged then redraws from the adapter.
                            if (page == 1) {
                                adapter.setData(drugs);
                            } else {
                                adapter.addData(drugs);
                            }
                            adapter.notifyDataSetChanged();
                            // A page under ten rows is taken as the last. Example: pages of 10, 10
                            // and 4 disable load-more after the third, while a final full page of
                            // 10 leaves it on until the next request returns nothing.
                            if (findcuresArray.length() < 10) {
                                listView.setPullLoadEnable(false);
                                if (listView.getFooterViewsCount() > 0) {
                                    listView.removeFooterView();
                                }
                            }
                        } else if (page == 1) {
                            adapter.setData(new ArrayList<Cure>());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // page stays at least 1; a rejected later page is rolled back, so the next
                        // load-more retries it.
                        if (page >= 2) page--;
                        showShortToast(message);
                    }
                    // refreshing comes from onRefresh. A refresh reply closes the pull-to-refresh
                    // header through stopLoading, while a load-more reply re-sets the current
                    // adapter and returns the footer to its idle "查看更多" text.
                    if (refreshing) {
                        refreshing = false;
                        stopLoading();
                    } else {
                        if (listView.getFooterViewsCount() > 0) {
                            listView.setAdapter(listView.getAdapter());
                            loadingBar.setVisibility(View.GONE);
                            tvFooterMsg.setVisibility(View.VISIBLE);
                            tvFooterMsg.setText("查看更多");
                        }
                    }
                } catch (JSONException e) {
                    // A parse error keeps the page number and only calls stopLoading.
                    e.printStackTrace();
                    stopLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network failure a load-more page is rolled back and the header or footer
                // goes back to idle, with no toast.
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

    @OnItemClick(R.id.dynamic_search_more_drug_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the list itself, so any header rows it adds are handled by the
        // adapter it returns; the item is cast to Cure.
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
        loadDrugs();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadDrugs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(TAG);
    }
}
