/*
 * Robolectric tests of push binding and notification taps, run against the stub server that
 * StartTest starts once per class. Each test resets the server and seeds user 1001, which
 * saveLogin stores as the logged-in user, and user 1002. Binding is checked by reading the last
 * ss149 request the server recorded. A notification tap goes through
 * PushManager.notificationClicked; tapNotification then idles the main looper, asserts which
 * activity was started, and opens it through Screens, whose rule closes it after the test.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.FindTest.lastRequest;
import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static com.lansano.app.android.manyoubang.StartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.WelcomeActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.MybFeedRoutes;
import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * User 1001, seeded again in each setUp. The binding test compares its pushChannel with the
     * channel the app sent.
     */
    MybServer.User me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // Clears users and recorded requests first, so nothing from a previous test is seen by the
        // lastRequest and received checks.
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        server.addUser("1002", "老张", "111111");
    }

    void saveLogin() throws Exception {
        // With saved credentials, MainActivity leads to HomeActivity, as in the binding test.
        // Without them it leads to WelcomeActivity, as in firstStartSendsNoBinding.
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
    }

    /** The user taps a notification (the app not running): the screen it opens, opened. */
    static Activity tapNotification(String customContent, Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.notificationClicked(app, "慢友帮", "你有新消息", customContent);
        // Runs whatever the click queued on the main looper, so the started intent is recorded
        // before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Screens.open(expected, started);
    }

    @Test
    public void bindSendsTheChannelIdOfTheLoggedInUser() throws Exception {
        saveLogin();
        Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        Map<String, String> binding = lastRequest("ss149");
        // pp43 must be the logged-in id and pp115 a non-empty channel, equal to the one the stub
        // stored for that user.
        assertEquals("1001", binding.get("pp43"));
        assertTrue(binding.get("pp115").length() > 0);
        assertEquals(binding.get("pp115"), me.pushChannel);
    }

    @Test
    public void firstStartSendsNoBinding() throws Exception {
        Screens.next(Screens.open(MainActivity.class, null), WelcomeActivity.class);
        // With no saved login, the start stops at WelcomeActivity and no ss149 request is
        // recorded.
        assertTrue(server.received("ss149").isEmpty());
    }

    @Test
    public void clickedTopicNotificationOpensTheTopic() throws Exception {
        saveLogin();
        MybFeedRoutes.Topic topic = MybFeedRoutes.addTopic(server, "1002", "1", "", "老张的新动态");
        // The custom content holds a topicid and topictype "11"; with these, the tap must start
        // TopicDetailActivity for that topic.
        Activity detail = tapNotification("{\"topicid\":\"" + topic.id + "\",\"topictype\":\"11\"}", TopicDetailActivity.class);
        // The tap happens with the app not running, yet the saved login must still be in effect.
        assertEquals("1001", MYBApplication.getInstance().getUserId());
        await(() -> shows(detail.getWindow().getDecorView(), "老张的新动态"));
    }

    @Test
    public void clickedUserNotificationOpensTheHomepage() throws Exception {
        saveLogin();
        // Makes 1002 a doctor, so the homepage must show the doctor drawable next to the name.
        server.userById("1002").doctor = true;
        Activity page = tapNotification("{\"objectid\":\"1002\",\"objecttype\":\"3\"}", HomepageActivity.class);
        // The ss36 load request sends the viewed user as pp83 and the viewer as pp43.
        Map<String, String> load = lastRequest("ss36");
        assertEquals("1002", load.get("pp83"));
        assertEquals("1001", load.get("pp43"));
        await(() -> shows(page.getWindow().getDecorView(), "老张"));
        android.widget.TextView name = (android.widget.TextView) page.findViewById(R.id.my_homepage_tv_name);
        // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left, top,
        // right, bottom).
        assertEquals(R.drawable.home_page_doctor, shadowOf(name.getCompoundDrawables()[2]).getCreatedFromResId());
    }
}
