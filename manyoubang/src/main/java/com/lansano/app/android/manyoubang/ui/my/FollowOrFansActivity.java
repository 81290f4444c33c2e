/*
 * Lists the users linked to one user, in the relation chosen by the type extra; type also picks
 * the title and is sent to the server. init reads type and user_id, shows a progress dialog and
 * queues loadList. It also fits the search field with FollowKeywordActionListener, which gets this
 * activity, while loadList adds keyword to the request whenever it is non-empty. A tapped row
 * opens the doctor page or the plain homepage, depending on the user's isdoctor flag. onDestroy
 * cancels the requests tagged with logTag.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;

/**
 * 关注的人和粉丝列表
 */
public class FollowOrFansActivity extends GestureActivity {

    private static final String logTag = LogUtils.makeLogTag(FollowOrFansActivity.class);

    @Bind(R.id.my_follow_fans_tv_title)
    TextView tvTitle;
    @Bind(R.id.my_follow_fans_tv_empty)
    TextView tvEmpty;
    @Bind(R.id.my_follow_fans_lv)
    ListView mListView;
    @Bind(R.id.common_search_edt)
    EditText edtKeyword;

    /**
     * Relation code from the intent; "1", "2" and "3" each set their own title, and any other
     * value leaves the title as inflated but is still sent as pp32.
     */
    private String type;
    private String userId;
    UserListAdapter adapter;

    /**
     * Package-private so the listeners built with this activity can reach them; keyword is null
     * until set and is then sent as a filter.
     */
    boolean refreshing;
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_follow_fans);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        userId = intent.getStringExtra("user_id");

        if (TextUtils.equals("1", type)) {
            tvTitle.setText(getString(R.string.ISTR159));
        } else if (TextUtils.equals("2", type)) {
            tvTitle.setText(getString(R.string.ISTR160));
        } else if (TextUtils.equals("3", type)) {
            tvTitle.setText(getString(R.string.ISTR287));
        }
        // The progress dialog is shown before the first request so the screen is blocked while the
        // list loads.
        showProgressDialog();
        loadList();
        edtKeyword.setHint("输入昵称等关键词搜索联系人");
        edtKeyword.setOnEditorActionListener(new FollowKeywordActionListener(this));
    }

    final void loadList() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss120)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp77), mApplication.getUserId());
        params.put(getString(R.string.pp43), userId);
        params.put(getString(R.string.pp32), type);
        // pp37 is always sent as "1"; nothing here asks for another page.
        params.put(getString(R.string.pp37), "1");
        // A null or empty keyword leaves pp102 out of the request entirely, so the list comes back
        // unfiltered.
        if (!TextUtils.isEmpty(keyword)) {
            params.put(getString(R.string.pp102), keyword);
        }
        PostRequest request = new PostRequest(url, params, new FollowListResponseListener(this),
                new FollowListErrorListener(this));
        mApplication.addToRequestQueue(request, logTag);
    }

    @OnItemClick(R.id.my_follow_fans_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isdoctor "1" opens DoctorHomepageActivity with the doctor_id extra that activity reads;
        // any other value, including null, opens HomepageActivity with user_id.
        User user = (User) parent.getAdapter().getItem(position);
        if (TextUtils.equals("1", user.isdoctor)) {
            Intent intent = new Intent(this, DoctorHomepageActivity.class);
            intent.putExtra("doctor_id", user.userid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HomepageActivity.class);
            intent.putExtra("user_id", user.userid);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending list requests so a late reply is not delivered after the screen is gone.
        mApplication.cancelAll(logTag);
    }


}
