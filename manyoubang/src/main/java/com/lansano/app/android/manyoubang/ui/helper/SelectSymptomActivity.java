/*
 * Screen for picking symptoms: on creation it requests the symptom list from the server and sets
 * up a clickable add link, and a tap on save or OK turns the store's selected entries into a JSON
 * result and finishes. Entries picked on another screen come back through onActivityResult with
 * result code 78 and join the store as selected. symptomStore must be set before a save click, and
 * requests carry TAG so onDestroy can cancel any still pending.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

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

/**
 * 选择症状
 */
public class SelectSymptomActivity extends BaseActivity {
    private static final String TAG = LogUtils.makeLogTag(SelectSymptomActivity.class);

    @Bind(R.id.helper_select_symptom_sv) ScrollView mScrollView;
    @Bind(R.id.helper_select_symptom_lv) MybListView mListView;
    @Bind(R.id.helper_select_symptom_tv_add) TextView tvAdd;

    SymptomStore symptomStore;

    // 被选中的症状
    private List<Symptom.SymptomData> selectedSymptoms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_select_symptom);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        loadSymptoms();

        // The span covers index 7 to the end, so this string must have at least 7 characters or
        // setSpan throws.
        String text = getString(R.string.ISTR607);
        SpannableString ss = new SpannableString(text);

        SymptomAddSpan ioSpan = new SymptomAddSpan(this);
        ss.setSpan(ioSpan, 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAdd.setText(ss);
        // Without LinkMovementMethod the TextView would not pass touches to the span, so the add
        // link would not react.
        tvAdd.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadSymptoms() {
        showProgressDialog();

        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss67) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();

        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());

        // The request is tagged with TAG below, so onDestroy's cancelAll(TAG) drops it if the
        // screen closes before the reply arrives.
        PostRequest request = new PostRequest(url,
                params,
                new SymptomSuccessListener(this),
                new SymptomErrorListener(this));

        mApplication.addToRequestQueue(request, TAG);
    }

    @OnClick({R.id.helper_select_symptom_rtv_ok, R.id.helper_select_symptom_tv_save})
    public void onSaveClick(View v) {
        submitSelection();
    }

    private void submitSelection() {
        // The list is reused across clicks, so it is cleared first to keep an earlier save from
        // leaving duplicates.
        if (selectedSymptoms == null) {
            selectedSymptoms = new ArrayList<>();
        } else {
            selectedSymptoms.clear();
        }

        for (Symptom.SymptomData symptom : symptomStore.getSelectedData()) {
            String status = symptom.chengdu;
            // A null chengdu makes this switch throw NullPointerException. Codes 4 to 1 become
            // display strings and any other value passes through unchanged; because the store's
            // objects are changed in place, a second save finds already mapped text, matches no
            // case and keeps it.
            switch (status) {
                case "4":
                    status = getString(R.string.ISTR113);
                    break;
                case "3":
                    status = getString(R.string.ISTR123);
                    break;
                case "2":
                    status = getString(R.string.ISTR115);
                    break;
                case "1":
                    status = getString(R.string.ISTR124);
                    break;
            }
            symptom.chengdu = status;
            selectedSymptoms.add(symptom);
        }

        Intent i = new Intent();
        int size = selectedSymptoms.size();
        String value = "";
        // With no selection param_val is an empty string rather than "[]"; two symptoms coded "4"
        // and "2" give a two-element JSON array holding their mapped texts.
        if (size > 0) {
            value = new Gson().toJson(selectedSymptoms);
        }

        i.putExtra("param_val", value);
        String content = "";
        if (size > 0) {
            content = "";
        } else {
            content = "没有选择哦~";
        }
        i.putExtra("content", content);
        setResult(60, i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 78:
                // Only the result code is checked, not the request code; data must be non-null
                // here or this line throws.
                ArrayList<Symptom.SymptomData> selected = data.getParcelableArrayListExtra("list");

                if (selected != null) {
                    symptomStore.appendData(selected);
                    // Adding them to the selected data as well makes the returned symptoms count
                    // as chosen without another tap.
                    symptomStore.getSelectedData().addAll(selected);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(TAG);
    }
}
