/*
 * Robolectric tests of password recovery by SMS code and by email, run against the stub server.
 * Each test seeds user 1001 with a phone and an email. codePage types that phone as the login name
 * and taps the forgot link, which must open VerifyAuthCodeActivity. The stub records the codes it
 * issues in smsCodes (keyed by phone) and mailCodes (keyed by address). The tests use these to
 * type the real code, or to check that no code was issued, and then assert on toasts, the next
 * started activity and the stored password.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.SignUpTest.toast;
import static com.lansano.app.android.manyoubang.SignUpTest.type;
import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.next;
import static com.lansano.app.android.manyoubang.StartTest.onlyRequest;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.my.LoginActivity;
import com.lansano.app.android.manyoubang.ui.my.RetrievePwdUseEmailActivity;
import com.lansano.app.android.manyoubang.ui.my.RetrieveUpdatePwdActivity;
import com.lansano.app.android.manyoubang.ui.my.VerifyAuthCodeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.MybServer;

@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
    /**
     * The seeded user's phone. unknownPhoneGetsNoCode uses a different number to get the
     * not-registered path.
     */
    static final String PHONE = "13900000000";
    MybServer.User user;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    @Before
    public void setUp() {
        server.reset();
        user = server.addUser("1001", "小李", "123456");
        // Phone and email are set on the stub user so that recovery by either route can find this
        // account.
        user.phone = PHONE;
        user.email = "li@example.com";
    }

    /** The login screen's forgotten password, with the phone typed as the name: the code page. */
    static Activity codePage(Activity login) throws Exception {
        type(login, R.id.login_edt_name, PHONE);
        login.findViewById(R.id.login_tv_forget).performClick();
        // next polls the looper until the login screen starts an activity. It fails if that
        // activity is not the code page.
        return next(login, VerifyAuthCodeActivity.class);
    }

    @Test
    public void smsRecoverySetsANewPasswordThatTheNextLoginAccepts() throws Exception {
        Activity login = LoginTest.loginScreen();
        Activity verify = codePage(login);
        // The code request ss11 must carry pp18 "2".
        assertEquals("2", onlyRequest("ss11").get("pp18"));

        // Types the code the stub issued for this phone, taken from smsCodes.
        type(verify, R.id.verify_auth_code_edt, server.smsCodes.get(PHONE));
        verify.findViewById(R.id.verify_auth_code_btn_next).performClick();
        Activity reset = next(verify, RetrieveUpdatePwdActivity.class);
        type(reset, R.id.login_edt_pwd, "654321");
        reset.findViewById(R.id.login_btn).performClick();

        // A successful reset returns to LoginActivity with the reset toast. The stub must hold the
        // new password.
        Activity again = next(reset, LoginActivity.class);
        assertEquals("密码已重置，请重新登录", toast());
        assertEquals("654321", user.password);
        // Logging in with the new password must reach HomeActivity, proving that the server
        // accepts it.
        LoginTest.login(again, "小李", "654321");
        next(again, HomeActivity.class);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Activity verify = codePage(LoginTest.loginScreen());
        String code = server.smsCodes.get(PHONE);
        // Builds a different four-digit code from the real one. For example, "0042" parses to 42,
        // becomes 43 and is formatted as "0043"; "9999" becomes 10000 % 10000 = 0, giving "0000".
        type(verify, R.id.verify_auth_code_edt, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        verify.findViewById(R.id.verify_auth_code_btn_next).performClick();

        assertEquals("验证码错误，请重新输入", toast());
        // A null start means the wrong code kept the user on the code page.
        assertNull(shadowOf(verify).getNextStartedActivity());
        // Idles first, so any request the click queued would already have reached the stub before
        // ss146 is checked as never sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("ss146").isEmpty());
    }

    @Test
    public void unknownPhoneGetsNoCode() throws Exception {
        Activity login = LoginTest.loginScreen();
        type(login, R.id.login_edt_name, "13700000000");
        login.findViewById(R.id.login_tv_forget).performClick();

        // The not-registered toast comes after the server's answer, so the test waits for it. No
        // screen is started and no SMS code is stored.
        await(() -> "该手机号未注册".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(server.smsCodes.isEmpty());
    }

    @Test
    public void emailRecoveryMailsACodeToAKnownAddressOnly() throws Exception {
        Activity login = LoginTest.loginScreen();
        login.findViewById(R.id.login_tv_email).performClick();
        Activity email = next(login, RetrievePwdUseEmailActivity.class);

        type(email, R.id.login_edt_email, "wang@example.com");
        email.findViewById(R.id.login_email_btn).performClick();
        // An unknown address gets the not-registered toast and the email screen stays open.
        await(() -> "该邮箱未注册".equals(toast()));
        assertFalse(email.isFinishing());

        type(email, R.id.login_edt_email, "li@example.com");
        email.findViewById(R.id.login_email_btn).performClick();
        // A known address finishes the screen. Exactly one mail code is recorded, for that address
        // only.
        await(email::isFinishing);
        assertEquals("重置密码的邮件已发送至li@example.com", toast());
        assertEquals(1, server.mailCodes.size());
        assertTrue(server.mailCodes.containsKey("li@example.com"));
    }
}
