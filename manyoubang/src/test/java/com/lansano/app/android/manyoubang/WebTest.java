/*
 * Robolectric tests of MybWebViewActivity, the app's web view screen. The fake server is started
 * once per class; before each test it is reset and given two users, and user 1001 is saved as the
 * app's login. Each test opens the activity, either from a VIEW deep link or with a "url" extra,
 * and waits until the WebView shadow reports the page loaded. It then calls the activity's
 * WebViewClient or WebChromeClient directly, as the WebView would, and checks requests, dialogs
 * and started activities.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.FindTest.lastRequest;
import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static com.lansano.app.android.manyoubang.StartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lansano.app.android.manyoubang.ui.MybWebViewActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.MybFeedRoutes;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Serves as both the deep link and the URL the page should end at; it is compared verbatim
     * with the WebView's last loaded URL.
     */
    static final String PAGE = "https://www.example.org/news?id=1";
    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is static and shared by all tests in the class, so it is started once here
        // and only reset per test.
        StartTest.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // Reset first so lastRequest and stored topics come only from the current test; users must
        // be added again after it.
        server.reset();
        server.addUser("1001", "小李", "123456");
        server.addUser("1002", "老张", "111111");
        // Uses the same id, name and password as the first server user, so the app's session
        // matches an account the server knows.
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), "1001", "小李", "123456");
    }

    static WebView webView(MybWebViewActivity web) {
        // The WebView is found as child 0 of the container, not by id; this cast relies on the
        // activity adding it first.
        return (WebView) ((ViewGroup) web.findViewById(R.id.myb_web_view_container)).getChildAt(0);
    }

    /** The web view as the app opens it for a link (the "url" extra), once the page is loaded. */
    static MybWebViewActivity open(String url) throws InterruptedException {
        MybWebViewActivity web = Screens.open(MybWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MybWebViewActivity.class).putExtra("url", url));
        // open returns only after the page has loaded, so follow always works against a page that
        // has been loaded.
        await(() -> url.equals(shadowOf(webView(web)).getLastLoadedUrl()));
        return web;
    }

    /** The page's link tapped: whether the app takes it over. */
    static boolean follow(MybWebViewActivity web, String link) {
        // A true result means the app handled the link itself instead of letting the WebView load
        // it.
        boolean taken = shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), link);
        // Running the main looper's pending tasks lets dialogs or activity starts posted while
        // handling the link happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    @Test
    public void deepLinkIsResolvedThroughTheServerAndLoaded() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE));
        Context app = RuntimeEnvironment.getApplication();
        // Resolving through the package manager makes this test depend on the manifest's intent
        // filter; if no activity claims the URL, resolveActivity gives null and this line throws.
        view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        MybWebViewActivity web = Screens.open(MybWebViewActivity.class, view);
        assertTrue(web.isProgressDialogShowing());
        // The link is sent in request ss139 under pp114, along with the app's access key as ak.
        assertEquals(PAGE, lastRequest("ss139").get("pp114"));
        assertEquals(MYBApplication.getInstance().getAccessKey(), lastRequest("ss139").get("ak"));
        await(() -> PAGE.equals(shadowOf(webView(web)).getLastLoadedUrl()));

        // A progress of 80 is enough for the chrome client to hide the dialog.
        shadowOf(webView(web)).getWebChromeClient().onProgressChanged(webView(web), 80);
        assertFalse(web.isProgressDialogShowing());
    }

    @Test
    public void telLinkAsksBeforeCalling() throws Exception {
        MybWebViewActivity web = open(PAGE);
        assertTrue(follow(web, "tel:4000000000"));
        // Nothing may start before the user confirms the call in the dialog.
        assertNull(shadowOf(web).getNextStartedActivity());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话：4000000000", shadowOf(ask).getTitle().toString());

        Screens.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(web).getNextStartedActivity();
        // Confirming opens the dialer with the number (ACTION_DIAL) rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void forumLinkOpensItsTopic() throws Exception {
        MybFeedRoutes.Topic topic = MybFeedRoutes.addTopic(server, "1002", "1", "", "论坛里的帖子");
        MybWebViewActivity web = open(PAGE);
        // The postid value is the id of the topic added above, so the opened screen can be checked
        // against it.
        assertTrue(follow(web, "http://bbs.forum.example/view?postid=" + topic.id));
        assertTrue(web.isFinishing());
        TopicDetailActivity detail = (TopicDetailActivity) Screens.next(web, TopicDetailActivity.class);
        assertEquals(topic.id, detail.getIntent().getStringExtra("topic_id"));
        // The topic text comes from the server, so the test waits for it to appear in the detail
        // screen.
        await(() -> shows(detail.getWindow().getDecorView(), "论坛里的帖子"));
    }
}
