/*
 * Lets the user ask to join a room, sending the text typed into a box. A button click posts the
 * room id from the intent extra room_id, the text and the user's credentials in one request tagged
 * with TAG. showHintDialog can be called from other classes in the package. It shows a hint dialog
 * and starts a countdown timer that carries the given text.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请加入房间
 */
public class ApplyJoinRoomActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(ApplyJoinRoomActivity.class);
    @Bind(R.id.find_apply_join_room_edt) EditText mEditText;
    @Bind(R.id.find_apply_join_room_btn) Button btnApply;
    /**
     * Created on the first showHintDialog call and reused; dialogWindow, set on that same first
     * call, marks that the window has already been set up.
     */
    Dialog hintDialog;
    private Window dialogWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_apply_join_room);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {

    }

    @OnClick(R.id.find_apply_join_room_btn)
    public void onButtonClick(View view) {
        // 提交加入申请
        submitApply();
    }

    /**
     * 提交加入房间申请
     */
    private void submitApply() {
        // The message is sent as typed, even when empty, and roomId is read from the intent again
        // on every submit.
        String url = ApiConfig.baseUrl + getString(R.string.murl) +
                getString(R.string.im) + getString(R.string.ss17) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        String roomId = getIntent().getStringExtra("room_id");
        params.put(getString(R.string.pp25), roomId);
        String content = mEditText.getText().toString();
        params.put(getString(R.string.pp26), content);
        PostRequest request = new PostRequest(url,
                params, new ApplyResponseListener(this), new ApplyErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * 显示提示dialog
     */
    final void showHintDialog(String content) {
        if (hintDialog == null) {
            hintDialog = new AlertDialog.Builder(this).create();
        }
        // The dialog is shown before its window is configured, and the configuration runs only on
        // the first call, so later hints reuse the same layout and position.
        hintDialog.show();

        if (dialogWindow == null) {
            dialogWindow = hintDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            // With x at 0 and y at -112 dp, the dialog sits that far above where it would
            // otherwise appear.
            lp.y = DensityUtils.dip2px(getApplicationContext(), -112);
            hintDialog.onWindowAttributesChanged(lp);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setContentView(R.layout.find_apply_join_room_hint);
        }
        // A new timer is started on each call and is handed the content text.
        HintCountDownTimer countDownTimer = new HintCountDownTimer(this, 800, 1000, content);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) TAG);
    }
}
