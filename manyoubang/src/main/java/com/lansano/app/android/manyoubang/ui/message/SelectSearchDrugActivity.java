/*
 * Lets the user search drugs by keyword, page through the matches and send one back to the calling
 * screen. Nothing loads until the search key is pressed with text in the keyword box. That handler
 * resets the page, hasMore, the footer and the empty label, then calls searchDrugs. searchDrugs
 * posts the page, a size of ten and the keyword, and its callbacks fill the adapter and update
 * hasMore, page and the footer. footerRemoved records whether the footer is currently out of the
 * list, so the next search knows whether to put it back. A confirmed drug returns as JSON with
 * result code 20.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Drug;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectSearchDrugActivity extends XListViewActivity {

    private static final String TAG = LogUtils.makeLogTag(SelectSearchDrugActivity.class);
    
    /**
     * 1-based page of the current search; the search action and onRefresh reset it to 1,
     * onLoadMore raises it, and any failure lowers it when it is above 1.
     */
    private int page = 1;

    /**
     * True while the footer is out of the list. It is set from the return value of
     * removeFooterView and cleared when the search action adds the footer back, so the footer is
     * added at most once.
     */
    private boolean footerRemoved;

    @Bind(R.id.common_header_search_edt) EditText edtKeyword;

    @Bind(R.id.msg_select_search_drug_tv_empty) TextView tvEmpty;

    /**
     * Keyword of the last search, captured on the search key; refreshes and further pages reuse
     * it.
     */
    String keyword;
    
    DrugAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_select_search_drug);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        listView = (XListView) findViewById(R.id.msg_select_search_drug_lv);
        setupListView();
        adapter = new DrugAdapter(this);
        listView.setAdapter(adapter);
        // Pull-to-load stays off until the first search.
        listView.setPullLoadEnable(false);

        edtKeyword.setHint(getString(R.string.ISTR502));
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edtKeyword.getText().toString();
                    // An empty box is consumed by returning true and no request is made.
                    if (TextUtils.isEmpty(keyword)) return true;
                    // For example, a page-1 search with no results removes the footer and sets the
                    // flag; the next search adds it back here and clears the flag, while a search
                    // after a full page skips this step.
                    if (footerRemoved) {
                        listView.addFooterView(b_footer, null, false);
                        footerRemoved = false;
                    }
                    b_footer.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    page = 1;
                    hasMore = true;
                    tvFooterMsg.setText(getString(R.string.ISTR906));
                    listView.setPullLoadEnable(true);
                    InputMethodManager imm  = (InputMethodManager) SelectSearchDrugActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(edtKeyword.getWindowToken(), 0);
                    }
                    // Drops requests still pending from an earlier keyword so a late response
                    // cannot mix into the new results.
                    mApplication.cancelAll(TAG);
                    searchDrugs();
                }
                // Returns false so the editor's default handling of the action still runs.
                return false;
            }
        });
    }

    private void searchDrugs() {
        String url = ApiConfig.HOST + getString(R.string.murl) + getString(R.string.ss68) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.pp52), Integer.toString(page));
        params.put(getString(R.string.pp53), "10");
        // Only the page, size and keyword are sent, with no user or group id.
        params.put(getString(R.string.pp63), keyword);
        PostRequest req = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.v(TAG, response);
                Object obj = null;
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString(getString(R.string.ss43)).equals(getString(R.string.ss52))) {
                        obj = jObj.get(getString(R.string.ss53));
                        // a new search or a refresh lists page 1 anew
                        if (page == 1) adapter.clear();
                        // An empty payload on page 1 shows the empty label and removes the footer;
                        // on later pages it only clears hasMore.
                        if (null == obj || obj instanceof String) {
                            hasMore = false;
                            if (page == 1) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                // Or-assignment keeps the flag true if it already was, even when
                                // this call removes nothing.
                                footerRemoved |= listView.removeFooterView(b_footer);
                            }
                        }
                        else {
                            List<Drug> list = new Gson().fromJson(obj.toString(), new TypeToken<ArrayList<Drug>>(){}.getType());
                            adapter.addItems(list);
                            // Fewer than ten rows ends the results. For example, 6 rows on page 1
                            // remove the footer and disable pull-to-load; 6 rows on page 3 leave
                            // the footer but disable it; 10 rows keep hasMore true.
                            if (list.size() < 10) {
                                hasMore = false;
                                if (page == 1 && list.size() != 10) {
                                    footerRemoved |= listView.removeFooterView(b_footer);
                                }
                                listView.setPullLoadEnable(false);
                            }
                            else {
                                hasMore = true;
                            }
                        }
                    }
                    else {
                        obj = jObj.getString(getString(R.string.ss54));
                        // The page counter is stepped back before the null check, so it is
                        // restored on both paths below.
                        if (page > 1) page--;
                        if (null == obj) {
                            hasMore = false;
                            return;
                        }
                        Toast.makeText(SelectSearchDrugActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A parse failure also steps the page back, so load-more retries the same
                    // page.
                    if (page > 1) page--;
                    Toast.makeText(SelectSearchDrugActivity.this, getResources().getString(R.string.ERR004), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                if (page > 1) page--;
                Toast.makeText(SelectSearchDrugActivity.this, getResources().getString(R.string.ERR002), Toast.LENGTH_SHORT).show();
            }
        });
        // Tagged with TAG, the tag the search action and onDestroy cancel by.
        mApplication.addToRequestQueue(req, TAG);
    }

    @Override
    public void onRefresh() {
        // Reruns the current keyword from page 1 and re-enables pull-to-load; the footer flag is
        // left unchanged.
        page = 1;
        hasMore = true;
        listView.setPullLoadEnable(true);
        searchDrugs();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent. A failed request steps it back.
        page++;
        searchDrugs();
    }

    @OnItemClick(R.id.msg_select_search_drug_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken from the parent's adapter, the one the list uses for this position, and final for
        // use in the dialog listener.
        final Drug item = (Drug)parent.getAdapter().getItem(position);
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定发送该药物？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                item.setM_type("drug");
                Intent i = new Intent();
                i.putExtra("data", new Gson().toJson(item));
                // The caller gets result code 20 with the drug, marked as drug, as JSON in the
                // data extra; cancelling only closes the dialog.
                setResult(20, i);
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();
    }

    /**
     * Closes the search without setResult, so the caller gets the default cancelled result.
     */
    @OnClick(R.id.common_header_search_cancel)
    public void onCancelClick(View target) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the tag given to addToRequestQueue so that pending searches can be dropped once the
        // screen is destroyed.
        mApplication.cancelAll(TAG);
    }
}
