/*
 * Welcome screen: a view pager pages through four full-screen guide images loaded with Picasso,
 * and two buttons send the user on to login or sign-up. Which screen each button opens depends on
 * the login and guide status strings kept by the application object.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.my.LoginActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpSelectDiseaseActivity;
import com.lansano.app.android.manyoubang.ui.my.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页：用户指南和登录、注册入口
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Drawable ids for the guide pages, shown in this order, one ImageView per entry.
     */
    private int[] guideImages = new int[]{
            R.drawable.welcome_page_one,
            R.drawable.welcome_page_two,
            R.drawable.welcome_page_three,
            R.drawable.welcome_page_four
    };
    @Bind(R.id.welcome_view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_welcome);
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void init() {
        List<View> views = new ArrayList<View>();
        // Each page is an ImageView that fills the pager and stretches its image (FIT_XY), so the
        // aspect ratio is not kept.
        for (int resId : guideImages) {
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Picasso is given the application context, so image loads are not tied to this
            // activity's lifetime.
            Picasso.with(mApplication).load(resId).into(iv);
            views.add(iv);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(adapter);

    }

    @OnClick(R.id.welcome_tv_login)
    public void onLoginClick(View view) {
        // Opens LoginActivity only when getIsLogin returns exactly "0"; any other value, null
        // included, opens SignUpSelectDiseaseActivity.
        if (TextUtils.equals("0", mApplication.getIsLogin())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, SignUpSelectDiseaseActivity.class));
        }
    }

    @OnClick(R.id.welcome_tv_sign_up)
    public void onSignUpClick(View view) {
        // Opens SignUpActivity when getIsLogin is "0" or getGuideStatus is "1"; otherwise opens
        // SignUpSelectDiseaseActivity.
        if (TextUtils.equals("0", mApplication.getIsLogin())
                || TextUtils.equals("1", mApplication.getGuideStatus())) {
            startActivity(new Intent(this, SignUpActivity.class));
        } else {
            startActivity(new Intent(this, SignUpSelectDiseaseActivity.class));
        }
    }
}
