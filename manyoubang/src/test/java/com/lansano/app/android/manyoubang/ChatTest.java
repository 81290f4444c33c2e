/*
 * Robolectric tests of the chat feature that drive the real screens against the shared stub
 * server. Each test starts with the server reset to two users and two rooms, and only one of those
 * rooms includes 小李. From there it reaches a room through messagesTab and openRoom. A Member is a
 * second client on a raw socket that speaks length-prefixed JSON frames to the server's chat
 * address; a daemon reader thread queues every frame it hears. Tests check three things: what that
 * member hears, the rows the chat list renders (through chatRows), and what the server recorded.
 * Sockets opened by members are closed after each test.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.MybGuideActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.ShareFriendActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.ShareFriendSearchActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.message.AtMeActivity;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;
import com.lansano.app.android.manyoubang.ui.message.CreateRoomByFaceActivity;
import com.lansano.app.android.manyoubang.ui.message.ChatShowPhotoActivity;
import com.lansano.app.android.manyoubang.ui.message.SelectCureDrugActivity;
import com.lansano.app.android.manyoubang.ui.message.SelectUserActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.MybFeedRoutes;
import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Set again in setUp before every test, so no test sees another test's users or rooms.
     */
    MybServer.User me, other;
    MybServer.Room room;
    /**
     * Each Member adds itself here as it connects, so tearDown can close every socket that a test
     * opened.
     */
    final List<Member> members = new ArrayList<>();

    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class; state is cleared per test by the reset in setUp
        // rather than by a restart.
        StartTest.startServer();
    }

    @Before
    public void setUp() {
        // Reset comes first so the users and rooms added below are the only ones this test starts
        // with.
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        other = server.addUser("1002", "老张", "111111");
        room = server.addRoom("5001", "糖友之家", "1");
        room.members.add("1001");
        room.members.add("1002");
        // 小李 is not a member of room 5002, so his messages tab lists exactly one room; messagesTab
        // waits for that count of one.
        server.addRoom("5002", "别人的群", "1").members.add("1002");
    }

    /** Ends the members' connections (the screens, which close theirs, end by the rule). */
    @After
    public void tearDown() throws Exception {
        // Closing a socket makes its reader thread's blocked read throw, which ends that thread
        // through its catch.
        for (Member m : members) m.socket.close();
    }

    /** Another member's app on the chat server, logged into a room. */
    class Member {
        final Socket socket;
        final DataOutputStream out;
        /**
         * Filled by the reader thread and drained by next(); it is a blocking queue so the test
         * thread can wait on it.
         */
        final BlockingQueue<JsonObject> heard = new LinkedBlockingQueue<>();

        Member(MybServer.User user, String roomid) throws Exception {
            // The address is expected in the form host:port and is split into those two parts.
            String[] address = server.chat.address().split(":");
            socket = new Socket(address[0], Integer.parseInt(address[1]));
            out = new DataOutputStream(socket.getOutputStream());
            // Registered before the login is awaited, so tearDown still closes the socket if the
            // wait fails.
            members.add(this);
            Thread reader = new Thread(() -> {
                try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                    while (true) {
                        // Each frame is a 4-byte big-endian length followed by that many UTF-8
                        // bytes holding one JSON object. A frame read as 12 then twelve bytes, for
                        // example, yields one queued object.
                        byte[] body = new byte[in.readInt()];
                        in.readFully(body);
                        heard.add(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                    }
                } catch (Exception e) {
                    // closed
                }
            });
            // Daemon, so a reader still blocked on the socket cannot keep the JVM running after
            // the tests finish.
            reader.setDaemon(true);
            reader.start();
            send("{\"type\":\"login\",\"devtype\":\"3\",\"version\":\"1\",\"userid\":\"" + user.userid + "\",\"roomid\":\""
                    + roomid + "\",\"pwd\":\"" + user.password + "\",\"ak\":\"x\"}");
            // The constructor returns only once the server reports the user in the room, so
            // anything sent after that reaches a logged-in member.
            await(() -> server.chat.inRoom(user.userid, roomid));
        }

        void say(String text) throws Exception {
            // Sends a normal message with the given content and a fixed addtime; the frame is
            // built by send.
            send("{\"type\":\"normalmsg\",\"msgtype\":\"1\",\"content\":\"" + text + "\",\"addtime\":\"2030-01-01 10:00:00\"}");
        }

        void send(String json) throws Exception {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length prefix and body mirror what the reader thread expects; the flush pushes
            // the frame out at once instead of leaving it buffered.
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        JsonObject next() throws Exception {
            // Waits up to ten seconds for a frame; if nothing arrives the test fails with "nothing
            // heard" instead of hanging.
            JsonObject msg = heard.poll(10, TimeUnit.SECONDS);
            assertTrue("nothing heard", msg != null);
            return msg;
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity activity, Class<T> expected) throws Exception {
        // Casts the screen Screens.next returns to the class the caller expects.
        return (T) Screens.next(activity, expected);
    }

    /** The saved login's home, on the messages tab once the rooms are in. */
    HomeActivity messagesTab() throws Exception {
        // A saved login sends MainActivity straight on to HomeActivity, which the next line waits
        // for.
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        HomeActivity home = next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // getNextStartedActivity also removes the guide screen from the shadow's queue of started
        // activities, so later checks don't see it.
        assertEquals(MybGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Child 1 of the indicator is the messages tab.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(1));
        // Waits both for the server to have received ss142 and for the adapter to hold the single
        // room 小李 belongs to.
        await(() -> !server.received("ss142").isEmpty() && rooms(home).size() == 1);
        return home;
    }

    static List<Message> rooms(Activity home) {
        List<Message> rooms = new ArrayList<>();
        ListAdapter adapter = ((ListView) home.findViewById(R.id.msg_lv)).getAdapter();
        // The adapter is null until the list is filled, which gives an empty result. Items that
        // are not Message objects are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Message) rooms.add((Message) adapter.getItem(i));
        }
        return rooms;
    }

    /** The text of each chat row (the sender, then what was sent; "[图片]" where only a picture shows). */
    static List<String> chatRows(ChatActivity chat) {
        List<String> rows = new ArrayList<>();
        ListView list = (ListView) chat.findViewById(R.id.msg_chat_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView builds a new row for every position, so rows scrolled off
            // screen are read as well.
            View row = list.getAdapter().getView(i, null, list);
            TextView content = (TextView) row.findViewById(R.id.msg_chat_item_tv_content);
            // Only the name text before the first double space is kept as the sender. A name view
            // reading "老张", two spaces, then more text becomes "老张".
            rows.add(((TextView) row.findViewById(R.id.msg_chat_item_tv_name)).getText().toString().split("  ")[0] + ": "
                    + (content.getVisibility() == View.VISIBLE ? content.getText()
                    : row.findViewById(R.id.msg_chat_item_iv).getVisibility() == View.VISIBLE ? "[图片]" : ""));
        }
        return rows;
    }

    /** The chat's row at a position as the list shows it. */
    static View shownRow(ChatActivity chat, int position) throws Exception {
        ListView list = (ListView) chat.findViewById(R.id.msg_chat_lv);
        // ListView only has children for the rows on screen, offset by the first visible position.
        // The wait lasts until the child for this position has been laid out.
        await(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps an item of the chat's "more" panel, which the "more" button opens. */
    static void more(ChatActivity chat, int item) {
        // Checks that the button's parent shows the "更多" label before the panel is opened.
        assertTrue(StartTest.shows((View) chat.findViewById(R.id.msg_chat_iv_more).getParent(), "更多"));
        Screens.tap(chat.findViewById(R.id.msg_chat_iv_more));
        // The item belongs to the panel the previous tap opens, so the two taps must stay in this
        // order.
        Screens.tap(chat.findViewById(item));
    }

    /** Taps the screen's search box and searches the keyword on the search screen it opens. */
    static <T extends Activity> T search(Activity screen, Class<T> type, String keyword) throws Exception {
        screen.findViewById(R.id.common_search_tv).performClick();
        T search = next(screen, type);
        EditText box = (EditText) search.findViewById(R.id.common_header_search_edt);
        box.setText(keyword);
        // Fires the keyboard's search action on the box, which runs the search with the keyword
        // just set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** Opens the tab's room row, as a tap on it does, and the chat it starts. */
    ChatActivity openRoom(HomeActivity home) throws Exception {
        ListView list = (ListView) home.findViewById(R.id.msg_lv);
        // The first data row sits at the header count, so this taps the first room.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        ChatActivity chat = next(home, ChatActivity.class);
        // The chat counts as ready only when the server has 小李 in room 5001 and the title shows
        // the room with its two members.
        await(() -> server.chat.inRoom(me.userid, "5001")
                && ((TextView) chat.findViewById(R.id.msg_chat_title)).getText().toString().equals("糖友之家(2)"));
        return chat;
    }

    @Test
    public void messagesTabListsTheUsersRoomsWithTheirLastMessage() throws Exception {
        // The message is said before the app starts, so both the last message and the unread count
        // on the tab come from the server's answer.
        server.chat.say("5001", "1002", "大家好");
        HomeActivity home = messagesTab();

        Message row = rooms(home).get(0);
        assertEquals("糖友之家", row.roomname);
        // One message said by 老张 gives one unread.
        assertEquals(1, row.urcount);
        assertTrue(StartTest.shows(home.findViewById(R.id.msg_lv), "糖友之家(2)"));
        assertTrue(StartTest.shows(home.findViewById(R.id.msg_lv), "老张: 大家好"));
        // The user id travels as pp43 of the first ss142 request.
        assertEquals("1001", server.received("ss142").get(0).params.get("pp43"));
    }

    @Test
    public void tabEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = messagesTab();
        // Empties the queue of screens started so far, so each assertion below sees only the
        // screen its tap starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens started before the taps
        }
        Screens.tap(home.findViewById(R.id.msg_header_at_me));
        assertEquals(AtMeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(home.findViewById(R.id.msg_tv_face));
        assertEquals(CreateRoomByFaceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textSentInARoomReachesAnotherMemberAndBothKeepIt() throws Exception {
        ChatActivity chat = openRoom(messagesTab());
        // 老张 connects after the chat is open, so he only hears what is sent afterwards.
        Member zhang = new Member(other, "5001");

        ((EditText) chat.findViewById(R.id.msg_chat_edt_content)).setText("你好");
        Screens.tap(chat.findViewById(R.id.msg_chat_tv_send));
        JsonObject heard = zhang.next();
        assertEquals("你好", heard.get("content").getAsString());
        assertEquals("小李", heard.get("username").getAsString());

        zhang.say("欢迎");
        // Waits for 老张's reply to render. The full list then shows the order: the sent text first,
        // the reply second.
        await(() -> chatRows(chat).contains("老张: 欢迎"));
        assertEquals(List.of("小李: 你好", "老张: 欢迎"), chatRows(chat));
        // Reads the app's own MYB.db for room 5001 ordered by id; both the sent message and the
        // received one are expected there.
        List<Chat> kept = DbUtils.create(chat, "MYB.db").findAll(Selector.from(Chat.class).where("roomid", "=", "5001").orderBy("id"));
        assertEquals(2, kept.size());
        assertEquals("欢迎", kept.get(1).content);
        // The server's history for the room keeps the two contents in the order they were sent.
        assertEquals(List.of("你好", "欢迎"), List.of(server.chat.history.get("5001").get(0).get("content").getAsString(),
                server.chat.history.get("5001").get(1).get("content").getAsString()));
    }

    @Test
    public void unreadMessagesRaiseTheHomeBadgeAndReadingThemClearsIt() throws Exception {
        Member zhang = new Member(other, "5001");
        zhang.say("今天血糖多少");
        zhang.say("有人在吗");
        // The two messages are sent before the app opens, and the server counts them as unread for
        // 小李.
        await(() -> me.unreadMessages == 2);
        HomeActivity home = messagesTab();
        View tabs = home.findViewById(R.id.home_indicator);
        await(() -> StartTest.shows(tabs, "2"));
        assertEquals(2, rooms(home).get(0).urcount);

        ChatActivity chat = openRoom(home);
        // Checked without waiting: opening the room already removes the 2 from the home badge.
        assertFalse(StartTest.shows(tabs, "2"));
        await(() -> chatRows(chat).size() == 2);
        assertEquals(List.of("老张: 今天血糖多少", "老张: 有人在吗"), chatRows(chat));
        // Reading the room also clears the server-side unread count.
        assertEquals(0, me.unreadMessages);
    }

    @Test
    public void aFriendsCardIsSentAndShown() throws Exception {
        other.face = "face/1002.jpg";
        me.follows.add("1002");
        other.follows.add("1001");
        // 王阿姨 follows 小李 but 小李 does not follow her back. The friend picker is expected to list
        // only 老张, hence the wait for one row.
        server.addUser("1003", "王阿姨", "222222").follows.add("1001");
        ChatActivity chat = openRoom(messagesTab());
        Member zhang = new Member(other, "5001");

        more(chat, R.id.msg_chat_iv_mp);
        SelectUserActivity select = next(chat, SelectUserActivity.class);
        ListView list = (ListView) select.findViewById(R.id.msg_select_user_lv);
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Confirms sending the card in the dialog the row tap raises.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Runs the main-looper work queued by the confirm so the picker's result is set before it
        // is handed over.
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the picker's result code and intent to the chat, as a return from the picker
        // would.
        shadowOf(chat).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        JsonObject card = zhang.next();
        // The card arrives with msgtype "5" and 老张's own user id as objectid.
        assertEquals("5", card.get("msgtype").getAsString());
        assertEquals("1002", card.get("objectid").getAsString());
        await(() -> chatRows(chat).contains("小李: [分享] 老张"));
        // The card row shows an image as well as its text.
        assertTrue(shownRow(chat, 0).findViewById(R.id.msg_chat_item_iv).isShown());
    }

    @Test
    public void anAlbumPictureIsUploadedAndSent() throws Exception {
        FeedTest.photo();
        ChatActivity chat = openRoom(messagesTab());
        Member zhang = new Member(other, "5001");

        more(chat, R.id.msg_chat_iv_tp);
        // Answers the chat's picture pick with RESULT_OK and the external image with id 1.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        await(() -> !zhang.heard.isEmpty());
        JsonObject picture = zhang.next();
        assertEquals("2", picture.get("msgtype").getAsString());
        // The sent picture points at the address the app sent as pp60 in its first imss41 request.
        assertEquals(server.received("imss41").get(0).params.get("pp60"), picture.get("picaddr").getAsString());
        // 8 is the picture's width in pixels, the same width the shown bitmap is later expected to
        // have.
        assertEquals(8, picture.get("pic_bwidth").getAsInt());
        assertEquals(List.of("小李: [图片]"), chatRows(chat));
        ImageView shown = (ImageView) shownRow(chat, 0).findViewById(R.id.msg_chat_item_iv);
        // the loader hands on what it loaded after a while of the app's clock
        await(() -> {
            // Moves the looper clock 100 ms on each check so the image loader's delayed delivery
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 8;
        });
        assertTrue(shown.isShown());
    }

    @Test
    public void aPictureFromAnotherMemberOpensTheViewerWhichReportsIt() throws Exception {
        ChatActivity chat = openRoom(messagesTab());
        // 老张 sends a picture message with a 160 by 120 size straight over the socket, without
        // going through any app screen.
        new Member(other, "5001").send("{\"type\":\"normalmsg\",\"msgtype\":\"2\",\"picaddr\":\"chat/p1.jpg\","
                + "\"pic_bwidth\":160,\"pic_bheight\":120,\"addtime\":\"2030-01-01 10:00:00\"}");
        await(() -> chatRows(chat).contains("老张: [图片]"));

        Screens.tap(shownRow(chat, 0));
        ChatShowPhotoActivity photo = next(chat, ChatShowPhotoActivity.class);
        photo.findViewById(R.id.msg_chat_show_photo_tv_report).performClick();
        // Picks the spam reason in the report dialog.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.chat_show_report_spam));
        await(() -> !server.received("ss133").isEmpty());
        Map<String, String> report = server.received("ss133").get(0).params;
        // The report carries the picture address as pp124, the sender as pp7 and the reason text
        // as pp58.
        assertEquals("chat/p1.jpg", report.get("pp124"));
        assertEquals("1002", report.get("pp7"));
        assertEquals("垃圾广告", report.get("pp58"));
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server also stores the report against the room as the picture address and the
        // reason.
        assertEquals(List.of("chat/p1.jpg", "垃圾广告"), List.of(server.roomById("5001").reports.get(0)));
    }

    /** A picture a little taller than the screen and as wide opens in the viewer and shows. */
    @Test
    public void aPictureALittleTallerThanTheScreenOpensInTheViewer() throws Exception {
        android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        ChatActivity chat = openRoom(messagesTab());
        new Member(other, "5001").send("{\"type\":\"normalmsg\",\"msgtype\":\"2\",\"picaddr\":\"chat/p2.jpg\",\"pic_bwidth\":"
                + screen.widthPixels + ",\"pic_bheight\":" + screen.heightPixels * 6 / 5 + ",\"addtime\":\"2030-01-01 10:00:00\"}");
        await(() -> chatRows(chat).contains("老张: [图片]"));

        Screens.tap(shownRow(chat, 0));
        ChatShowPhotoActivity photo = next(chat, ChatShowPhotoActivity.class);
        ViewGroup pager = (ViewGroup) photo.findViewById(R.id.msg_chat_show_photo_vp);
        // Lets the pager build its page before the child count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getChildCount());
        assertTrue(pager.getChildAt(0).findViewById(R.id.dynamic_show_photo_pager_iv).isShown());
    }

    @Test
    public void aCureCardIsSentAndShown() throws Exception {
        cure("301", "胰岛素泵", "2", "1001");
        // One cure (leixing "2") and one drug (leixing "1") used by 小李; the picker is expected to
        // list both.
        cure("302", "二甲双胍", "1", "1001");
        ChatActivity chat = openRoom(messagesTab());
        Member zhang = new Member(other, "5001");

        SelectCureDrugActivity select = cureDrugPicker(chat);
        ListView list = (ListView) select.findViewById(R.id.msg_select_cure_drug_lv);
        // Counts only data rows, leaving out header and footer views.
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartTest.shows(confirm.getWindow().getDecorView(), "确定发送该疗法？"));
        Screens.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming finishes the picker, and returnThrough then passes its result back to the
        // chat.
        assertTrue(select.isFinishing());
        returnThrough(chat, select);
        cardSent(zhang, chat, "4", "301", "胰岛素泵");
        // The chosen cure id goes to the server as pp64 of an ss73 request.
        assertEquals("301", server.received("ss73").get(0).params.get("pp64"));
    }

    /** A cure (leixing "2") or drug ("1") of the first disease group, used by the users given. */
    static void cure(String id, String name, String leixing, String... users) {
        MybServer.Cure cure = new MybServer.Cure();
        cure.cureid = id;
        cure.curename = name;
        cure.leixing = leixing;
        cure.disease = "1";
        // The users are those listed for the cure.
        cure.users.addAll(List.of(users));
        server.cures.add(cure);
    }

    /** Hands each picker's result back to the screen that opened it, the last one first. */
    static void returnThrough(Activity... screens) {
        // Walks from the last screen back to the second. For screens a, b, c, c's result goes to b
        // and then b's result goes to a; with one screen nothing is passed.
        for (int i = screens.length - 1; i > 0; i--) {
            shadowOf(screens[i - 1]).receiveResult(screens[i].getIntent(), shadowOf(screens[i]).getResultCode(),
                    shadowOf(screens[i]).getResultIntent());
        }
    }

    /** The chat's cure and drug picker, from the room's "more" panel. */
    static SelectCureDrugActivity cureDrugPicker(ChatActivity chat) throws Exception {
        more(chat, R.id.msg_chat_iv_cure_drug);
        return next(chat, SelectCureDrugActivity.class);
    }

    /** The card the other member hears and the chat shows. */
    static void cardSent(Member member, ChatActivity chat, String msgtype, String objectid, String name) throws Exception {
        JsonObject card = member.next();
        assertEquals(msgtype, card.get("msgtype").getAsString());
        assertEquals(objectid, card.get("objectid").getAsString());
        // The chat row shows the sender, then "[分享] " and the card's name.
        await(() -> chatRows(chat).contains("小李: [分享] " + name));
    }

    @Test
    public void aTopicSharedToAFriendArrivesInTheirChatAsACard() throws Exception {
        MybFeedRoutes.Topic topic = MybFeedRoutes.addTopic(server, "1002", "1", "打胰岛素的心得", "每天两次");
        // A nameless room holding just the two users; 老张 joins it before the share so he hears the
        // card.
        server.addRoom("5003", "", "").members.addAll(List.of("1001", "1002"));
        Member zhang = new Member(other, "5003");
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        HomeActivity home = next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // Waits for the feed to show the one topic before opening it.
        await(() -> FeedTest.texts(FeedTest.feed(home)).size() == 1);
        TopicDetailActivity detail = FeedTest.openFirst(home, 0);
        Screens.tap(detail.findViewById(R.id.common_bottom_iv_share));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_share_iv_friend));

        ShareFriendActivity share = next(detail, ShareFriendActivity.class);
        ListView friends = (ListView) share.findViewById(R.id.share_friend_lv);
        CureTest.tapRow(friends, "老张");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog names the friend chosen.
        assertTrue(StartTest.shows(confirm.getWindow().getDecorView(), "确定分享给“老张”?"));
        Screens.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        ChatActivity chat = next(share, ChatActivity.class);

        await(() -> !zhang.heard.isEmpty());
        JsonObject card = zhang.next();
        assertEquals(topic.id, card.get("objectid").getAsString());
        // The card's content is itself a JSON string, parsed here to read the topic's title.
        assertEquals("打胰岛素的心得", new JsonParser().parse(card.get("content").getAsString()).getAsJsonObject().get("title").getAsString());
        await(() -> chatRows(chat).contains("小李: [分享] 打胰岛素的心得"));
    }

    @Test
    public void theShareSearchFindsAFriendByName() throws Exception {
        me.follows.add("1002");
        other.follows.add("1001");
        server.addUser("1003", "张阿姨", "222222").follows.add("1001");
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        // Opens the share screen directly with the object id and message type it reads from its
        // intent.
        ShareFriendActivity share = Screens.open(ShareFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShareFriendActivity.class).putExtra("object_id", "5001").putExtra("msg_type", "9"));
        ShareFriendSearchActivity search = search(share, ShareFriendSearchActivity.class, "张");

        ListView results = (ListView) search.findViewById(R.id.share_friend_search_plv);
        CureTest.tapRow(results, "老张");
        // 张阿姨 matches the keyword but is not followed back by 小李, and she is expected to be
        // missing from the results.
        assertEquals(-1, RoomTest.position(results, "张阿姨"));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        String room = next(search, ChatActivity.class).getIntent().getStringExtra("room_id");
        // The chat the share opens is for a room holding exactly 小李 and 老张, in that order.
        assertEquals(List.of("1001", "1002"), server.roomById(room).members);
        await(() -> server.chat.inRoom(me.userid, room));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatActivity chat = openRoom(messagesTab());
        EditText box = (EditText) chat.findViewById(R.id.msg_chat_edt_content);
        // With the box empty, the send button is hidden and the more button shows in its place.
        assertFalse(chat.findViewById(R.id.msg_chat_tv_send).isShown());
        box.setText("你");
        assertTrue(chat.findViewById(R.id.msg_chat_tv_send).isShown());
        box.setText("");
        assertFalse(chat.findViewById(R.id.msg_chat_tv_send).isShown());
        assertTrue(chat.findViewById(R.id.msg_chat_iv_more).isShown());
        // Typing and clearing the text sends nothing.
        assertTrue(chatRows(chat).isEmpty());
    }
}
