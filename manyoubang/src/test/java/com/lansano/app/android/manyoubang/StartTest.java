/*
 * Shared harness for the app's Robolectric tests, plus tests of the start-up path. startServer
 * points the app at the shared stub server through system properties, and each test resets it.
 * await polls a condition while idling the main looper; next builds on it to catch and launch the
 * activity a screen starts. onlyRequest waits for a single server request and returns its params,
 * userRow reads the one row of the local user table, and shows searches a view tree for visible
 * text. The tests cover the first start, a saved login, the guide and a refused relogin.
 */
package com.lansano.app.android.manyoubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ui.FindFragment;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.MsgFragment;
import com.lansano.app.android.manyoubang.ui.DynamicFragment;
import com.lansano.app.android.manyoubang.ui.MybGuideActivity;
import com.lansano.app.android.manyoubang.ui.MyFragment;
import com.lansano.app.android.manyoubang.ui.WelcomeActivity;
import com.lansano.app.android.manyoubang.ui.helper.HelperFragment;
import com.lansano.app.android.manyoubang.ui.my.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Static, so other test classes import it; set once per class by startServer.
     */
    static MybServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MybServer.shared();
        // The app reads these properties through ApiConfig, pointing it at the stub's base URL and
        // chat address.
        System.setProperty(ApiConfig.SERVER_SETTING, server.baseUrl());
        System.setProperty(ApiConfig.CHAT_SETTING, server.chat.address());
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30000 ms from now; each pass idles the main looper, then sleeps 10 ms so
        // other threads can progress, and fails with "timed out" once the deadline passes.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the screen that the activity starts (its clock running on), and starts it as Android would. */
    static Activity next(Activity activity, Class<? extends Activity> expected) throws Exception {
        // A one-element array lets the lambda keep the intent it pops, since captured locals must
        // be effectively final.
        Intent[] started = new Intent[1];
        await(() -> {
            // Each poll advances the looper clock by 100 ms, so delayed posts, such as the splash
            // countdown, come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // Builds the expected activity with the started intent and runs its full setup, so its
        // extras reach it.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    static Map<String, String> onlyRequest(String endpoint) throws InterruptedException {
        // Waits for at least one request, then requires exactly one; a second request to the
        // endpoint fails the test.
        await(() -> !server.received(endpoint).isEmpty());
        List<MybServer.Request> requests = server.received(endpoint);
        assertEquals(1, requests.size());
        return requests.get(0).params;
    }

    static String[] userRow() {
        // Opens the app's user database at its real path; fails unless the user table has exactly
        // one row.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ApiConfig.getUserDbPath(RuntimeEnvironment.getApplication()), null, 0);
        try (Cursor c = db.rawQuery("SELECT mid, userid, username, islogin FROM user", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)};
        } finally {
            db.close();
        }
    }

    /** A saved login of a user the server knows, up to the home screen. */
    static HomeActivity startWithSavedLogin(MybServer.User user) throws Exception {
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), user.userid, user.username, user.password);
        return (HomeActivity) next(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeActivity.class);
    }

    static boolean shows(View view, String text) {
        // A TextView matches only when it is shown, meaning visible with visible ancestors, and
        // its text equals exactly; other views that are not groups never match.
        if (view instanceof TextView) return view.isShown() && text.contentEquals(((TextView) view).getText());
        if (!(view instanceof ViewGroup)) return false;
        // Searches children depth first and stops at the first match.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void firstStartInsertsDefaultUserThenOpensWelcomeAfterCountdown() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> splash.readyToNavigate);
        // Even when ready, the splash has started nothing, so the switch waits on the countdown
        // that next advances.
        assertNull(shadowOf(splash).getNextStartedActivity());

        next(splash, WelcomeActivity.class);
        assertTrue(splash.isFinishing());
        // A first start inserts a default row with mid "0", userid "0", an empty name and islogin
        // "0".
        assertEquals(Arrays.asList("0", "0", "", "0"), Arrays.asList(userRow()));
        // With no saved login, no ss57 request is made.
        assertTrue(server.received("ss57").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, for the badge's count
    public void savedLoginLogsInAgainThenOpensHomeWithFiveTabs() throws Exception {
        MybServer.User user = server.addUser("1001", "小李", "123456");
        user.unreadMessages = 5;
        HomeActivity home = startWithSavedLogin(user);

        Map<String, String> login = onlyRequest("ss57");
        assertEquals("小李", login.get("pp44"));
        assertEquals("123456", login.get("pp45"));
        // The indicator has exactly five children, one per tab, and each label is checked below.
        assertEquals(5, ((ViewGroup) home.findViewById(R.id.home_indicator)).getChildCount());
        for (String word : new String[] {"动态", "消息", "助手", "发现", "我的"}) {
            assertTrue(word, shows(home.findViewById(R.id.home_indicator), word));
        }
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) tabs.add(tab.getClass());
        assertEquals(Arrays.asList(DynamicFragment.class, MsgFragment.class, HelperFragment.class,
                FindFragment.class, MyFragment.class), tabs);
        // After login, home sends one ss46 request with the user's id in pp43.
        assertEquals("1001", onlyRequest("ss46").get("pp43"));
        await(() -> shows(home.findViewById(R.id.home_indicator), "5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The badge is the second child of the first child of the second tab, 消息.
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(1)).getChildAt(0)).getChildAt(1);
        badge.measure(0, 0); // the size the count asks for, unbounded
        // Fails if the badge's laid-out size is smaller than what its text needs.
        assertTrue("count cut", badge.getMeasuredWidth() <= badge.getWidth() && badge.getMeasuredHeight() <= badge.getHeight());
    }

    @Test
    public void guideOpensOnFirstHomeOnly() throws Exception {
        Activity guide = next(startWithSavedLogin(server.addUser("1001", "小李", "123456")), MybGuideActivity.class);
        // Three taps on the guide's button finish it.
        for (int i = 0; i < 3; i++) {
            Screens.tap(guide.findViewById(R.id.myb_guide_is));
        }
        assertTrue(guide.isFinishing());

        // A second home, built directly, starts no guide, since the first home already showed it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void refusedReloginOpensLoginWithServerMessage() throws Exception {
        server.addUser("1001", "小李", "654321");
        // The saved password differs from the server's, so the relogin is refused.
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), "1001", "小李", "123456");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

        next(splash, LoginActivity.class);
        // The login screen shows the server's refusal message as a toast.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
