/*
 * Robolectric tests of the login screen reached on a first start. Each test walks from the
 * launcher activity through the welcome screen to the login screen, fills in the name and password
 * fields and clicks the login button. A shared stub server answers the login request; it is
 * started once per class and reset before every test with the single account 1001. The tests check
 * three outcomes: a correct password leads to the home screen, with the request's fields and the
 * stored user row; a wrong password keeps the screen open and shows the server's message as a
 * toast; a blank name or password never reaches the server.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.next;
import static com.lansano.app.android.manyoubang.StartTest.onlyRequest;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static com.lansano.app.android.manyoubang.StartTest.userRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.WelcomeActivity;
import com.lansano.app.android.manyoubang.ui.my.LoginActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is StartTest's static field, so it is started once here and setUp only clears
        // its contents between tests.
        StartTest.startServer();
    }

    @Before
    public void setUp() {
        // Reset runs before addUser, so the one account each test logs in with is added to a
        // cleared server.
        server.reset();
        server.addUser("1001", "小李", "123456");
    }

    /** A first start, then the welcome screen's login. */
    static Activity loginScreen() throws Exception {
        // A fresh MainActivity on a first start must lead to the welcome screen, and clicking its
        // login text must lead from there to LoginActivity.
        Activity welcome = next(Robolectric.buildActivity(MainActivity.class).setup().get(), WelcomeActivity.class);
        welcome.findViewById(R.id.welcome_tv_login).performClick();
        return next(welcome, LoginActivity.class);
    }

    /**
     * Types both fields and clicks the button without waiting, so each caller checks the outcome
     * itself, by awaiting a condition or idling the main looper.
     */
    static void login(Activity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.login_edt_name)).setText(name);
        ((EditText) screen.findViewById(R.id.login_edt_pwd)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void welcomeLoginOpensHome() throws Exception {
        Activity screen = loginScreen();
        login(screen, "小李", "123456");

        next(screen, HomeActivity.class);
        // onlyRequest yields the single ss57 request the server recorded; pp44 and pp45 must carry
        // the typed name and password unchanged.
        Map<String, String> request = onlyRequest("ss57");
        assertEquals("小李", request.get("pp44"));
        assertEquals("123456", request.get("pp45"));
        // The row is compared as a list so that a mismatch prints every column; it must hold the
        // logged-in user's id and name between a leading 0 and a trailing 1.
        assertEquals(Arrays.asList("0", "1001", "小李", "1"), Arrays.asList(userRow()));
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() throws Exception {
        Activity screen = loginScreen();
        login(screen, "小李", "000000");

        // The toast follows the server's answer, which arrives asynchronously, so the test polls
        // with await rather than reading the toast at once.
        StartTest.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login starts no activity and leaves the login screen open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyNameOrPasswordIsNotSent() throws Exception {
        Activity screen = loginScreen();
        login(screen, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // A password made only of a space is refused the same way as an empty name.
        login(screen, "小李", " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Idling first runs any queued work, so a request that had been posted would already be
        // recorded when the empty check runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("ss57").isEmpty());
    }
}
