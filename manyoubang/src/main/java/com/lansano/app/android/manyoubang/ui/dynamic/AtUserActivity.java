/*
 * Shows users under group names so one can be picked for an @ mention, and returns the chosen name
 * to the screen that opened it. init reads the caller's type, wires the side letter bar and the
 * search field, and calls loadUsers, which posts a request and replaces the list adapter with the
 * parsed users. Touching a side-bar letter shows it briefly and scrolls to the first user whose
 * group name starts with it. Tapping a row finishes with result code 12 and that user's name.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.SideBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @艾特界面
 */
public class AtUserActivity extends GestureActivity implements SideBar.OnTouchingLetterChangedListener {

    /**
     * 打印TAG
     */
    private static final String TAG = LogUtils.makeLogTag(AtUserActivity.class);

    @Bind(R.id.at_user_side_bar) SideBar indexBar;
    @Bind(R.id.at_user_tv_remind)
    TextView tvRemind;
    @Bind(R.id.at_user_lv) ListView mListView;
    @Bind(R.id.common_search_edt)
    EditText edtKeyword;

    /**
     * 专门清除提示的Handler
     */
    private com.badoo.mobile.util.WeakHandler handler;
    /**
     * Hides tvRemind; it is removed before each repost, so only the timer from the latest letter
     * touch runs.
     */
    private Runnable hideRemindTask;
    /**
     * Read from the "from_type" extra; onItemClick compares it with "send" to choose the class
     * named in the result intent.
     */
    private String fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_at_user);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init(){
        fromType = getIntent().getStringExtra("from_type");
        indexBar.setOnTouchingLetterChangedListener(this);
        // The first load uses the field's current text; with no text the keyword parameter is left
        // out of the request.
        loadUsers();
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Submits on the keyboard's search action or on an Enter key-down only, so one key
                // press loads once; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    loadUsers();
                    handled = true;
                }
                return handled;
            }
        });
        handler = new com.badoo.mobile.util.WeakHandler();
        // 清除tvRemind显示数据的Task
        hideRemindTask = new Runnable() {
            @Override
            public void run() {
                tvRemind.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Each successful call replaces the adapter with a new UserAdapter, so results are never
     * merged with earlier ones.
     */
    final void loadUsers(){
        String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss48) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp32), "3");
        String keyword = edtKeyword.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            params.put(getString(R.string.pp102), keyword);
        }
        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // message is read before success is checked, so a response without it ends in
                    // the failure toast even when it succeeded.
                    String message = jsonObject.getString("message");
                    if (jsonObject.getString("success").equals("true")) {
                        JSONObject params = jsonObject.getJSONObject("params");
                        JSONArray trgroups = params.getJSONArray("trgroups");
                        // An empty trgroups array sets an empty adapter, so earlier results are
                        // cleared from the screen.
                        if (trgroups != null && trgroups.length() > 0) {
                            List<User> users = new ArrayList<>();
                            for (int i = 0; i < trgroups.length(); i++) {
                                JSONObject obj = trgroups.getJSONObject(i);
                                User group = new User();
                                // A group adds no row of its own; its groupname is copied into
                                // each of its users, and indexOfPinyin matches letters against
                                // that copy.
                                group.pinyin = obj.getString("groupname");
                                JSONArray trinfos = obj.getJSONArray("trinfos");
                                if (trinfos != null && trinfos.length() > 0) {
                                    for (int j = 0; j < trinfos.length(); j++) {
                                        JSONObject o = trinfos.getJSONObject(j);
                                        User user = new User();
                                        user.pinyin = group.pinyin;
                                        user.interlocu = o.getString("interlocu");
                                        user.username = o.getString("mindname");
                                        users.add(user);
                                    }
                                }
                            }
                            // Server order is kept, so one group's users are adjacent. Example:
                            // group A with two users, then B with one, gives rows 0 to 2, and B's
                            // first row is 2.
                            mListView.setAdapter(new UserAdapter(AtUserActivity.this, users));
                        } else {
                            mListView.setAdapter(new UserAdapter(AtUserActivity.this, new ArrayList<User>()));
                        }
                    } else {
                        showShortToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("加载失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showShortToast("网络请求失败，请稍后重试");
            }
        });
        mApplication.addToRequestQueue(request, TAG);
    }

    @OnItemClick(R.id.at_user_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = (User) parent.getAdapter().getItem(position);
        Intent intent;
        if (TextUtils.equals("send", fromType)) {
            intent = new Intent(this, DynamicSendActivity.class);
        } else {
            intent = new Intent(this, TopicCommentActivity.class);
        }
        intent.putExtra("user_name", user.username);
        // setResult hands this intent back to the activity that started this one for a result;
        // code 12 and "user_name" carry the choice.
        setResult(12, intent);
        finish();
    }

    @Override
    @OnClick(R.id.at_user_tv_back)
    public void onBackClick(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the application to cancel requests queued under TAG, the tag loadUsers uses.
        mApplication.cancelAll(TAG);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Before any users arrive the list has no adapter, so indexOfPinyin throws
        // NullPointerException; the catch leaves the letter shown without scrolling.
        try {
            tvRemind.setText(s);
            tvRemind.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideRemindTask);
            handler.postDelayed(hideRemindTask, 1000L);
            int position = indexOfPinyin(s);
            if (position >= 0) {
                mListView.setSelection(position);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row whose group name, upper-cased in the default locale, starts with
     * firstLetter, or -1. firstLetter itself is not upper-cased, and a null or empty name is
     * compared as "".
     */
    public int indexOfPinyin(String firstLetter) throws NullPointerException {
        int pinyinSize = mListView.getAdapter().getCount();
        for (int i = 0; i < pinyinSize; i++) {
            User user = (User) mListView.getAdapter().getItem(i);
            String pinyin = user.pinyin;
            if(TextUtils.isEmpty(pinyin)) pinyin = "";
            if (pinyin.toUpperCase(Locale.getDefault()).startsWith(firstLetter)) {
                return i;
            }
        }
        return -1;
    }
}
