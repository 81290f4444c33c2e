/*
 * Lists the less common disease groups and lets the user save one. Opened for a result through
 * start, it loads the list with action "getother_smallgroup", adding keyword when one is set, and
 * saves a tapped item with "savegroup". A letter side bar moves the list to the first entry whose
 * pinyinpaixu starts with the touched letter. It shows that letter in tvRemind and posts
 * hideRemindTask through keyboardWatcher, one second after the last touch.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Activity;
import android.content.Context;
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

import com.badoo.mobile.util.WeakHandler;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Disease;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.SideBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SignUpSelectOtherDiseaseActivity extends GestureActivity
        implements SideBar.OnTouchingLetterChangedListener {

    private final static String tag = LogUtils.makeLogTag(SignUpSelectOtherDiseaseActivity.class);

    @Bind(R.id.sign_up_select_other_disease_tv_remind)
    TextView tvRemind;
    @Bind(R.id.sign_up_select_other_disease_tv_empty)
    TextView tvEmpty;
    @Bind(R.id.sign_up_select_other_disease_lv)
    ListView mListView;
    @Bind(R.id.sign_up_select_other_disease_side_bar)
    SideBar indexBar;
    SignUpSelectOtherAdapter adapter;
    @Bind(R.id.common_search_edt)
    EditText edtKeyword;

    /**
     * Created once in init and reused, so removeCallbacks can drop the pending copy before each
     * repost.
     */
    private Runnable hideRemindTask;
    /**
     * A null or empty keyword leaves its parameter out of the list request.
     */
    String keyword;
    /**
     * Here it is only used to post and remove hideRemindTask.
     */
    private WeakHandler keyboardWatcher;

    /**
     * The context is cast to Activity, so it must be one; the screen is opened for a result with
     * request code 65.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignUpSelectOtherDiseaseActivity.class);
        ((Activity) context).startActivityForResult(intent, 65);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sign_up_select_other_disease);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        // Needs the bound side bar and search field, so init runs after ButterKnife.bind; the
        // handler and task are created before any letter touch can use them.
        indexBar.setOnTouchingLetterChangedListener(this);
        keyboardWatcher = new WeakHandler();
        hideRemindTask = new SignUpSelectOtherHideRemindTask(this);
        loadOtherDiseases();
        edtKeyword.setOnEditorActionListener(new SignUpSelectOtherEditorActionListener(this));
    }

    /**
     * Shows the dialog and posts action "getother_smallgroup" with the usual account values and a
     * fixed "3"; it can be called again to reload with the current keyword.
     */
    final void loadOtherDiseases() {
        showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp47), "3");
        params.put(getString(R.string.pp4), "getother_smallgroup");
        if (!TextUtils.isEmpty(keyword))
            params.put(getString(R.string.pp102), keyword);

        PostRequest request = new PostRequest(url, params, new SignUpSelectOtherLoadListener(this),
                new SignUpSelectOtherLoadErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    @OnItemClick(R.id.sign_up_select_other_disease_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Disease disease = (Disease) parent.getAdapter().getItem(position);
        // A null item is skipped, so such a tap sends no request.
        if (disease != null) {
            selectDisease(disease.diseaseid);
        }
    }

    /**
     * Sends the same "savegroup" request as SignUpSelectDiseaseActivity.saveDisease; the save
     * listener is built with the chosen id.
     */
    private void selectDisease(String diseaseId) {
        showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "savegroup");
        params.put(getString(R.string.pp6), diseaseId);

        PostRequest request = new PostRequest(url, params,
                new SignUpSelectOtherSaveListener(this, diseaseId),
                new SignUpSelectOtherSaveErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        try {
            tvRemind.setText(s);
            tvRemind.setVisibility(View.VISIBLE);
            // Dropping the pending task before reposting restarts the timer, so hideRemindTask
            // runs 1000 ms after the last letter change rather than after the first.
            keyboardWatcher.removeCallbacks(hideRemindTask);
            keyboardWatcher.postDelayed(hideRemindTask, 1000L);
            final int position = findPositionByLetter(s);
            // A result of -1 means no entry starts with the letter, and the list stays where it
            // is.
            if (position >= 0) {
                mListView.setSelection(position);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the list from the top and returns the first index whose pinyinpaixu, upper-cased with
     * the default locale, starts with s; s must already be upper case. Example: entries "aixiao",
     * "baidian" with s "B" give 1. A missing pinyinpaixu is treated as an empty string.
     */
    public int findPositionByLetter(String s) throws NullPointerException {
        int count = mListView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            String py = ((Disease) mListView.getAdapter().getItem(i)).pinyinpaixu;
            if (TextUtils.isEmpty(py)) py = "";
            if (py.toUpperCase(Locale.getDefault()).startsWith(s))
                return i;
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still queued under this screen's tag.
        mApplication.cancelAll(tag);
    }
}
