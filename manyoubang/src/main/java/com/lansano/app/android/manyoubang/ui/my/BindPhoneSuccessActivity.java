/*
 * Shows the linked phone number passed in the "phone_number" extra, with a button that reopens
 * BindPhoneActivity in update mode.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;

public class BindPhoneSuccessActivity extends GestureActivity {

    @Bind(R.id.bind_phone_success_tv_number)
    TextView tvNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bind_phone_success);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // The number fills the format argument of ISTR454. A missing extra gives null, which the
        // formatter renders as the text "null".
        tvNumber.setText(getString(R.string.ISTR454, intent.getStringExtra("phone_number")));
    }

    @OnClick(R.id.bind_phone_success_btn_update)
    public void onUpdateClick(View v) {
        Intent intent = new Intent(BindPhoneSuccessActivity.this, BindPhoneActivity.class);
        // Any type other than "bind" makes BindPhoneActivity show its update texts.
        intent.putExtra("type", "update");
        startActivity(intent);
    }
}
