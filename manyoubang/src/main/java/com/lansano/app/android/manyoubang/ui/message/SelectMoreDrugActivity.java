/*
 * Shows a paged list of drugs loaded from the server, for a group or for the current user, and
 * returns the drug the user confirms to the calling screen. onCreate inflates the layout, binds
 * the item click handler and calls init, which prepares the list and loads page 1. loadDrugs posts
 * the page number and a page size of ten. Its callbacks fill the adapter and update the page and
 * hasMore state, which onRefresh and onLoadMore also change. Confirming an item returns it as JSON
 * with result code 20 and closes the screen.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;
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

public class SelectMoreDrugActivity extends XListViewActivity {

    private static final String TAG = LogUtils.makeLogTag(SelectMoreDrugActivity.class);

    /**
     * 1-based page to request. onRefresh resets it to 1, onLoadMore raises it first, and both a
     * non-success status and a network error lower it again when it is above 1.
     */
    private int page = 1;

    DrugAdapter adapter;

    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_select_more_drug);
        // Must follow setContentView, because the generated binder finds the list in the inflated
        // layout and fails if it is absent.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        listView = (XListView) findViewById(R.id.msg_select_more_drug_lv);
        setupListView();
        adapter = new DrugAdapter(this);
        listView.setAdapter(adapter);
        // May be null when no extra was passed; loadDrugs checks it with TextUtils.isEmpty, which
        // covers both null and an empty string.
        groupId = getIntent().getStringExtra("group_id");
        loadDrugs();
    }

    private void loadDrugs() {
        // Rebuilt on each call from the API host and string resources; the drug search screen
        // builds its URL from the same parts.
        String url = ApiConfig.HOST + getString(R.string.murl) + getString(R.string.ss68) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        // without a group the drugs are requested for the current user
        if (TextUtils.isEmpty(groupId)) {
            params.put(getString(R.string.pp43), mApplication.getUserId());
        }
        else {
            params.put(getString(R.string.pp50), groupId);
        }
        params.put(getString(R.string.pp52), Integer.toString(page));
        // The page size is sent as text and must match the 10 the response handler compares
        // against, or the end of the list is detected wrongly.
        params.put(getString(R.string.pp53), "10");
        PostRequest req = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.v(TAG, response);
                Object obj = null;
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString(getString(R.string.ss43)).equals(getString(R.string.ss52))) {
                        // jObj.get throws when the data key is absent, and the catch below shows
                        // the ERR004 toast for it.
                        obj = jObj.get(getString(R.string.ss53));
                        // a new search or a refresh lists page 1 anew
                        if (page == 1) adapter.clear();
                        // A null or string payload means the page has no rows; hasMore is cleared,
                        // and on page 1 the list remains empty after the clear above.
                        if (null == obj || obj instanceof String) {
                            hasMore = false;
                        }
                        else {
                            List<Drug> list = new Gson().fromJson(obj.toString(), new TypeToken<ArrayList<Drug>>(){}.getType());
                            adapter.addItems(list);
                            // Fewer than ten rows is taken as the last page. For example, 3 rows
                            // on page 1 show the NOR001 toast and disable pull-to-load; 9 rows on
                            // page 2 disable it with no toast; 10 rows leave hasMore true for the
                            // next load.
                            if (list.size() < 10) {
                                if (page == 1) {
                                    Toast.makeText(SelectMoreDrugActivity.this, getResources().getString(R.string.NOR001), Toast.LENGTH_SHORT).show();
                                }
                                hasMore = false;
                                listView.setPullLoadEnable(false);
                            }
                            else {
                                hasMore = true;
                            }
                        }
                    }
                    else {
                        // a failed load-more retries the same page next time
                        if (page > 1) page--;
                        // The server's message text is then shown as a toast, with the list
                        // unchanged.
                        obj = jObj.getString(getString(R.string.ss54));
                        if (null == obj) {
                            hasMore = false;
                            return;
                        }
                        Toast.makeText(SelectMoreDrugActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Reached by any parse failure, including rows Gson cannot map onto the Drug
                    // type.
                    Toast.makeText(SelectMoreDrugActivity.this, getResources().getString(R.string.ERR004), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                // a failed load-more retries the same page next time
                if (page > 1) page--;
                Toast.makeText(SelectMoreDrugActivity.this, getResources().getString(R.string.ERR002), Toast.LENGTH_SHORT).show();
            }
        });
        // Queued under TAG, the same tag onDestroy uses to cancel.
        mApplication.addToRequestQueue(req, TAG);
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 and turns pull-to-load back on; the current rows remain until
        // the page-1 response clears them.
        page = 1;
        hasMore = true;
        listView.setPullLoadEnable(true);
        loadDrugs();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; a failed request moves it back.
        page++;
        loadDrugs();
    }

    @OnItemClick(R.id.msg_select_more_drug_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the parent's adapter, the one the list itself uses for this position, and
        // kept final for the dialog listener.
        final Drug item = (Drug)parent.getAdapter().getItem(position);
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定发送该药物？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Sets the kind to drug before serializing, so the type is part of the JSON in the
                // data extra.
                item.setM_type("drug");
                Intent i = new Intent();
                i.putExtra("data", new Gson().toJson(item));
                // The caller gets result code 20 with the JSON under data; the negative button
                // only closes the dialog.
                setResult(20, i);
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();
    }

    /**
     * Finishes without setResult, so the caller sees the default cancelled result.
     */
    public void onBackClick(View target) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the tag used in addToRequestQueue so that pending requests from this screen can
        // be dropped after it is destroyed.
        mApplication.cancelAll(TAG);
    }
}
