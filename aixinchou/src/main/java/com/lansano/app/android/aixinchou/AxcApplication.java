package com.lansano.app.android.aixinchou;

import android.app.Application;
import android.widget.Toast;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.lansano.app.android.aixinchou.di.component.ActivityComponent;
import com.lansano.app.android.aixinchou.di.component.ActivityComponentImpl;
import com.lansano.app.android.aixinchou.di.component.AppComponentImpl;
import com.lansano.app.android.aixinchou.di.component.ModelComponent;
import com.lansano.app.android.aixinchou.di.module.NetModule;

/**
 * Holds the session: token is the member code, memberId the user name, and avatar, nickname,
 * address and email the expire, digest, nonceStr and clientId signing values (see BaseActivity).
 */
public class AxcApplication extends Application {
    private static AxcApplication instance;

    public String token;
    public String memberId;
    public String phone;
    public String avatar;
    public String nickname;
    public String address;
    public String email;
    public boolean ocrTokenValid;

    public static AxcApplication getInstance() {
        return instance;
    }

    public static void showToast(String text) {
        Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AndroidThreeTen.init(this);
        // Both components must exist before the first screen, whose constructor injects itself.
        ModelComponent.ModelComponentHolder.setComponent(
                AppComponentImpl.builder().setAppModule(new NetModule()).build());
        ActivityComponent.ActivityComponentHolder.setComponent(ActivityComponentImpl.create());
    }
}
