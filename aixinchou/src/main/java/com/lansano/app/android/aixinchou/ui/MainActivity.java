/*
 * Launch screen that routes to the home screen, first reporting the push registration id when a
 * member id is stored. onCreated sets the analytics options, then reads member_id. With no member
 * id it goes straight home. Otherwise it takes the saved or freshly fetched push id and uploads it
 * with auth parameters. Each branch, on success or failure, ends in goHome, which copies the city
 * database into place, starts HomeActivity and finishes this screen.
 */
package com.lansano.app.android.aixinchou.ui;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.Constants;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.home.HomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.main;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Analytics debug mode and per-activity duration tracking are turned off, and encryption
        // is turned on, each time this screen is created.
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.enableEncrypt(true);

        // just takes a value already read on the calling thread, so subscribeOn moves only the
        // emission. filter drops an empty id and defaultIfEmpty puts "" back, so exactly one value
        // arrives. For example, member_id "" is filtered out, "" is emitted, and the subscriber
        // calls goHome.
        Observable.just((String) PreferenceUtils.get(mApp, "member_id", ""))
                .filter(id -> !TextUtils.isEmpty(id))
                .defaultIfEmpty("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    if (TextUtils.isEmpty(id)) {
                        goHome();
                        return;
                    }
                    // A saved push id is preferred, and JPush is asked only when none is stored;
                    // if that also returns empty, nothing is uploaded.
                    String registrationId = (String) PreferenceUtils.get(mApp, "registration_id", "");
                    if (TextUtils.isEmpty(registrationId)) {
                        registrationId = JPushInterface.getRegistrationID(mApp);
                    }
                    if (!TextUtils.isEmpty(registrationId)) {
                        uploadRegistrationId(registrationId);
                    } else {
                        goHome();
                    }
                },
                        throwable -> goHome());
    }

    private void goHome() {
        // Copies the bundled city database to the path Constants.getCityDbPath builds under the
        // app's databases directory, before HomeActivity can open it.
        AppUtils.copyRawResource(mApp, Constants.getCityDbPath(getApplicationContext()), R.raw.city_v1);
        HomeActivity.start(this);
        finish();
        // Called after finish, so this screen leaves with a fade instead of the default
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void uploadRegistrationId(final String registrationId) {
        Map<String, String> map = new ArrayMap<>();
        // Auth parameters are filled in first, then the device id and push id are added as
        // device_uuid and device_token.
        AppUtils.fillAuthParams(map, mApp);
        map.put("device_uuid", JPushInterface.getUdid(mApp));
        map.put("device_token", registrationId);

        // Bound to DESTROY, so if the activity is destroyed before the reply arrives, neither
        // callback runs and goHome is not reached from here.
        mDataLayer.getApi().pushRegister(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseModel model) -> {
                    // Only an mErrorCode of 0 saves the id. A later launch then reads it from
                    // preferences instead of asking JPush, though it still uploads it. A server
                    // error is only logged.
                    if (model.mErrorCode == 0) {
                        PreferenceUtils.put(mApp, "registration_id", registrationId);
                    } else {
                        AppUtils.log(model.mError);
                    }
                    goHome();
                }, (Throwable e) -> {
                    // A network or parsing failure still goes home, and the id stays unsaved, so
                    // the next launch asks JPush again.
                    goHome();
                    AppUtils.log("send registrationId error" + e.toString());
                });


    }

}
