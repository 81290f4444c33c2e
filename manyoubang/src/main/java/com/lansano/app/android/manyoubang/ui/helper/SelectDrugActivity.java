/*
 * A paged drug search list that lets the user pick one drug and returns it to the caller. init
 * reads the drug type, presets a keyword when the type is "2", sets up the list and requests page
 * 1. Pull-to-refresh resets to page 1, and load-more asks for the next page of 10. Tapping a drug,
 * or receiving result code 70, finishes with result code 64 carrying the chosen id and name.
 */
package com.lansano.app.android.manyoubang.ui.helper;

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
 * Description: 选择药品界面
 */
public class SelectDrugActivity extends XListViewActivity{

    private static final String TAG = LogUtils.makeLogTag(SelectDrugActivity.class);
    @Bind(R.id.common_search_header_edt) EditText edtKeyword;
    @Bind(R.id.helper_select_drug_tv_empty) TextView tvEmpty;
    DrugAdapter adapter;
    /**
     * The page number starts at 1, is reset to 1 by onRefresh and goes up by one on each
     * onLoadMore.
     */
    int page = 1;
    private String drugType;
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_select_drug);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        drugType = getIntent().getStringExtra("yds");
        // Only drug type "2" presets a keyword; for other types keyword stays null and no keyword
        // parameter is sent.
        if(TextUtils.equals("2", drugType)) keyword = "胰岛素"; //默认的胰岛素关键词
        if(!TextUtils.isEmpty(keyword)){
            edtKeyword.setText(keyword);
            edtKeyword.setSelection(keyword.length());
        }
        edtKeyword.setHint(getString(R.string.ISTR574)); //搜索提示
        edtKeyword.setOnEditorActionListener(new KeywordEditorActionListener(this));
        // The list is looked up by hand because the binder only attaches its click listener, and
        // it is assigned before setupListView and loadDrugs run.
        listView = (XListView) findViewById(R.id.helper_select_drug_lv);
        setupListView();
        loadDrugs();
    }

    private void loadDrugs(){
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss53)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp27), getString(R.string.ISTR171));
        params.put(getString(R.string.pp52), String.valueOf(page));
        // The page size is fixed at 10, so page 3 asks for the third batch of 10.
        params.put(getString(R.string.pp53), "10");
        // Drug type and keyword are added only when they are non-empty, so those parameters are
        // left out otherwise.
        if(!TextUtils.isEmpty(drugType)) params.put(getString(R.string.pp79), drugType);
        if(!TextUtils.isEmpty(keyword)) params.put(getString(R.string.pp102), keyword);
        PostRequest req = new PostRequest(url, params,
                new DrugsResponseListener(this),
                new DrugsErrorListener(this));
        mApplication.addToRequestQueue(req, TAG);
    }

    @OnItemClick(R.id.helper_select_drug_lv) public void onItemClick(
            AdapterView<?> parent, View view, int position, long id){
        Cure drug = (Cure) parent.getAdapter().getItem(position);
        // A null item is ignored, so the screen stays open.
        if(drug != null) finishWithResult(drug.cureid, drug.name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            // A result with code 70 carries id and name extras that are passed on unchanged; data
            // is not checked for null here.
            case 70:
                finishWithResult(data.getStringExtra("id"), data.getStringExtra("name"));
                break;
        }
    }

    private void finishWithResult(String drug_id, String drug_name){
        Intent data = new Intent();
        data.putExtra("param_val", drug_id);
        data.putExtra("content", drug_name);
        // Both the tap path and the code-70 path end here with result code 64.
        setResult(64, data);
        finish();
    }

    @Override
    public void onRefresh() {
        // Cancelling under TAG first keeps a slow response for an older page from arriving during
        // the refresh, and then the page is reset and load-more is re-enabled.
        mApplication.cancelAll((Object) TAG);
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadDrugs();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so after the first load the first load-more
        // asks for page 2.
        ++page;
        loadDrugs();
    }

    @OnClick(R.id.common_search_header_cancel) public void OnCancelClick(){
        // Cancelling only finishes the screen, with no result set.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) TAG);
    }

}
