/*
 * Lets the user edit a remark about another user and save it. init fills the edit box from the
 * "remark" extra, shows the weighted length through ISTR277 and attaches RemarkTextWatcher. Save
 * trims the text and rejects it when countChars gives more than 8. Otherwise it posts the remark
 * together with the target user id from the "user_id" extra.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;

public class RemarkActivity extends GestureActivity {

    private static final String requestTag = LogUtils.makeLogTag(RemarkActivity.class);
    @Bind(R.id.my_update_remark_edt)
    EditText edtName;
    @Bind(R.id.my_update_remark_tv_count)
    TextView tvCount;

    /**
     * Read once from the intent in init and sent unchanged as the target of the remark.
     */
    private String targetUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_remark);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        String remark = getIntent().getStringExtra("remark");
        targetUserId = getIntent().getStringExtra("user_id");
        edtName.setText(remark);
        // Puts the cursor at the end of the existing text; the "remark" extra must be present,
        // since length() is called on it.
        edtName.setSelection(remark.length());
        int count =  (int) countChars(remark);
        tvCount.setText(getString(R.string.ISTR277, count));
        edtName.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.my_update_remark_iv_clean)
    public void onCleanClick(View v){
        edtName.setText("");
    }

    @OnClick(R.id.my_update_remark_tv_save)
    public void onSaveClick(View v){
        String remark =  edtName.getText().toString().trim();
        // The limit applies to the weighted count. 16 ASCII letters give 8 and pass, while 17 give
        // 8.5, which rounds to 9 and brings up the ISTR456 toast.
        if(countChars(remark) > 8){
            showShortToast(getString(R.string.ISTR456));
            return;
        }
        saveRemark(targetUserId, remark);
    }

    /**
     * The field initializer runs at construction, before onCreate, so the watcher exists when init
     * attaches it.
     */
    TextWatcher textWatcher = new RemarkTextWatcher(this);

    // ASCII characters count as half a character, all others as one
    long countChars(CharSequence s_new) {
        // For "ab中" the count is 0.5+0.5+1 = 2, and for "abc" it is 1.5, which Math.round rounds
        // up to 2. Char 0 and every char from 127 up count as a whole.
        double count = 0;
        for (int i = 0; i < s_new.length(); i++) {
            char c = s_new.charAt(i);
            if (c > 0 && c < 127) {
                count += 0.5;
            }else{
                count++;
            }
        }
        // Math.round of a double returns a long, which is why init casts the result to int.
        return Math.round(count);
    }

    private void saveRemark(String targetUserId, String remark) {
        // The request carries the access key, the signed-in user's id and password, the target id
        // and the remark, and SaveRemarkResponseListener handles the reply.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss134) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp83), targetUserId);
        params.put(getString(R.string.pp112), remark);

        PostRequest request = new PostRequest(url, params, new SaveRemarkResponseListener(this), new SaveRemarkErrorListener(this));

        mApplication.addToRequestQueue(request, requestTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) requestTag);
    }

}
