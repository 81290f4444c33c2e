/*
 * Robolectric tests of login, SMS registration, phone binding and session expiry, and the static
 * screen helpers that other test classes reuse. next waits for the intent an activity started and
 * opens it; type and text set and read TextViews; tap and tapTab click and then idle the main
 * looper; awaitCaptcha and awaitMyTab poll through StartTest.await. The AxcServer is shared per
 * class, and each test clears its recorded requests and SMS codes first.
 */
package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.ui.home.HomeActivity;
import com.lansano.app.android.aixinchou.ui.login.BindPhoneActivity;
import com.lansano.app.android.aixinchou.ui.login.BindPhoneCodesActivity;
import com.lansano.app.android.aixinchou.ui.login.LoginActivity;
import com.lansano.app.android.aixinchou.ui.login.LoginCodesActivity;
import com.lansano.app.android.aixinchou.ui.login.LoginPwdActivity;
import com.lansano.app.android.aixinchou.ui.login.SettingsPwdActivity;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.AxcServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static AxcServer server;
    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
        server = StartTest.server;
    }

    @AfterClass
    public static void stopServer() {
        StartTest.stopServer();
    }

    @Before
    public void clear() {
        // Clearing first means that received(...).get(0) and the SMS-code checks in a test see
        // only that test's traffic.
        server.received.clear();
        server.login.smsCodes.clear();
    }

    /** Opens the screen the activity started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Activities often start the next screen only after a server reply, hence the wait; peek
        // does not take the intent, while getNextStartedActivity does, so a later call from the
        // same screen waits for a new start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is opened with the started intent itself, so its extras reach the new
        // activity.
        return Screens.open(type, intent);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the main looper run (ButterKnife takes the next tap only after that). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a bottom tab where a user touches it: the tab item's inflated body. */
    static void tapTab(HomeActivity home, int index) {
        // The bar's first child holds the tab items in order; the click goes to each item's
        // inflated child, because that view carries the listener.
        ViewGroup row = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(0);
        ((ViewGroup) row.getChildAt(index)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen draws the picture code the stand-in handed out. */
    static void awaitCaptcha(Activity a, int id) throws Exception {
        await(() -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /** The "my" tab tapped without a login; on the login screen the phone and the code shown. */
    static LoginActivity loginFromMyTab(HomeActivity home, String phone) throws Exception {
        tapTab(home, 2);
        LoginActivity login = next(home, LoginActivity.class);
        // The picture code must be shown before the server's captcha is typed, or the login check
        // compares it against a code not yet issued.
        awaitCaptcha(login, R.id.login_ver_code);
        type(login, R.id.login_edt_phone, phone);
        type(login, R.id.login_edt_code, StartTest.server.login.captcha);
        tap(login, R.id.login_rtv_login);
        return login;
    }

    static void awaitMyTab(HomeActivity home, String name) throws Exception {
        await(() -> name.equals(text(home, R.id.my_tv_name)));
    }

    @Test
    public void newPhoneRegistersBySmsAndOpensMyTab() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class);
        LoginActivity login = loginFromMyTab(home, "13912345678");

        LoginCodesActivity codes = next(login, LoginCodesActivity.class);
        await(() -> server.login.smsCodes.containsKey("13912345678"));
        // The countdown label and the disabled resend button show that the SMS was requested.
        await(() -> text(codes, R.id.login_codes_tv_second).equals("60秒后重发"));
        assertFalse(codes.findViewById(R.id.login_codes_tv_second).isEnabled());
        type(codes, R.id.login_codes_edt, server.login.smsCodes.get("13912345678"));
        tap(codes, R.id.login_codes_btn_login);

        SettingsPwdActivity pwd = next(codes, SettingsPwdActivity.class);
        type(pwd, R.id.login_settings_edt_pwd, "abc123");
        type(pwd, R.id.login_settings_edt_pwd_confirm, "abc123");
        tap(pwd, R.id.login_settings_btn_submit);

        // A new member gets a default name built from the last four digits: 13912345678 gives
        // 用户5678.
        awaitMyTab(home, "用户5678");
        assertEquals("(139****5678)", text(home, R.id.my_tv_phone));
        AxcServer.Member member = server.login.byMobile("13912345678");
        assertEquals("abc123", member.password);
        // The saved member_id preference is the code the server assigned to the new member.
        assertEquals(member.memberCode, PreferenceUtils.get(AxcApplication.getInstance(), "member_id", ""));
        assertTrue(pwd.isFinishing() && codes.isFinishing() && login.isFinishing());
    }

    @Test
    public void passwordLoginRefusesWrongPasswordThenOpensMyTab() throws Exception {
        server.addMember("M300", "13700000001", "老会员", "right");
        HomeActivity home = Screens.open(HomeActivity.class);
        LoginActivity login = loginFromMyTab(home, "13700000001");

        LoginPwdActivity pwd = next(login, LoginPwdActivity.class);
        type(pwd, R.id.login_pwd_edt, "wrong");
        tap(pwd, R.id.login_pwd_rtv_login);
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());
        // The token stays empty after the refused attempt and becomes M300 after the right one.
        assertEquals("", AxcApplication.getInstance().token);

        type(pwd, R.id.login_pwd_edt, "right");
        tap(pwd, R.id.login_pwd_rtv_login);
        awaitMyTab(home, "老会员");
        assertEquals("M300", AxcApplication.getInstance().token);
        // Index 1 is the second login request, which shows the wrong attempt also reached the
        // server.
        assertEquals("right", server.received("service/login").get(1).params.get("password"));
        assertTrue(pwd.isFinishing() && login.isFinishing());
    }

    @Test
    public void emptyPhoneAndWrongCaptchaAreRefused() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class);
        awaitCaptcha(login, R.id.login_ver_code);
        tap(login, R.id.login_rtv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_edt_phone, "13912345678");
        // The typed code always differs from the server's captcha: if the captcha is "0000",
        // "0001" is used instead.
        type(login, R.id.login_edt_code, server.login.captcha.equals("0000") ? "0001" : "0000");
        tap(login, R.id.login_rtv_login);
        await(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A single mobile/first request shows that the empty phone was refused before any request
        // was sent.
        assertEquals(1, server.received("service/mobile/first").size());
        assertNull(shadowOf(login).getNextStartedActivity());

        BindPhoneActivity bind = Screens.open(BindPhoneActivity.class);
        awaitCaptcha(bind, R.id.bind_phone_ver_code);
        type(bind, R.id.bind_phone_edt_phone, "13912345678");
        type(bind, R.id.bind_phone_edt_code, "x");
        tap(bind, R.id.bind_phone_rtv_next);
        // A one-character code is refused on the device, and no next screen is started.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void signInWithoutPlatformAppsSaysSo() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class);
        tap(login, R.id.login_tv_wx);
        // Without the platform apps installed, the first two buttons say so, and the third reports
        // that authorization failed.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.login_tv_qq);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.login_tv_wb);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindsPhoneWithSmsCode() throws Exception {
        // A member with no mobile, made current through the member_id preference so that binding
        // acts for M400.
        server.addMember("M400", null, "无手机", "pw");
        PreferenceUtils.put(AxcApplication.getInstance(), "member_id", "M400");
        BindPhoneActivity bind = Screens.open(BindPhoneActivity.class);
        awaitCaptcha(bind, R.id.bind_phone_ver_code);
        type(bind, R.id.bind_phone_edt_phone, "15800000002");
        type(bind, R.id.bind_phone_edt_code, server.login.captcha);
        tap(bind, R.id.bind_phone_rtv_next);

        BindPhoneCodesActivity codes = next(bind, BindPhoneCodesActivity.class);
        assertEquals("15800000002", text(codes, R.id.bind_phone_codes_tv_number));
        await(() -> server.login.smsCodes.containsKey("15800000002"));
        type(codes, R.id.bind_phone_codes_edt, server.login.smsCodes.get("15800000002"));
        tap(codes, R.id.bind_phone_codes_rtv_bind);

        // Binding closes both the SMS screen and the phone screen, and updates both the server
        // record and the app's phone.
        await(() -> codes.isFinishing() && bind.isFinishing());
        assertEquals("15800000002", server.members.get("M400").mobile);
        assertEquals("15800000002", AxcApplication.getInstance().phone);
        assertEquals("M400", server.received("custom/bindMobile").get(0).params.get("member_code"));
    }

    @Test
    public void expiredLoginOpensLoginScreen() throws Exception {
        // A member id the server does not know; opening tab 1 sends a message request for it,
        // which returns the user to the login screen with the expiry toast.
        PreferenceUtils.put(AxcApplication.getInstance(), "member_id", "GONE");
        HomeActivity home = Screens.open(HomeActivity.class);
        tapTab(home, 1);

        next(home, LoginActivity.class);
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("GONE", server.received("custom/message").get(0).params.get("member_code"));
    }
}
