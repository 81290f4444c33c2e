/*
 * Drives the splash screen (MainActivity) and HomeActivity under Robolectric against a local
 * AxcServer. It checks that a saved login posts a push registration before home opens, that no
 * login opens home at once with nothing posted, and that the version check shows an upgrade dialog
 * only when the server reports a newer version. The server is started once per class and its URL
 * reaches the app through a system property set before any screen opens. Tests share the server's
 * state, so those that inspect requests clear received first. The Screens rule restores any
 * scheduler handler a test swaps in.
 */
package com.lansano.app.android.aixinchou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.lansano.app.android.aixinchou.di.module.NetModule;
import com.lansano.app.android.aixinchou.ui.MainActivity;
import com.lansano.app.android.aixinchou.ui.home.HomeActivity;
import com.lansano.app.android.aixinchou.ui.home.UpgradeDialogFragment;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.AxcServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared with WebTest, which starts and stops it through startServer and stopServer below.
     */
    static AxcServer server;
    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AxcServer().start();
        // Set before any screen opens, so every request made in this class goes to this server.
        System.setProperty(NetModule.BASE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 30 seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked before each pass, so a condition already true returns without
        // idling. Otherwise each pass drains the main looper and sleeps 20 ms so background work
        // can post its results; after 30 s the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent startedActivity(Activity activity) {
        // Pops the next started intent, so a second call returns the following one, or null when
        // none is left; savedLoginOpensHomeOnceAfterTheRegistrationAnswer relies on this.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savedLoginRegistersPushThenOpensHome() throws Exception {
        // Earlier tests may have posted requests, so clearing makes index 0 below this test's
        // registration.
        server.received.clear();
        server.addMember("M100", "13800000000", "tester", "secret");
        AxcApplication app = AxcApplication.getInstance();
        PreferenceUtils.put(app, "member_id", "M100");
        PreferenceUtils.put(app, "registration_id", "REG-1");

        MainActivity splash = Screens.open(MainActivity.class);
        // The request arrives from a background thread, so the test polls until the server has
        // logged it.
        await(() -> !server.received("service/pushRegister").isEmpty());

        AxcServer.Request request = server.received("service/pushRegister").get(0);
        assertEquals("REG-1", request.params.get("device_token"));
        assertEquals("M100", request.params.get("member_code"));
        // The member record and the splash's finishing change asynchronously, so each is awaited
        // rather than asserted at once.
        await(() -> "REG-1".equals(server.members.get("M100").registrationId));
        await(splash::isFinishing);
        assertEquals(HomeActivity.class.getName(), startedActivity(splash).getComponent().getClassName());
    }

    /** A saved login opens home once, only after the push registration has been answered. */
    @Test
    public void savedLoginOpensHomeOnceAfterTheRegistrationAnswer() throws Exception {
        server.addMember("M100", "13800000000", "tester", "secret");
        AxcApplication app = AxcApplication.getInstance();
        PreferenceUtils.put(app, "member_id", "M100");
        PreferenceUtils.put(app, "registration_id", "REG-2");
        // With io work held by this scheduler, nothing on io runs until triggerActions, which lets
        // the test step the flow.
        TestScheduler io = new TestScheduler();
        // The Screens rule puts the schedulers back after the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);

        MainActivity splash = Screens.open(MainActivity.class);
        // After one round of io work and main-looper messages the test expects no started screen
        // and a splash still open.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedActivity(splash));
        assertFalse(splash.isFinishing());

        // The second round lets the registration answer through. The splash then finishes and
        // exactly one HomeActivity intent exists, because the next startedActivity call returns
        // null.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("REG-2", server.members.get("M100").registrationId);
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), startedActivity(splash).getComponent().getClassName());
        assertNull(startedActivity(splash));
    }

    @Test
    public void withoutLoginOpensHomeAndPostsNothing() throws Exception {
        // No member_id is stored in this test, so the splash takes the logged-out path. A single
        // idle is enough, because that path waits on no server answer.
        server.received.clear();
        MainActivity splash = Screens.open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeActivity.class.getName(), startedActivity(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(server.received("service/pushRegister").isEmpty());
    }

    /** Starts HomeActivity against the stand-in's version, runs the 5 s countdown at once. */
    static HomeActivity checkVersion(int latestVersion) throws Exception {
        server.received.clear();
        // The server answers the version check with these values. The app sends "1" as its version
        // (see newVersionShowsUpgradeDialog), so 2 is newer and 1 is equal.
        server.latestVersion = latestVersion;
        server.updateStatus = 1;
        server.versionRemark = "修复了一些问题";
        TestScheduler clock = new TestScheduler();
        // The Screens rule puts the schedulers back after the test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        HomeActivity home = Screens.open(HomeActivity.class);
        await(() -> !server.received("service/checkVersion").isEmpty());
        // Twenty-five one-second steps cover the 5 s countdown with margin. The sleep gives the
        // network answer time to land between steps, and each idle delivers what the step released
        // to the main thread.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    @Test
    public void newVersionShowsUpgradeDialog() throws Exception {
        HomeActivity home = checkVersion(2);

        // The upgrade dialog is added under the tag "HomeActivity".
        Fragment dialog = home.getFragmentManager().findFragmentByTag("HomeActivity");
        assertTrue(dialog instanceof UpgradeDialogFragment);
        assertEquals("1", server.received("service/checkVersion").get(0).params.get("version"));
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        HomeActivity home = checkVersion(1);

        assertNull(home.getFragmentManager().findFragmentByTag("HomeActivity"));
    }
}
