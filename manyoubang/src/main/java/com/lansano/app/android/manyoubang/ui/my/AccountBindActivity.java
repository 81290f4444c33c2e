/*
 * Shows which accounts are linked to the signed-in user and starts linking for each kind. onCreate
 * sets the layout and binds the views. init then sets up the Umeng social service and posts a
 * status request whose result goes to its listeners. Phone and email clicks open their own
 * screens. Sina and QQ clicks go through bindPlatform, which swaps the service's SSO handler and
 * runs OAuth with a listener carrying the platform and a type code. bindAccount posts the link
 * request, and every request is queued under TAG so onDestroy can cancel whatever is still
 * pending.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class AccountBindActivity extends GestureActivity {

    private static final String TAG = LogUtils.makeLogTag(AccountBindActivity.class);
    /**
     * Type codes sent as the type parameter of the link request. The click handlers pass them
     * through bindPlatform to the auth listener.
     */
    private static final String TYPE_WECHAT = "2";
    private static final String TYPE_SINA = "1";
    private static final String TYPE_QQ = "0";
    @Bind(R.id.account_bind_tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.account_bind_tv_qq_number)
    TextView tvQQNumber;
    @Bind(R.id.account_bind_tv_wb_number)
    TextView tvWbNumber;
    @Bind(R.id.account_bind_tv_wx_number)
    TextView tvWXNumber;
    @Bind(R.id.account_bind_tv_email_number)
    TextView tvEmailNumber;
    /**
     * Shared by init, bindPlatform and authorizePlatform. bindPlatform replaces its SSO handler on
     * each call, so the handler in place belongs to whichever platform was tapped last.
     */
    private UMSocialService shareController;
    /**
     * Package-private and never assigned in this class. bindAccount sends whatever values they
     * hold at call time.
     */
    String nickname,openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_bind);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // Must run before any click handler, since bindPlatform and authorizePlatform dereference
        // shareController.
        shareController = UMServiceFactory.getUMSocialService("com.umeng.share");
        shareController.getConfig().setSsoHandler(new SinaSsoHandler());
        loadBindStatus();
    }
    /**
     * Posts the user id, password and access key to the status endpoint, whose URL is string
     * resources appended to ApiConfig.BASE_URL. The response goes to LoadBindStatusSuccessListener
     * or LoadBindStatusErrorListener, each built with this activity.
     */
    void loadBindStatus() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss131)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getUserId());
        params.put(getString(R.string.pp43), mApplication.getPassword());
        params.put(getString(R.string.pp45), mApplication.getAccessKey());
        PostRequest request = new PostRequest(url, params, new LoadBindStatusSuccessListener(this), new LoadBindStatusErrorListener(this));
        // Tagged with TAG so that cancelAll in onDestroy drops the request if the screen closes
        // first.
        mApplication.addToRequestQueue(request, TAG);
    }

    @OnClick(R.id.account_bind_tv_phone)
    public void onPhoneClick(View v) {
        // The displayed phone number picks the route. Empty text opens BindPhoneActivity with type
        // "bind". Any non-empty text opens BindPhoneSuccessActivity with that text as
        // phone_number.
        String phoneNumber = tvPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(AccountBindActivity.this, BindPhoneActivity.class);
            intent.putExtra("type", "bind");
            startActivity(intent);
        } else {
            Intent intent = new Intent(AccountBindActivity.this, BindPhoneSuccessActivity.class);
            intent.putExtra("phone_number", phoneNumber);
            startActivity(intent);
        }
    }

    @OnClick(R.id.account_bind_tv_wb)
    public void onWBClick(View v) {
        bindPlatform(SHARE_MEDIA.SINA, new SinaSsoHandler(),TYPE_SINA);
    }

    @OnClick(R.id.account_bind_tv_qq)
    public void onQQClick(View v) {
        bindPlatform(SHARE_MEDIA.QZONE, new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"),TYPE_QQ);
    }

    @OnClick(R.id.account_bind_tv_wx)
    public void onWXClick(View v) {
    }

    @OnClick(R.id.account_bind_tv_email)
    public void onEmailClick(View v) {
        Intent intent = new Intent(AccountBindActivity.this, BindEmailActivity.class);
        startActivity(intent);
    }


    /**
     * Installs the given SSO handler before starting OAuth, so the verify call runs with the
     * tapped platform's handler. The listener receives the activity, the platform and the type
     * code.
     */
    private void bindPlatform(SHARE_MEDIA platform, UMSsoHandler handler,String type) {
        shareController.getConfig().setSsoHandler(handler);
        shareController.doOauthVerify(AccountBindActivity.this, platform, new SinaAuthListener(this,platform,type));
    }

    void authorizePlatform(SHARE_MEDIA platform,String type){
        shareController.doOauthVerify(this, platform, new QZoneAuthListener(this,type));
    }



    /**
     * Sends the same three credentials as loadBindStatus, plus userId, the openId and nickname
     * fields, and the type code, to a different endpoint. The result goes to the BindAccount
     * listeners.
     */
    void bindAccount(String type,String userId){
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss132)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getUserId());
        params.put(getString(R.string.pp43), mApplication.getPassword());
        params.put(getString(R.string.pp45), mApplication.getAccessKey());
        params.put(getString(R.string.pp111), userId);
        params.put(getString(R.string.pp3), openId);
        params.put(getString(R.string.pp5), nickname);
        params.put(getString(R.string.pp44), type);
        PostRequest request = new PostRequest(url, params, new BindAccountSuccessListener(this), new BindAccountErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued under TAG, which covers both the status request and the link
        // request.
        mApplication.cancelAll(TAG);
    }



}
