package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.LoginTest.tap;
import static com.lansano.app.android.aixinchou.LoginTest.text;
import static com.lansano.app.android.aixinchou.MessageTest.open;
import static com.lansano.app.android.aixinchou.MessageTest.tap;
import static com.lansano.app.android.aixinchou.StartTest.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.home.HomeActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.ui.send.SendOrEditProjectActivity;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.umeng.socialize.ShareAction;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.AxcServer;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * The same instance as StartTest.server, assigned only after StartTest.startServer has created
     * it.
     */
    static AxcServer server;
    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
        server = StartTest.server;
        // Page loads go to the same server as the API, so links in served pages resolve against
        // baseUrl.
        System.setProperty(Constants.WEB_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        StartTest.stopServer();
    }

    @Before
    public void logIn() {
        // Clearing first keeps P1 the only project, whatever earlier tests added.
        server.messages.projects.clear();
        server.messages.addProject("P1", "M1", "救救小明");
        server.addMember("M1", "13800000001", "小王", "secret");
        PreferenceUtils.put(AxcApplication.getInstance(), "member_id", "M1");
    }

    /** The WebView the app placed in a screen's refresh layout. */
    static WebView webView(View screen, int layout) {
        // Only direct children are searched, so a WebView nested deeper ends in the
        // AssertionError.
        ViewGroup group = (ViewGroup) screen.findViewById(layout);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) return (WebView) group.getChildAt(i);
        }
        throw new AssertionError("no web view");
    }

    static WebView webView(AxcWebViewActivity web) {
        return webView(web.getWindow().getDecorView(), R.id.axc_web_view_srl);
    }

    /**
     * Loads the page the WebView was sent to from the stand-in, as the browser engine would: its
     * clients hear the page start, its progress, its title and its end. Returns the page.
     */
    static String load(WebView view) throws Exception {
        ShadowWebView web = shadowOf(view);
        // The URL the app last passed to loadUrl is fetched over HTTP here, because the shadow
        // only records the URL.
        String url = web.getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // A page without a title element skips onReceivedTitle, leaving the screen's title
        // unchanged.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        // Callbacks come in the engine's order: started, progress 100, title, finished. The tests
        // then check the shown title and that the progress bar ends GONE.
        web.getWebViewClient().onPageStarted(view, url, null);
        web.getWebChromeClient().onProgressChanged(view, 100);
        if (title.find()) web.getWebChromeClient().onReceivedTitle(view, title.group(1));
        web.getWebViewClient().onPageFinished(view, url);
        return html;
    }

    /** A link of the page the user taps, as the WebView hands it to the app. */
    static boolean follow(WebView view, String url) {
        // True means the app took the link itself instead of letting the WebView load it. The idle
        // runs whatever it posted to the main thread.
        boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** A page's script calls the app's interface "android", on the WebView's bridge thread. */
    static void call(WebView view, String name, Object... args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        // Each public method with this name is invoked with the same args. A name with no match
        // invokes nothing, so tests check the method's effect instead.
        for (Method method : bridge.getClass().getMethods()) {
            if (!method.getName().equals(name)) continue;
            method.setAccessible(true);
            Throwable[] failed = new Throwable[1];
            // Pages call the interface off the main thread, and a thread named JavaBridge followed
            // by join does the same here, so the app's own hand-off to the main thread is
            // exercised. Any throwable, including an argument mismatch from invoke, is rethrown on
            // the test thread as an AssertionError.
            Thread page = new Thread(() -> {
                try {
                    method.invoke(bridge, args);
                } catch (Throwable t) {
                    failed[0] = t;
                }
            }, "JavaBridge");
            page.start();
            page.join();
            if (failed[0] != null) throw new AssertionError(failed[0]);
        }
        // Runs what the bridge methods posted to the main looper before the caller checks their
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AxcWebViewActivity webScreen(Activity from) {
        // Uses up the intent the given activity started last and opens the web screen from it.
        return Screens.open(AxcWebViewActivity.class, startedActivity(from));
    }

    /** The web view opened on a page, as the app's other screens open it. */
    static AxcWebViewActivity webScreen(String url) {
        // Goes through AxcWebViewActivity.start, so the intent is built the way the app builds it.
        return open(() -> AxcWebViewActivity.start(AxcApplication.getInstance(), url), AxcWebViewActivity.class);
    }

    @Test
    public void homeLinkOpensItsPageInTheWebView() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class);
        WebView homePage = webView(home.getWindow().getDecorView(), R.id.home_srl);
        assertEquals(server.baseUrl() + "axc_index.php", shadowOf(homePage).getLastLoadedUrl());

        // The href is relative, so baseUrl is prefixed to it below.
        Matcher link = Pattern.compile("href=\"([^\"]*)\">救救小明<").matcher(load(homePage));
        assertTrue(link.find());
        String url = server.baseUrl() + link.group(1);
        assertTrue(follow(homePage, url));

        AxcWebViewActivity web = webScreen(home);
        assertEquals(url, shadowOf(webView(web)).getLastLoadedUrl());
        load(webView(web));
        assertEquals("救救小明", text(web, R.id.axc_web_view_title));
        assertEquals(View.GONE, web.findViewById(R.id.axc_web_view_pb).getVisibility());
    }

    @Test
    public void helpButtonAndSendTabOpenTheirPages() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class);
        tap(home, R.id.home_tv_help);
        AxcWebViewActivity help = webScreen(home);
        load(webView(help));
        assertEquals("帮助中心", text(help, R.id.axc_web_view_title));

        // Index 3 of the bottom navigation bar's first child is tapped as the send tab. This path
        // depends on how the bar lays out its views.
        tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(0)).getChildAt(3));
        AxcWebViewActivity add = webScreen(home);
        assertEquals(server.baseUrl() + "add_forapp.html", shadowOf(webView(add)).getLastLoadedUrl());
        load(webView(add));
        assertEquals("发起求助", text(add, R.id.axc_web_view_title));
    }

    @Test
    public void projectPageOpensTheProjectAndSharesIt() throws Exception {
        AxcWebViewActivity web = webScreen(server.baseUrl() + "project?code=P1");

        call(webView(web), "viewProject", "P1");
        Intent detail = startedActivity(web);
        assertEquals(IllProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1", detail.getStringExtra("projectcode"));

        // Sharing P1 and then P2 checks that each share uses the link it was given, not the first
        // one.
        for (String code : new String[]{"P1", "P2"}) {
            String link = server.baseUrl() + "project?code=" + code;
            // The cast passes the String array as one argument rather than spreading it over the
            // varargs.
            call(webView(web), "shareAction", (Object) new String[]{"救救小明", "救救小明", "", link, "救救小明"});
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment share = (DialogFragment) web.getFragmentManager().findFragmentByTag("AxcWebViewActivity");
            share.getDialog().findViewById(R.id.share_dialog_tv_wb).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The shared text is the first array element followed by the link. The failure toast
            // is the expected outcome in this test.
            assertEquals("救救小明" + link, ShareAction.lastShared);
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void addPageOpensTheSendScreenAndCloses() throws Exception {
        AxcWebViewActivity web = webScreen(server.baseUrl() + "add_forapp.html");

        // Both bridge names must open SendOrEditProjectActivity with is_send set to true.
        for (String method : new String[]{"sendProject", "clickAction"}) {
            call(webView(web), method);
            Intent send = startedActivity(web);
            assertEquals(SendOrEditProjectActivity.class.getName(), send.getComponent().getClassName());
            assertTrue(send.getBooleanExtra("is_send", false));
        }
        // popToRoot finishes the screen, so a fresh one is opened before addProject is checked the
        // same way.
        call(webView(web), "popToRoot");
        assertTrue(web.isFinishing());
        web = webScreen(server.baseUrl() + "add_forapp.html");
        call(webView(web), "addProject");
        assertTrue(web.isFinishing());
    }

    @Test
    public void telLinkAsksBeforeDialling() throws Exception {
        AxcWebViewActivity web = webScreen(server.baseUrl() + "help");
        Matcher tel = Pattern.compile("href=\"(tel:[^\"]*)\"").matcher(load(webView(web)));
        assertTrue(tel.find());

        // The app takes the tel link but starts nothing until the confirm button of its dialog is
        // pressed.
        assertTrue(follow(webView(web), tel.group(1)));
        assertNull(startedActivity(web));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("拨打电话：4000000000", ((TextView) ask.findViewById(R.id.common_dialog_tv_content)).getText().toString());

        ask.findViewById(R.id.common_dialog_tv_determine).performClick();
        Intent dial = startedActivity(web);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void donationLinkCarriesTheLogin() throws Exception {
        AxcWebViewActivity web = webScreen(server.baseUrl() + "help");

        // The app appends source=app, further parameters and, last, member_code of the stored
        // login M1. Only the two ends are checked, because the test does not fix the middle.
        assertTrue(follow(webView(web), "https://donation-site.example/pay?id=P1"));
        String loaded = shadowOf(webView(web)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://donation-site.example/pay?id=P1&source=app&"));
        assertTrue(loaded, loaded.endsWith("&member_code=M1"));
    }

    @Test
    public void deepLinkOpensItsPage() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("axc://open?url=" + server.baseUrl() + "help"));
        Context app = AxcApplication.getInstance();
        view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        AxcWebViewActivity web = Screens.open(AxcWebViewActivity.class, view);
        assertEquals(server.baseUrl() + "help", shadowOf(webView(web)).getLastLoadedUrl());
        load(webView(web));
        assertEquals("帮助中心", text(web, R.id.axc_web_view_title));
    }
}
