/*
 * Exercises the home screen's message tab and the comment screens under Robolectric, against the
 * shared stub server. Each test seeds projects, comments and system messages into the server's
 * message store, opens a screen, drives it with touch events, and checks the rows shown and the
 * requests the server received. logIn resets the store and signs M1 in before every test, and
 * ManageTest calls it too. The static helpers texts, tap, next and list are shared with other test
 * classes. list() and await wait for asynchronous loads instead of reading views at once.
 */
package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.StartTest.await;
import static com.lansano.app.android.aixinchou.StartTest.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import com.lansano.app.android.aixinchou.ui.home.HomeActivity;
import com.lansano.app.android.aixinchou.ui.login.LoginActivity;
import com.lansano.app.android.aixinchou.ui.message.CommentActivity;
import com.lansano.app.android.aixinchou.ui.message.MessageByProjectActivity;
import com.lansano.app.android.aixinchou.ui.message.SysMessageActivity;
import com.lansano.app.android.aixinchou.ui.message.WriteCommentActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthActivity;
import com.lansano.app.android.aixinchou.ui.send.HintActivity;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import stub.AxcServer;
import stub.AxcMessageRoutes;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    static AxcServer server;
    @Rule
    public final Screens screens = new Screens();
    /**
     * The server's message store, used to seed data and to read back stored items.
     */
    static AxcMessageRoutes store;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
        server = StartTest.server;
        store = server.messages;
    }

    @AfterClass
    public static void stopServer() {
        StartTest.stopServer();
    }

    @Before
    public void logIn() {
        // Reads StartTest's server rather than this class's field, which only this class's
        // @BeforeClass sets and which stays unset when ManageTest calls logIn.
        AxcServer server = StartTest.server;
        server.received.clear();
        server.messages.projects.clear();
        server.messages.comments.clear();
        server.messages.sysMessages.clear();
        // Adds member M1 and saves its id under "member_id" in the app's preferences.
        server.addMember("M1", "13800000001", "小王", "secret");
        PreferenceUtils.put(AxcApplication.getInstance(), "member_id", "M1");
    }

    /**
     * A finger on a view, through its window: pressed in its middle (or near its top when it
     * moves), moved down by the distance and lifted.
     */
    static void touch(View view, float distance) {
        // Window coordinates are used because the events are dispatched from the root view.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // A tap presses the centre, while a drag starts 20px below the top. Example: a view 300
        // tall at window y 100 is tapped at y 250, or dragged from y 120 to 520 for distance 400.
        float y = at[1] + (distance == 0 ? view.getHeight() / 2f : 20);
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty evenly spaced moves, 1ms apart. With distance 0 there are none, so a tap is just
        // down then up.
        for (int i = 1; distance > 0 && i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_MOVE, x, y + distance * i / 20, 0));
        }
        // The lift comes 50ms after the press, at the final position.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y + distance, 0));
    }

    static void tap(View view) {
        touch(view, 0);
        // Runs pending main-looper work, so the click's handler has already run when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list down, then lets the refresh spinner's animation run. */
    static void pullDown(View list) {
        touch(list, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown texts of a view and its children, joined by "|". */
    static String texts(View view) {
        // Hidden or gone views add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // A TextView ends the recursion, as do subclasses such as EditText and Button.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The list of a screen, once it holds the given number of rows (the load-more footer too). */
    static RecyclerView list(View screen, int rows) throws InterruptedException {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.axc_recycler_view);
        // Waits for the adapter to report exactly that count and for layout to finish, so the
        // children match the data.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && !list.isLayoutRequested());
        return list;
    }

    /** Opens the screen the app started, as Android would. */
    static <T extends Activity> T next(Intent intent, Class<T> type) {
        // Fails if the intent targets another activity, before anything is opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Screens.open(type, intent);
    }

    /** Taps the home screen's message tab; returns the tab's page. */
    static View tapMessageTab(HomeActivity home) {
        // The navigation bar's first child holds the tab views. Index 1 is the message tab, and
        // index 1 of the home pager is its page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(0);
        tap(tabs.getChildAt(1));
        return ((ViewGroup) home.findViewById(R.id.home_vp)).getChildAt(1);
    }

    /** The message tab's list of two rows, once loaded. */
    static RecyclerView messageTab(HomeActivity home) throws InterruptedException {
        // Two rows: system messages first, then project comments, as the first test asserts.
        return list(tapMessageTab(home), 2);
    }

    /** A screen started by the app with CommentActivity.start or WriteCommentActivity.start. */
    static <T extends Activity> T open(Runnable start, Class<T> type) {
        start.run();
        return next(shadowOf(AxcApplication.getInstance()).getNextStartedActivity(), type);
    }

    @Test
    public void messageTabListsWhatTheServerHolds() throws Exception {
        store.addProject("P1", "M1", "救救小明");
        store.addComment("P1", "阿丽", "50", "加油");
        store.addSysMessage("M1", "5", "项目已失效", "你的项目已失效");

        RecyclerView rows = messageTab(Screens.open(HomeActivity.class));

        // The message request carries the signed-in member's code.
        assertEquals("M1", server.received("custom/message").get(0).params.get("member_code"));
        // The expected rows are built from the stub's stored addtime values.
        assertEquals("系统消息|" + store.sysMessages.get(0).addtime + "|项目已失效|", texts(rows.getChildAt(0)));
        assertEquals("项目留言|" + store.comments.get(0).addtime + "|阿丽：加油|", texts(rows.getChildAt(1)));
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.msg_item_iv_is_read).getVisibility());
    }

    @Test
    public void systemRowOpensSystemMessages() throws Exception {
        store.addSysMessage("M1", "5", "项目已失效", "你的项目已失效");
        // The second system message, type "4", is tied to P1, whose payee relation is "1".
        store.addSysMessage("M1", "4", "验证未通过", "请补充收款人资料").projectCode = "P1";
        store.addProject("P1", "M1", "救救小明").payeeInfo.put("relation", "1");
        HomeActivity home = Screens.open(HomeActivity.class);

        tap(messageTab(home).getChildAt(0));
        SysMessageActivity sys = next(startedActivity(home), SysMessageActivity.class);
        RecyclerView rows = list(sys.getWindow().getDecorView(), 2);
        assertTrue(texts(rows).endsWith("你的项目已失效|"));

        // Row 1 is the first-added message, and it opens the invalid-project hint.
        tap(rows.getChildAt(1));
        assertEquals("project_invalid", next(startedActivity(sys), HintActivity.class).getIntent().getStringExtra("type"));
        // a verification message opens the payee form with the relation kept for its project
        tap(rows.getChildAt(0));
        assertEquals("收款人是受助人（患者）父母/亲兄弟姐妹/子女",
                LoginTest.text(next(startedActivity(sys), AuthActivity.class), R.id.send_auth_tv_relation));
    }

    @Test
    public void projectRowOpensProjectsThenTheirComments() throws Exception {
        store.addProject("P1", "M1", "救救小明");
        store.addProject("P2", "M1", "助学计划");
        store.addComment("P1", "阿丽", "50", "加油");
        store.addComment("P2", "老张", "20", "支持");
        store.addComment("P2", "小李", "10", "一起努力");
        HomeActivity home = Screens.open(HomeActivity.class);

        tap(messageTab(home).getChildAt(1));
        MessageByProjectActivity projects = next(startedActivity(home), MessageByProjectActivity.class);
        RecyclerView rows = list(projects.getWindow().getDecorView(), 2);
        // P2, with two comments, heads the list.
        assertEquals("助学计划|2条新消息|", texts(rows.getChildAt(0)));
        assertEquals("救救小明|1条新消息|", texts(rows.getChildAt(1)));

        tap(rows.getChildAt(0));
        CommentActivity comments = next(startedActivity(projects), CommentActivity.class);
        // Three rows: P2's two comments plus the footer, which list() counts.
        RecyclerView list = list(comments.getWindow().getDecorView(), 3);
        assertEquals("P2", server.received("custom/messageItemByProject").get(0).params.get("projectcode"));
        // The last-added comment comes first.
        assertTrue(texts(list.getChildAt(0)).startsWith("小李|回复|帮助了10元|一起努力|"));
    }

    @Test
    public void writingACommentShowsItInTheList() throws Exception {
        store.addProject("P1", "M1", "救救小明");
        store.addComment("P1", "阿丽", "50", "加油");
        HomeActivity home = Screens.open(HomeActivity.class);
        tap(messageTab(home).getChildAt(1));
        CommentActivity comments = next(startedActivity(home), CommentActivity.class);
        // One comment plus the footer.
        RecyclerView list = list(comments.getWindow().getDecorView(), 2);

        tap(list.getChildAt(0).findViewById(R.id.msg_comment_item_rtv_reply));
        WriteCommentActivity write = next(startedActivity(comments), WriteCommentActivity.class);
        ((EditText) write.findViewById(R.id.msg_write_comment_edt)).setText("谢谢大家");
        tap(write.findViewById(R.id.msg_write_comment_rtv_send));
        await(write::isFinishing);

        // The reply request carries the text, the project and the donation id of the comment being
        // replied to.
        AxcServer.Request sent = server.received("custom/addCommentStore").get(0);
        assertEquals("谢谢大家", sent.params.get("content"));
        assertEquals("P1", sent.params.get("projectcode"));
        assertEquals(store.comments.get(0).donateId, sent.params.get("donateid"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // After the reply the list reloads with three rows. The reply is first, shown under M1's
        // name with 0.
        list = list(comments.getWindow().getDecorView(), 3);
        assertTrue(texts(list.getChildAt(0)).startsWith("小王|回复|帮助了0元|谢谢大家|"));
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        store.addProject("P1", "M1", "救救小明");
        store.addComment("P1", "阿丽", "50", "加油");
        WriteCommentActivity write = open(() -> WriteCommentActivity.start(AxcApplication.getInstance(), "P1", "D1"),
                WriteCommentActivity.class);
        View send = write.findViewById(R.id.msg_write_comment_rtv_send);
        EditText text = (EditText) write.findViewById(R.id.msg_write_comment_edt);

        // Taps first with the field empty. Typing and then clearing the text checks that the
        // button disables again.
        tap(send);
        text.setText("好");
        text.setText("");
        tap(send);

        assertFalse(send.isEnabled());
        assertFalse(write.isFinishing());
        assertTrue(server.received("custom/addCommentStore").isEmpty());
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        store.addProject("P1", "M1", "救救小明");
        // Twelve comments. The first page shows ten plus the footer, hence 11 rows.
        for (int i = 1; i <= 12; i++) store.addComment("P1", "捐款人" + i, String.valueOf(i), "留言" + i);
        CommentActivity comments = open(() -> CommentActivity.start(AxcApplication.getInstance(), "P1"), CommentActivity.class);
        RecyclerView list = list(comments.getWindow().getDecorView(), 11);

        // Scrolling to the footer fetches page 2, after which all 12 comments plus the footer are
        // listed.
        list.scrollToPosition(10);
        list(comments.getWindow().getDecorView(), 13);

        assertEquals("2", server.received("custom/messageItemByProject").get(1).params.get("page"));
        list.scrollToPosition(12);
        // The oldest comment is shown, and the footer ends the list with its no-more text.
        await(() -> texts(list).contains("|留言1|") && texts(list).endsWith("没有更多了|"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullingTheListDownReloadsIt() throws Exception {
        // SwipeRefreshLayout calls onRefresh when its spinner's animation ends, which needs drawing.
        ShadowView.setUseRealDrawTraversals(true);
        // The reset happens in finally, so later tests get Robolectric's default traversals even
        // if this one fails.
        try {
            store.addProject("P1", "M1", "救救小明");
            RecyclerView rows = messageTab(Screens.open(HomeActivity.class));
            // Before the comment is added, the project row shows its empty text.
            assertTrue(texts(rows).endsWith("暂无留言|"));
            store.addComment("P1", "阿丽", "50", "加油");

            pullDown(rows);

            await(() -> texts(rows).endsWith("阿丽：加油|"));
            // Two message requests: the first opening and the refresh.
            assertEquals(2, server.received("custom/message").size());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void noProjectMessagesShowsTheEmptyState() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class);

        tap(messageTab(home).getChildAt(1));
        MessageByProjectActivity projects = next(startedActivity(home), MessageByProjectActivity.class);

        // The only row is the empty-state text.
        assertEquals("暂无数据|", texts(list(projects.getWindow().getDecorView(), 1)));
    }

    @Test
    public void failingCallsShowTheServersError() throws Exception {
        // P9 isn't in the store, so the server's error shows as a toast.
        open(() -> CommentActivity.start(AxcApplication.getInstance(), "P9"), CommentActivity.class);
        await(() -> "项目不存在".equals(ShadowToast.getTextOfLatestToast()));

        // With token M404 the message load fails, and the app shows the expiry toast and starts
        // LoginActivity.
        AxcApplication.getInstance().token = "M404";
        HomeActivity home = Screens.open(HomeActivity.class);
        tapMessageTab(home);
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), startedActivity(home).getComponent().getClassName());
    }
}
