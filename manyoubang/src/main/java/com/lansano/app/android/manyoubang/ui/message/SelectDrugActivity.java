/*
 * Screen for picking a drug to send into a chat. init requests the list, and showDrugs fills up to
 * three fixed header slots with each row's curename and tongyongming, giving each slot a click
 * listener that holds its row. Tapping a list item opens SelectMoreDrugActivity for its group.
 * When result code 14 comes back, the returned drug_id is passed on to this screen's caller with
 * the same code and the screen closes. confirmSendDrug asks in a dialog before the id reaches the
 * positive-button listener.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Drug;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectDrugActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(SelectDrugActivity.class);

    @Bind(R.id.msg_select_drug_lv)
    ListView mListView;
    @Bind(R.id.common_search_tv)
    TextView tvSearch;
    @Bind(R.id.msg_select_drug_tv_empty)
    TextView tvEmpty;
    DrugAdapter drugAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_select_drug);
        ButterKnife.bind(this);
        // init must run after ButterKnife.bind because loadDrugs and the search listener use bound
        // views.
        init();
    }

    @Override
    protected void init() {
        loadDrugs();
        // Only the search view's click is set here; the binder just stores the view.
        tvSearch.setOnClickListener(new DrugSearchClickListener(this));
    }

    private void loadDrugs() {
        // Same request as the cure screen except pp80, which is 0 here. The user id and password
        // are sent along with it.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss135) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp80), "0");
        PostRequest request = new PostRequest(url, params, new DrugLoadSuccessListener(this), new DrugLoadErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * Expects data to hold an int hasmore and an array rows. A missing key, or a row without
     * curename or tongyongming, throws JSONException and stops filling at that row. Each call adds
     * a new header to the list.
     */
    void showDrugs(JSONObject data) {
        try {
            int hasmore = data.getInt("hasmore");
            JSONArray rows = data.getJSONArray("rows");
            View headerView = LayoutInflater.from(this).inflate(R.layout.msg_select_drug_header, mListView, false);
            // Passing false keeps the header from being a selectable list item.
            mListView.addHeaderView(headerView, null, false);

            for (int i = 0, k = rows.length(); i < k; i++) {
                LinearLayout llLayout;
                TextView tvName, tvContent;
                // Rows past index 2 match no case and are not shown. With one row only slot one is
                // filled, and slots two and three keep the layout's visibility.
                switch (i) {
                    case 0:
                        llLayout = (LinearLayout) headerView.findViewById(R.id.msg_select_drug_ll1);
                        tvName = (TextView) headerView.findViewById(R.id.msg_select_drug_tv_name1);
                        tvContent = (TextView) headerView.findViewById(R.id.msg_select_drug_tv_content1);
                        JSONObject obj1 = (JSONObject) rows.get(i);
                        tvName.setText(obj1.getString("curename"));
                        tvContent.setText(obj1.getString("tongyongming"));
                        llLayout.setOnClickListener(new DrugItemClickListener(this, obj1));
                        break;
                    case 1:
                        llLayout = (LinearLayout) headerView.findViewById(R.id.msg_select_drug_ll2);
                        llLayout.setVisibility(View.VISIBLE);
                        tvName = (TextView) headerView.findViewById(R.id.msg_select_drug_tv_name2);
                        tvContent = (TextView) headerView.findViewById(R.id.msg_select_drug_tv_content2);
                        JSONObject obj2 = (JSONObject) rows.get(i);
                        tvName.setText(obj2.getString("curename"));
                        tvContent.setText(obj2.getString("tongyongming"));
                        llLayout.setOnClickListener(new DrugItemClickListener(this, obj2));
                        break;
                    case 2:
                        llLayout = (LinearLayout) headerView.findViewById(R.id.msg_select_drug_ll3);
                        llLayout.setVisibility(View.VISIBLE);
                        tvName = (TextView) headerView.findViewById(R.id.msg_select_drug_tv_name3);
                        tvContent = (TextView) headerView.findViewById(R.id.msg_select_drug_tv_content3);
                        JSONObject obj3 = (JSONObject) rows.get(i);
                        tvName.setText(obj3.getString("curename"));
                        tvContent.setText(obj3.getString("tongyongming"));
                        llLayout.setOnClickListener(new DrugItemClickListener(this, obj3));
                        break;
                }
            }

            TextView tvMore = (TextView) headerView.findViewById(R.id.msg_select_drug_tv_more);
            // A hasmore of 0 removes the more link from the layout; otherwise the link gets its
            // click listener.
            if (hasmore == 0) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setOnClickListener(new DrugMoreClickListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void confirmSendDrug(String id) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定发送该药物？")
                .setPositiveButton("确定", new DrugSendConfirmListener(this, id))
                .setNegativeButton("取消", new SendDrugNegativeListener(this))
                .show();
    }

    public void onBackClick(View view) {
        finish();
    }

    @OnItemClick(R.id.msg_select_drug_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the list's position must be a Drug; its groupid is the only value passed on.
        Drug drug = (Drug) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, SelectMoreDrugActivity.class);
        intent.putExtra("group_id", drug.groupid);
        startActivityForResult(intent, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode alone; only 14 is handled, and data is read directly, so that
        // result must carry an intent.
        switch (resultCode) {
            case 14:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("drug_id", data.getStringExtra("drug_id"));
                setResult(14, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels anything still queued under TAG, such as the load from init.
        mApplication.cancelAll((Object) TAG);
    }
}
