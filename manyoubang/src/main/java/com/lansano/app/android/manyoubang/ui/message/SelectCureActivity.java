/*
 * Screen for picking a cure to send into a chat. init requests the list, and showCures fills up to
 * three fixed slots in a list header from the response, giving each slot a click listener that
 * holds its row. Tapping a list item opens SelectMoreCureActivity for that item's group. When
 * result code 16 comes back, the returned cure_id is passed on to this screen's caller with the
 * same code and the screen closes. confirmSendCure asks in a dialog and hands the id to the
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

public class SelectCureActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(SelectCureActivity.class);

    @Bind(R.id.msg_select_cure_lv)
    ListView mListView;
    @Bind(R.id.common_search_tv)
    TextView tvSearch;
    @Bind(R.id.msg_select_cure_tv_empty)
    TextView tvEmpty;
    DrugAdapter cureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_select_cure);
        ButterKnife.bind(this);
        // init needs the bound views, so it must run after ButterKnife.bind.
        init();

    }

    @Override
    protected void init() {
        loadCures();
        // The search view's click is set here, because the binder only stores this view in a
        // field.
        tvSearch.setOnClickListener(new CureSearchClickListener(this));
    }

    private void loadCures() {
        // Uses the same endpoint and parameters as the drug screen except pp80, which is 1 here
        // and 0 there. The user id and password are sent as parameters.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss135) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp80), "1");
        PostRequest request = new PostRequest(url, params, new CureLoadSuccessListener(this), new CureLoadErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * Expects data to hold an int hasmore and an array rows. A missing key, or a row without
     * curename, count_comment or avg_rate, throws JSONException; filling stops at that row and
     * slots already filled stay as they are. Each call inflates and adds another header.
     */
    void showCures(JSONObject data) {
        try {
            int hasmore = data.getInt("hasmore");
            JSONArray rows = data.getJSONArray("rows");
            View headerView = LayoutInflater.from(this).inflate(R.layout.msg_select_cure_header, mListView, false);
            // The header is added as not selectable, so it does not act as a clickable list item.
            mListView.addHeaderView(headerView, null, false);

            for (int i = 0, k = rows.length(); i < k; i++) {
                LinearLayout llLayout;
                TextView tvName, tvContent;
                // Only indices 0 to 2 have a case, so rows after the third are ignored. Example:
                // two rows fill slots one and two and make slot two visible, while slot three
                // keeps the layout's visibility.
                switch (i) {
                    case 0:
                        llLayout = (LinearLayout) headerView.findViewById(R.id.msg_select_cure_ll1);
                        tvName = (TextView) headerView.findViewById(R.id.msg_select_cure_tv_name1);
                        tvContent = (TextView) headerView.findViewById(R.id.msg_select_cure_tv_content1);
                        JSONObject obj1 = (JSONObject) rows.get(i);
                        tvName.setText(obj1.getString("curename"));
                        // The comment count and average rate are the two format arguments of
                        // ISTR465.
                        tvContent.setText(getString(R.string.ISTR465, obj1.getString("count_comment"), obj1.getString("avg_rate")));
                        llLayout.setOnClickListener(new CureItemClickListener(this, obj1));
                        break;
                    case 1:
                        llLayout = (LinearLayout) headerView.findViewById(R.id.msg_select_cure_ll2);
                        llLayout.setVisibility(View.VISIBLE);
                        tvName = (TextView) headerView.findViewById(R.id.msg_select_cure_tv_name2);
                        tvContent = (TextView) headerView.findViewById(R.id.msg_select_cure_tv_content2);
                        JSONObject obj2 = (JSONObject) rows.get(i);
                        tvName.setText(obj2.getString("curename"));
                        tvContent.setText(getString(R.string.ISTR465, obj2.getString("count_comment"), obj2.getString("avg_rate")));
                        llLayout.setOnClickListener(new CureItemClickListener(this, obj2));
                        break;
                    case 2:
                        llLayout = (LinearLayout) headerView.findViewById(R.id.msg_select_cure_ll3);
                        llLayout.setVisibility(View.VISIBLE);
                        tvName = (TextView) headerView.findViewById(R.id.msg_select_cure_tv_name3);
                        tvContent = (TextView) headerView.findViewById(R.id.msg_select_cure_tv_content3);
                        JSONObject obj3 = (JSONObject) rows.get(i);
                        tvName.setText(obj3.getString("curename"));
                        tvContent.setText(getString(R.string.ISTR465, obj3.getString("count_comment"), obj3.getString("avg_rate")));
                        llLayout.setOnClickListener(new CureItemClickListener(this, obj3));
                        break;
                }
            }

            TextView tvMore = (TextView) headerView.findViewById(R.id.msg_select_cure_tv_more);
            // A hasmore of 0 hides the more link; any other value keeps it and wires its click.
            if (hasmore == 0) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setOnClickListener(new CureMoreClickListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void confirmSendCure(String id) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定发送该疗法？")
                .setPositiveButton("确定", new CureSendConfirmListener(this, id))
                .setNegativeButton("取消", new SendDrugNegativeListener(this))
                .show();
    }

    public void onBackClick(View view) {
        finish();
    }

    @OnItemClick(R.id.msg_select_cure_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent's adapter, so the position the list passes is used as
        // is. The item must be a Drug.
        Drug drug = (Drug) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, SelectMoreCureActivity.class);
        intent.putExtra("group_id", drug.groupid);
        startActivityForResult(intent, 15);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Only 16 is handled, and data is read directly,
        // so that result must come with an intent.
        switch (resultCode) {
            case 16:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("cure_id", data.getStringExtra("cure_id"));
                setResult(16, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued under this screen's TAG, including the load started in
        // init.
        mApplication.cancelAll((Object) TAG);
    }
}
