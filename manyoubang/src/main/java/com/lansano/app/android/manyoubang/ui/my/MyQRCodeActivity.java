package com.lansano.app.android.manyoubang.ui.my;

import com.squareup.picasso.Picasso;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * 我的二维码：the user's card (face, name, 慢友龄 and city) with a QR code of the user's link, which
 * QRCodeScanActivity.handleDecode reads back as this user's homepage (host manyoubang.com, query u).
 */
public class MyQRCodeActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(MyQRCodeActivity.class);
    /** The user's link that the QR code holds; "u" is the user id. */
    static final String USER_LINK = "http://www.manyoubang.com/user?u=";
    private static final int QR_SIZE = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_qrcode);
        init();
    }

    @Override
    protected void init() {
        // Expects the extras "user_id", "user_name", "user_face", "myb_age" and "city" (MyFragment).
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.my_qrcode_tv_name)).setText(intent.getStringExtra("user_name"));
        String age = intent.getStringExtra("myb_age");
        String city = intent.getStringExtra("city");
        ((TextView) findViewById(R.id.my_qrcode_tv_info)).setText(
                (TextUtils.isEmpty(age) ? "" : getString(R.string.my_qrcode_age, age) + " ")
                        + (TextUtils.isEmpty(city) ? "" : city));
        String face = intent.getStringExtra("user_face");
        if (!TextUtils.isEmpty(face)) {
            Picasso.with(mApplication).load(ApiConfig.imageBaseUrl + face).placeholder(R.drawable.dl_img_loading)
                    .error(R.drawable.dl_img_error).into((ImageView) findViewById(R.id.my_qrcode_iv_icon));
        }
        try {
            ((ImageView) findViewById(R.id.my_qrcode_iv)).setImageBitmap(
                    encode(USER_LINK + intent.getStringExtra("user_id")));
        } catch (WriterException e) {
            LogUtils.log(TAG, String.valueOf(e));
        }
    }

    /** The QR code of the text, black on white. */
    private static Bitmap encode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, QR_SIZE, 0, 0, QR_SIZE, QR_SIZE);
        return bitmap;
    }
}
