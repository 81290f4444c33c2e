/*
 * Group search screen: shows paged results for a keyword in an XListView backed by
 * SearchResultAdapter. If the "keyword" extra is present, init runs the search at once; without
 * it, init focuses the input and shows the keyboard. Editor actions on the input go to
 * EditorActionListener. searchRooms is the single request path for the first search, for
 * pull-to-refresh (page reset to 1) and for load-more (next page). Results are handled by
 * SearchSuccessListener and SearchErrorListener. Tapping a result opens RoomInfoActivity, and the
 * cancel button hides the keyboard and closes the screen.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * 群组搜索页面
 */
public class MybRoomSearchActivity extends XListViewActivity{

    private static final String TAG = LogUtils.makeLogTag(MybRoomSearchActivity.class);
    SearchResultAdapter adapter;

    @Bind(R.id.common_header_search_edt)
    EditText edtKeyword;

    @Bind(R.id.myb_room_search_tv_empty)
    TextView tvEmpty;

    /**
     * Sent with every request. Refresh and load-more reuse whatever value it currently holds.
     */
    String keyword;
    /**
     * Result page requested next, starting at 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_myb_room_search);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // The list and its adapter are set up before searchRooms can run further down.
        listView = (XListView) findViewById(R.id.myb_room_search_lv);
        setupListView();
        adapter = new SearchResultAdapter(this);
        listView.setAdapter(adapter);

        keyword = getIntent().getStringExtra("keyword");
        // TextUtils.isEmpty treats both a missing extra (null) and "" as having no keyword.
        if(TextUtils.isEmpty(keyword)){
            // With no keyword there is nothing to page through, so load-more stays off until
            // onRefresh turns it back on.
            this.listView.setPullLoadEnable(false);
            edtKeyword.requestFocus();
            MybRoomSearchActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }else{
            // The request is queued asynchronously, so filling the input afterwards does not
            // change the search.
            searchRooms();
            edtKeyword.setText(keyword);
            // Places the cursor after the last character of the prefilled keyword.
            edtKeyword.setSelection(keyword.length());
        }
        edtKeyword.setHint("请输入群组搜索关键词");

        this.edtKeyword.setOnEditorActionListener(new EditorActionListener(this));
    }

    private void searchRooms() {
        String url = ApiConfig.URL_PREFIX+getString(R.string.murl)+getString(R.string.ss112)+getString(R.string.sevtag1)+getString(R.string.sevtag2);
        HashMap<String,String> map = new HashMap<>();
        map.put(getString(R.string.ak),mApplication.getAccessKey());
        map.put(getString(R.string.pp43),mApplication.getUserId());
        // A fixed "2" is sent with every search, together with the page and the keyword.
        map.put(getString(R.string.pp32),"2");
        map.put(getString(R.string.pp52),String.valueOf(page));
        map.put(getString(R.string.pp102),keyword);
        PostRequest request = new PostRequest(url,map,new SearchSuccessListener(this),new SearchErrorListener(this));
        mApplication.addToRequestQueue(request,TAG);
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        // Sets the inherited refreshing flag and re-enables load-more, which may have been
        // switched off in init.
        this.refreshing = true;
        this.listView.setPullLoadEnable(true);
        searchRooms();
    }

    @Override
    public void onLoadMore() {
        this.page ++ ;
        searchRooms();
    }

    @OnItemClick(R.id.myb_room_search_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to RoomInfo, and its roomid is passed to RoomInfoActivity as "room_id".
        RoomInfo roomInfo = (RoomInfo)parent.getAdapter().getItem(position);
        Intent intent = new Intent(this,RoomInfoActivity.class);
        intent.putExtra("room_id",roomInfo.roomid);
        startActivity(intent);
    }

    @OnClick(R.id.common_header_search_cancel)
    public void onCancelClick(View v){
        // Hides the keyboard using the input's window token before finish(), so it does not stay
        // up after the screen closes.
        InputMethodManager imm = (InputMethodManager) this.edtKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.edtKeyword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending search that was tagged with TAG.
        mApplication.cancelAll((Object) TAG);
    }
}
