/*
 * Lets the user pick several cures from a server-loaded list and returns them to the caller. init
 * starts the request and turns part of a resource string into a clickable link. List taps toggle
 * cures in the adapter. Search results that come back with result code 68 are appended to the list
 * and marked as selected. The complete buttons join the selected ids and names and finish with
 * result code 51.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

/**
 * Description: 选择治疗方法界面
 */
public class SelectCureActivity extends GestureActivity{

    private static final String TAG = LogUtils.makeLogTag(SelectCureActivity.class);
    @Bind(R.id.helper_select_cure_lv) MybListView mListView;
    @Bind(R.id.helper_select_cure_tv_add) TextView tvAdd;
    @Bind(R.id.helper_select_cure_sv) ScrollView mScrollView;
    CureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_select_cure);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        loadCures();
        // setSpan needs the resource string to have at least 7 characters; for a 12-character
        // string the span covers indices 7 to 11.
        String add = getString(R.string.ISTR627);
        SpannableString add_ss = new SpannableString(add);
        //从第8个字符起可点击
        add_ss.setSpan(new AddClickableSpan(this), 7,
                add.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAdd.setText(add_ss);
        // Without LinkMovementMethod, taps on the TextView would not reach the AddClickableSpan.
        tvAdd.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadCures(){
        showProgressDialog();
        // The name extra is not sent to the server; it is handed to the response listener.
        String type_name = getIntent().getStringExtra("name");
        boolean is_hosp = getIntent().getBooleanExtra("is_hosp", false);
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss54)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // is_hosp defaults to false when the extra is absent, which sends "0".
        params.put(getString(R.string.pp78), is_hosp ? "1" : "0");
        params.put("doubushi", "1"); //固定参数
        PostRequest req = new PostRequest(url, params,
                new CuresResponseListener(this, type_name),
                new CuresErrorListener(this));
        mApplication.addToRequestQueue(req, TAG);
    }

    @OnItemClick(R.id.helper_select_cure_lv) public void onItemClick(
            AdapterView<?> parent, View view, int position, long id){
        Cure cure = (Cure) parent.getAdapter().getItem(position);
        // A null item from the adapter is skipped rather than toggled.
        if(cure != null){
            adapter.toggleItem(cure);
        }
    }

    @OnClick({R.id.helper_select_cure_rtv_complete, R.id.helper_select_cure_tv_ok})
    public void onCompleteClick(View v){
        // As on the other selection screens, an empty selection leaves the screen open and sets no
        // result.
        if(adapter.getSelectedItems().size() > 0){
            StringBuilder cures = new StringBuilder();
            StringBuilder nums = new StringBuilder();
            for(ListIterator<Cure> it = adapter.getSelectedItems().listIterator(); it.hasNext(); ){
                Cure cure = it.next();
                cures.append(cure.cureid);
                nums.append(cure.name);
                if(it.hasNext()){
                    cures.append(",");
                    nums.append("、");
                }
            }
            Intent data = new Intent();
            data.putExtra("param_val", cures.toString());
            data.putExtra("content", nums.toString());
            // For example, cures 2 and 5 named A and B return "2,5" and "A、B" under result code
            // 51.
            setResult(51, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode, and case 68 reads data without
        // checking it for null.
        switch (resultCode){
            case 68:
                Gson gson = new Gson();
                // The "cure" extra holds a JSON array parsed into a list of Cure; a null or empty
                // list leaves the adapter unchanged.
                ArrayList<Cure> searchedCures = gson.fromJson(data.getStringExtra("cure"),
                        new TypeToken<ArrayList<Cure>>() {}.getType());
                if(searchedCures != null && searchedCures.size() > 0){
                    // The searched cures are added both to the list and to the collection returned
                    // by getSelectedItems, so the next completion includes them.
                    adapter.addItems(searchedCures);
                    adapter.getSelectedItems().addAll(searchedCures);
                }
                break;
        }
    }

    @OnClick(R.id.common_search_tv) public void onSearchClick(){
        SearchCureActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) TAG);
    }

}
