/*
 * Shows a project's cover image, title, optional date and a QR code of its link. The start helper
 * packs the four strings into the intent. On a first launch, onCreated reads them from the intent;
 * after recreation it reads them from the saved state, which onSaveInstanceState writes under the
 * same keys. The QR bitmap is kept in a field so onDestroy can recycle it.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.QrCodeUtils;
import com.lansano.app.android.aixinchou.util.ScreenUtils;

/**
 * 项目二维码
 */
public class ProjectQRCodeActivity extends BaseActivity {
    private static final String FACE_KEY = "face";
    private static final String TITLE_KEY = "title";
    private static final String DATE_KEY = "date";
    private static final String URL_KEY = "url";

    @BindView(R.id.project_qrcode_iv)
    ImageView mIvIcon;
    @BindView(R.id.project_qrcode_tv_title)
    TextView mTvTitle;
    @BindView(R.id.project_qrcode_tv_date)
    TextView mTvDate;
    @BindView(R.id.project_qrcode_iv_code)
    ImageView mIvCode;
    /**
     * Held only so it can be recycled in onDestroy. It stays null when url is empty or when
     * encoding returns null.
     */
    private Bitmap qrCodeBitmap;

    private String faceUrl;
    private String title;
    private String date;
    private String url;

    public static void start(Context context, String faceUrl, String title, String date, String url) {
        Intent starter = new Intent(context, ProjectQRCodeActivity.class);
        starter.putExtra(FACE_KEY, faceUrl);
        starter.putExtra(TITLE_KEY, title);
        starter.putExtra(DATE_KEY, date);
        starter.putExtra(URL_KEY, url);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_project_qrcode;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        //参数
        if (savedInstanceState == null) {
            faceUrl = getIntent().getStringExtra(FACE_KEY);
            title = getIntent().getStringExtra(TITLE_KEY);
            date = getIntent().getStringExtra(DATE_KEY);
            url = getIntent().getStringExtra(URL_KEY);
        } else {
            faceUrl = savedInstanceState.getString(FACE_KEY);
            title = savedInstanceState.getString(TITLE_KEY);
            date = savedInstanceState.getString(DATE_KEY);
            url = savedInstanceState.getString(URL_KEY);
        }

        //显示数据
        AppUtils.loadImage(mApp, faceUrl ,mIvIcon);
        mTvTitle.setText(title);

        // With an empty date, the date view keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(date)) {
            mTvDate.setVisibility(View.VISIBLE);
            mTvDate.setText(date);
        }
        if (!TextUtils.isEmpty(url)) {
            // The code is drawn at 225 dp converted to pixels, with the app icon bitmap passed as
            // the logo.
            qrCodeBitmap = QrCodeUtils.createQrBitmapWithLogo(url,
                    ScreenUtils.getInstance(mApp).dpToPx(225),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
            // A null result leaves the code image view as the layout set it.
            if (qrCodeBitmap != null) {
                mIvCode.setImageBitmap(qrCodeBitmap);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FACE_KEY, faceUrl);
        outState.putString(TITLE_KEY, title);
        outState.putString(DATE_KEY, date);
        outState.putString(URL_KEY, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory, and clearing the field stops any later use of
        // the recycled bitmap.
        if (qrCodeBitmap != null) {
            qrCodeBitmap.recycle();
            qrCodeBitmap = null;
        }
    }
}
