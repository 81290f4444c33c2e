/*
 * Lets the user build a list of symptom entries and submit the selected ones. onAddClick reads the
 * trimmed text, creates the adapter and shows the list on the first add, rejects a name already in
 * the adapter, and appends a new entry. onOkClick collects the adapter's selected entries,
 * replaces each numeric chengdu code with a display string, turns them into JSON with Gson, and
 * posts them through submitSymptoms. The adapter field stays null until the first successful add,
 * so OK does nothing before then. Requests are queued under TAG and cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Symptom;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.my.SymptomStore;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSymptomActivity extends BaseActivity {

    private static final String TAG = LogUtils.makeLogTag(AddSymptomActivity.class);

    /**
     * The context must be an Activity, because it is cast in order to start this screen for a
     * result with request code 77; any other Context throws ClassCastException.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddSymptomActivity.class);
        ((Activity) context).startActivityForResult(intent, 77);
    }

    @Bind(R.id.helper_add_symptom_lv)
    MybListView mListView;
    @Bind(R.id.helper_add_symptom_edt)
    EditText mEditText;

    /**
     * Created lazily by the first successful onAddClick; null means nothing has been added yet.
     */
    private SymptomStore adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_add_symptom);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {

    }

    @OnClick(R.id.helper_add_symptom_rtv_add)
    public void onAddClick(){
        String symptom = mEditText.getText().toString().trim();
        //禁止添加空字符串
        if (!TextUtils.isEmpty(symptom)) {
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            //如果是添加的第一个症状
            if (mListView.getVisibility() == View.GONE) {
                // The hidden list doubles as the first-add marker: making it visible here means
                // later adds skip this block and keep the same adapter.
                mListView.setVisibility(View.VISIBLE);
                adapter = new SymptomStore(this);
                mListView.setAdapter(adapter);
            }
            //如果症状已经存在，则不可以重复添加
            for (Symptom.SymptomData data : adapter.getAllSymptoms()) {
                // The comparison is exact and case-sensitive, so "Cough" and "cough" both get
                // added; the input is already trimmed, so surrounding spaces alone don't create a
                // new entry.
                if (TextUtils.equals(symptom, data.sympname)) {
                    showShortToast("已添加");
                    return;
                }
            }
            //添加新的症状
            Symptom.SymptomData data = new Symptom.SymptomData("0", "4", symptom);
            adapter.addSymptom(data);
            adapter.notifyDataSetChanged();
        } else {
            // Also reached for input made only of spaces, because trim turns it into an empty
            // string.
            showShortToast(getString(R.string.ISTR609));
        }
    }

    /**
     * Reused across OK clicks. It is cleared instead of reallocated, so each submission holds only
     * the current selection.
     */
    private List<Symptom.SymptomData> selectedSymptoms;

    @OnClick(R.id.helper_add_symptom_tv_ok)
    public void onOkClick(){
        if (adapter != null) {
            if (selectedSymptoms == null) {
                selectedSymptoms = new ArrayList<>();
            } else {
                selectedSymptoms.clear();
            }
            for (Symptom.SymptomData data : adapter.getSelectedData()) {
                // The objects returned by getSelectedData are changed themselves, not copies.
                // Codes other than "1" to "4" match no case and pass through unchanged.
                switch (data.chengdu){
                    case "4":
                        data.chengdu = getString(R.string.ISTR113);
                        break;
                    case "3":
                        data.chengdu = getString(R.string.ISTR123);
                        break;
                    case "2":
                        data.chengdu = getString(R.string.ISTR115);
                        break;
                    case "1":
                        data.chengdu = getString(R.string.ISTR124);
                        break;
                }
                selectedSymptoms.add(data);
            }
            // Nothing is sent when no entry is selected. The progress dialog is shown only inside
            // submitSymptoms, so it does not appear in that case.
            if (selectedSymptoms.size() > 0) {
                String json = new Gson().toJson(selectedSymptoms);
                submitSymptoms(json);
            }
        }
    }

    /**
     * Shows a progress dialog, then posts the JSON together with the access key, user id, password
     * and the constant "3", each under a key read from string resources. The success and error
     * listeners receive this activity.
     */
    private void submitSymptoms(String symptoms) {
        showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss90) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), mApplication.getAccessKey());
        map.put(getString(R.string.pp43), mApplication.getUserId());
        map.put(getString(R.string.pp45), mApplication.getPassword());
        map.put(getString(R.string.pp47), "3");
        map.put(getString(R.string.pp58), symptoms);

        // Queued under TAG so that onDestroy can cancel it while it is still pending.
        PostRequest request = new PostRequest(url, map, new SymptomSubmitSuccessListener(this), new SymptomSubmitErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request still queued under TAG once the activity is being destroyed.
        mApplication.cancelAll((Object) TAG);
    }
}
