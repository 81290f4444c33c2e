/*
 * Shows another user's profile using only the extras of the launching intent, with no network
 * calls of its own. onCreate inflates the layout, binds views with ButterKnife and then calls
 * init, which copies the name, remark, sex, city and introduction into the bound text views.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(UserInfoActivity.class);
    @Bind(R.id.user_info_tv_name)
    TextView tvName;
    @Bind(R.id.user_info_tv_remark)
    TextView tvRemark;
    @Bind(R.id.user_info_tv_sex)
    TextView tvSex;
    @Bind(R.id.user_info_tv_city)
    TextView tvCity;
    @Bind(R.id.user_info_tv_intro)
    TextView tvIntro;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_info);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        tvName.setText(intent.getStringExtra("user_name"));
        String remark = intent.getStringExtra("remark");
        // An empty or missing remark leaves the remark view with whatever text the layout gives
        // it, rather than blanking it.
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.setText(remark);
        }
        // Sex code mapping: "1" shows 男, "2" shows 女, and anything else, including a missing
        // extra, keeps the default 保密.
        String sex = "保密";
        String tag = intent.getStringExtra("sex");
        if (TextUtils.equals("1", tag)) {
            sex = "男";
        } else if (TextUtils.equals("2", tag)) {
            sex = "女";
        }
        tvSex.setText(sex);
        tvCity.setText(intent.getStringExtra("city"));
        tvIntro.setText(intent.getStringExtra("about"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) TAG);
    }
}
