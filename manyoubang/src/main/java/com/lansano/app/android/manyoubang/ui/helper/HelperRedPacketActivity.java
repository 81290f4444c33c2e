/*
 * Shows a screen with one edit text and a button. Each button click opens a dialog with its own
 * layout, and the dialog's OK view is handled by RedPacketOkClickListener, which receives this
 * activity and the dialog. The activity sends no network requests itself.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;

public class HelperRedPacketActivity extends GestureActivity {

    private static final String TAG = LogUtils.makeLogTag(HelperRedPacketActivity.class);

    @Bind(R.id.helper_red_packet_edt)
    EditText edtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_red_packet);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {

    }

    @OnClick(R.id.helper_red_packet_btn)
    public void onBtnClick() {
        // show comes before setContentView because an AlertDialog builds its own content when it
        // is first shown; setting the layout afterwards replaces that content.
        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.helper_red_packet_dialog);

        // Each button click creates a new dialog and a new listener; no earlier dialog is reused.
        window.findViewById(R.id.helper_red_packet_dialog_rtv_ok).setOnClickListener(new RedPacketOkClickListener(this, dialog));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
