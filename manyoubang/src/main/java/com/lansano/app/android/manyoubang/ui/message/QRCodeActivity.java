/*
 * Shows a room's QR code, its icon and its name, all taken from the launching intent's extras.
 * onCreate inflates the layout, binds the three views and then calls init, which sets the name and
 * starts two Picasso image loads, each with a loading placeholder and an error image.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.squareup.picasso.Picasso;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;

/**
 * 二维码页面
 */
public class QRCodeActivity extends GestureActivity {
	@Bind(R.id.msg_qr_code_iv) ImageView ivQRCode;
	@Bind(R.id.msg_qr_code_iv_icon) ImageView ivRoomIcon;
	@Bind(R.id.msg_qr_code_tv_name) TextView tvRoomName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_qrcode);
		// Binding has to happen before init(), because init() writes to all three bound views,
		// which are null until bound.
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		// Expects extras "qr_code", "room_face" and "room_name". The two image values are paths
		// appended to ApiConfig.IMAGE_HOST_URL.
		Intent intent = getIntent();
		String qrCodeUrl = intent.getStringExtra("qr_code");
		String roomIconUrl = intent.getStringExtra("room_face");
		tvRoomName.setText(intent.getStringExtra("room_name"));

		// A missing extra is appended as the literal text "null".
		Picasso.with(mApplication).load(ApiConfig.IMAGE_HOST_URL + qrCodeUrl).placeholder(R.drawable.dl_img_loading).error(R.drawable.dl_img_error).into(ivQRCode);
		// The two loads run on their own, so if one fails, only its own view shows the error
		// drawable.
		Picasso.with(mApplication).load(ApiConfig.IMAGE_HOST_URL + roomIconUrl).placeholder(R.drawable.dl_img_loading).error(R.drawable.dl_img_error).into(ivRoomIcon);
	}
}
