/*
 * Searches hospitals page by page and returns the chosen one to the caller. init reads keyword,
 * province and city from the launching intent, fills the search field, sets up the paged list
 * inherited from XListViewActivity, and loads page 1. onRefresh restarts at page 1 and onLoadMore
 * asks for the next page; the success and error listeners handle the replies. A tapped row returns
 * its id and name with result code 49. A result code of 72 from a child screen is passed on under
 * the same keys and code. Requests are tagged with TAG and cancelled on refresh and on destroy.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Hospital;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

public class HospSearchActivity extends XListViewActivity {

    private static final String TAG = LogUtils.makeLogTag(HospSearchActivity.class);

    @Bind(R.id.common_search_header_edt)
    EditText edtKeyword;
    @Bind(R.id.helper_hosp_search_tv_empty)
    TextView tvEmpty;
    HospitalAdapter adapter;

    /**
     * Taken from the launching intent and sent with every page request.
     */
    String keyword;
    String province;
    String city;

    /**
     * Page numbering starts at 1. onRefresh resets it to 1 and each onLoadMore adds one before the
     * request.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_hosp_search);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        // Text and cursor are set only for a non-empty keyword. setSelection puts the cursor after
        // the last character, for example at index 5 for a five-letter keyword.
        if (!TextUtils.isEmpty(keyword)){
            edtKeyword.setText(keyword);
            edtKeyword.setSelection(keyword.length());
        }
        edtKeyword.setHint(getString(R.string.ISTR575));
        edtKeyword.setOnEditorActionListener(new HospSearchEditorActionListener(this));

        // The list is fetched by id here because the binder attaches only an item-click listener
        // to it. It is assigned before setupListView runs.
        listView = (XListView) findViewById(R.id.helper_hosp_search_lv);

        setupListView();

        loadHospitals();
    }

    /**
     * Hides the soft keyboard attached to the search field's window.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) edtKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtKeyword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void loadHospitals(){
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss51) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), mApplication.getAccessKey());
        map.put(getString(R.string.pp43), mApplication.getUserId());
        map.put(getString(R.string.pp45), mApplication.getPassword());
        // A null province or city is sent as an empty string, but keyword is put as it is and can
        // be null when the intent carried none.
        map.put(getString(R.string.pp49), province == null ? "" : province);
        map.put(getString(R.string.pp85), city == null ? "" : city);
        map.put(getString(R.string.pp102), keyword);
        map.put(getString(R.string.pp52), String.valueOf(page));
        // The page size is fixed at "10" and sent as a string, like the page number.
        map.put(getString(R.string.pp53), "10");

        PostRequest request = new PostRequest(url, map, new HospSearchSuccessListener(this), new HospSearchErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    public void onRefresh() {
        // Any in-flight page request is cancelled before restarting, so an older page cannot still
        // arrive after the reset to page 1.
        mApplication.cancelAll((Object) TAG);
        page = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        // The page goes up before the request, for example from 1 to 2 on the first load-more;
        // earlier requests are not cancelled here.
        page++;
        loadHospitals();
    }

    @OnItemClick(R.id.helper_hosp_search_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The item is read from the list's own adapter at the given position and cast to
        // Hospital.Hosp.
        Hospital.Hosp hosp = (Hospital.Hosp) parent.getAdapter().getItem(position);

        Intent data = new Intent();
        data.putExtra("hosp_id", hosp.hospid);
        data.putExtra("hosp_name", hosp.hospname);
        setResult(49, data);

        finish();
    }

    @OnClick(R.id.common_search_header_cancel)
    public void OnCancelClick(){
        hideKeyboard();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode, so any child result with code 72 is
        // forwarded; all other codes are ignored and this screen stays open.
        switch (resultCode) {
            case 72:  // pass the chosen hospital on to the caller
                Intent intent = new Intent();
                intent.putExtra("hosp_id", data.getStringExtra("hosp_id"));
                intent.putExtra("hosp_name", data.getStringExtra("hosp_name"));

                setResult(72, intent);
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
