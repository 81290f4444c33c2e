/*
 * Shows a searchable, letter-indexed list of users and, when one is tapped, posts a request to
 * start a chat with that user. init reads the intent extras, hooks up the side bar and the search
 * field, and sends the first search. Touching a letter on the side bar briefly shows that letter
 * and scrolls the list to the first user whose pinyin begins with it. Both kinds of request are
 * queued under TAG, and onDestroy passes that TAG to cancelAll.
 */
package com.lansano.app.android.manyoubang.ui.message;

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
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.SideBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CreateChatActivity extends GestureActivity implements SideBar.OnTouchingLetterChangedListener {

    private static final String TAG = LogUtils.makeLogTag(CreateChatActivity.class);

    @Bind(R.id.mag_create_chat_tv_remind) TextView tvRemind;
    @Bind(R.id.mag_create_chat_lv) ListView mListView;
    @Bind(R.id.mag_create_chat_side_bar) SideBar indexBar;
    @Bind(R.id.common_search_edt) EditText edtKeyword;
    String objectId, msgType;
    /**
     * One shared Runnable is kept so that removeCallbacks can cancel a hide that is already
     * pending before a new one is posted.
     */
    private Runnable hideRemindTask;
    private com.badoo.mobile.util.WeakHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_create_chat);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        objectId = intent.getStringExtra("object_id");
        msgType = intent.getStringExtra("msg_type");
        indexBar.setOnTouchingLetterChangedListener(this);
        // The first search goes out before handler and hideRemindTask are created;
        // onTouchingLetterChanged uses both, so init must finish before the side bar is touched.
        searchUsers();
        edtKeyword.setHint("搜索相互关注的好友");
        edtKeyword.setOnEditorActionListener(new CreateChatSearchActionListener(this));
        handler = new com.badoo.mobile.util.WeakHandler();
        hideRemindTask = new HideRemindRunnable(this);
    }

    final void searchUsers() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss48) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp32), "3");
        String keyword = edtKeyword.getText().toString();
        // An empty field sends no keyword parameter at all, rather than an empty one.
        if (!TextUtils.isEmpty(keyword)) {
            params.put(getString(R.string.pp102), keyword);
        }
        PostRequest myRequest = new PostRequest(url,
                params,
                new CreateChatSearchSuccessListener(this),
                new CreateChatSearchErrorListener(this));
        mApplication.addToRequestQueue(myRequest, TAG);
    }

    @OnItemClick(R.id.mag_create_chat_lv)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter must hold User objects, because position indexes the adapter directly and
        // the result is cast to User.
        User user = (User) adapterView.getAdapter().getItem(position);
        createChatWith(user);
    }

    private void createChatWith(User user) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss15) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp19), "0");
        params.put(getString(R.string.pp93), user.userid);
        PostRequest myRequest = new PostRequest(url,
                params,
                new CreateChatInviteSuccessListener(this, user),
                new CreateChatInviteErrorListener(this));
        mApplication.addToRequestQueue(myRequest, TAG);
    }

    @Override
    @OnClick(R.id.mag_create_chat_tv_back)
    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(TAG);
    }

    @Override
    public void onTouchingLetterChanged(String str) {
        tvRemind.setText(str);
        tvRemind.setVisibility(View.VISIBLE);
        // hide the letter hint one second after the last touch
        handler.removeCallbacks(hideRemindTask);
        handler.postDelayed(hideRemindTask, 1000);
        // A -1 from positionForLetter means no match, and the list's scroll position is then left
        // unchanged.
        int position = positionForLetter(str);
        if (position >= 0) {
            mListView.setSelection(position);
        }
    }

    /**
     * Scans the adapter in order and returns the first index whose pinyin, uppercased in the
     * default locale, starts with letter; returns -1 when nothing matches or there is no adapter.
     * Example: for letter "B", pinyin "beijing" becomes "BEIJING", which starts with "B", so that
     * index is returned. The letter itself is not uppercased.
     */
    public int positionForLetter(String letter) {
        int max = mListView.getAdapter() == null ? 0 : mListView.getAdapter().getCount();
        for (int i = 0; i < max; i++) {
            User user = (User) mListView.getAdapter().getItem(i);
            String pinyin = user.pinyin;
            // Null or empty pinyin is replaced with "" so that toUpperCase below is never called
            // on null.
            if (TextUtils.isEmpty(pinyin)) {
                pinyin = "";
            }
            if (pinyin.toUpperCase(Locale.getDefault()).startsWith(letter)) {
                return i;
            }
        }
        return -1;
    }
}
