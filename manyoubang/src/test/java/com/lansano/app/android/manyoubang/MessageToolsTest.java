/*
 * Robolectric tests of the screens under the messages tab, each run against the shared stub server
 * after setUp resets it, adds users 1001 and 1002 and logs in as 1001 through CureTest.login.
 * Tests seed the server with topics, comments, doctors, follows and assistants, or save rows
 * straight into the app's MYB.db, then open a screen, tap rows or buttons and check three things:
 * the intent started next, the requests the server recorded and the server's state afterwards. The
 * helpers enterCode and faces drive the face-to-face keypad and read its grid, and scan feeds the
 * QR scanner a camera frame built from a generated code. noCamera clears that frame's system
 * property after every test, so no later test reads a frame it did not set up.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.CureTest.tapRow;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.ui.message.MsgSearchActivity;
import com.lansano.app.android.manyoubang.ui.message.MsgSearchResultActivity;
import com.lidroid.xutils.DbUtils;

import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.message.AtMeActivity;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;
import com.lansano.app.android.manyoubang.ui.message.CommentMeActivity;
import com.lansano.app.android.manyoubang.ui.message.CreateChatActivity;
import com.lansano.app.android.manyoubang.ui.message.DocReplyActivity;
import com.lansano.app.android.manyoubang.ui.message.QRCodeScanActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.qrcode.camera.CameraDriver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lansano.app.android.manyoubang.ui.message.CreateRoomByFaceActivity;
import com.lansano.app.android.manyoubang.ui.message.MYXMSettingActivity;
import com.lansano.app.android.manyoubang.ui.message.MYXMActivity;
import com.lansano.app.android.manyoubang.ui.message.MessageShowPhotoActivity;
import com.lansano.app.android.manyoubang.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.MybFeedRoutes;
import stub.MybServer;
import stub.MybStart;

/** The messages tab's screens: mentions and comments, ... */
@RunWith(RobolectricTestRunner.class)
public class MessageToolsTest {
    /**
     * JUnit applies a rule only from a public field; its static open, next and tap are used
     * throughout the tests.
     */
    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    @Before
    public void setUp() {
        server.reset();
        server.addUser("1001", "小李", "123456");
        server.addUser("1002", "老张", "111111");
        // Logging in comes last, once both users exist, and makes 1001 the user every test acts as
        // until a test switches the application's user id itself.
        CureTest.login();
    }

    /** Opens a screen of the messages tab as it does, with no extras. */
    static <T extends Activity> T open(Class<T> type) {
        // The intent is built against the application context and carries no extras, so a screen
        // opened this way sees none.
        return Screens.open(type, new Intent(MYBApplication.getInstance(), type));
    }

    @Test
    public void aCommentOnTheUsersTopicShowsUnderCommentsToMe_andAMentionUnderAtMe() throws Exception {
        // Of the two topics by 1001 only the first gets a comment, from 1002, so the
        // comments-to-me list must show it and not the second; the third topic, by 1002, mentions
        // 1001 by name.
        MybFeedRoutes.Topic mine = MybFeedRoutes.addTopic(server, "1001", "1", "", "今天血糖不错");
        MybFeedRoutes.addTopic(server, "1001", "1", "", "没人理的动态");
        MybFeedRoutes.addComment(mine, "1002", "坚持就好", "0");
        MybFeedRoutes.Topic mention = MybFeedRoutes.addTopic(server, "1002", "1", "", "一起跑步吧 @小李 ");

        Activity comments = open(CommentMeActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.comment_me_lv);
        tapRow(list, "今天血糖不错");
        // position returns -1 when no row shows the text, so the uncommented topic must be absent
        // from the list.
        assertEquals(-1, RoomTest.position(list, "没人理的动态"));
        // Tapping the row starts the topic detail, with the commented topic's id as topic_id.
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.id, detail.getStringExtra("topic_id"));

        Activity atMe = open(AtMeActivity.class);
        tapRow((ListView) atMe.findViewById(R.id.at_me_lv), "一起跑步吧 @小李 ");
        // The at-me screen starts its detail for a result, so the intent is read from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        assertEquals(mention.id, shadowOf(atMe).getNextStartedActivityForResult().intent.getStringExtra("topic_id"));
        // The at-me list is fetched with a single ss130 request whose pp43 is the logged-in user's
        // id.
        assertEquals("1001", StartTest.onlyRequest("ss130").get("pp43"));
    }

    @Test
    public void aDoctorsReplyOpensItsTopic() throws Exception {
        // Registering 3001 as a doctor means only its comment counts as a doctor's reply; 1002's
        // comment on the same topic must stay out of the list.
        FindTest.doctor("3001", "王医生", "医生", 30);
        MybFeedRoutes.Topic mine = MybFeedRoutes.addTopic(server, "1001", "1", "", "餐后血糖偏高");
        MybFeedRoutes.addComment(mine, "3001", "少吃多餐", null);
        MybFeedRoutes.addComment(mine, "1002", "加油", null);
        Activity replies = open(DocReplyActivity.class);
        ListView list = (ListView) replies.findViewById(R.id.doc_reply_lv);
        tapRow(list, "少吃多餐");
        assertEquals(-1, RoomTest.position(list, "加油"));
        TopicDetailActivity detail = (TopicDetailActivity) Screens.next(replies, TopicDetailActivity.class);
        assertEquals(mine.id, detail.getIntent().getStringExtra("topic_id"));
        // The detail screen loads the topic asynchronously, so the test waits for the topic's text
        // to appear in its list.
        StartTest.await(() -> StartTest.shows(detail.listView, "餐后血糖偏高"));
    }

    @Test
    public void aChatSearchFindsAStoredMessageAndOpensItsRoomsRecords() throws Exception {
        // The search reads local rows, so a room and a chat message are saved directly into the
        // app's MYB.db rather than on the server; both carry room id 2001, which links the message
        // to the room's name shown in the results.
        DbUtils db = DbUtils.create(MYBApplication.getInstance(), "MYB.db");
        Message room = new Message();
        room.roomid = "2001";
        room.roomname = "糖友跑团";
        db.save(room);
        Chat chat = new Chat();
        chat.roomid = "2001";
        chat.userid = "1002";
        chat.type = "text";
        chat.content = "明天早上六点跑步";
        db.save(chat);

        MsgSearchActivity search = open(MsgSearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.common_header_search_edt);
        keyword.setText("跑步");
        // Firing the search IME action runs the search the way the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) search.findViewById(R.id.msg_search_plv);
        tapRow(list, "糖友跑团");
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(MsgSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("2001", result.getStringExtra("room_id"));
        // Besides the local search, exactly one ss112 request is sent, with pp32 set to 3.
        assertEquals("3", StartTest.onlyRequest("ss112").get("pp32"));

        // The records screen is opened with the very intent the search started, so it receives
        // room_id 2001.
        Activity records = Screens.open(MsgSearchResultActivity.class, result);
        // Subtracting one and expecting zero means the message must sit at position 1, the second
        // row.
        assertEquals(0, RoomTest.position((ListView) records.findViewById(R.id.msg_search_result_lv), "明天早上六点跑步") - 1);
    }

    @Test
    public void theAssistantKeepsTheSettingsItIsSent_andClearsItsHistory() throws Exception {
        Activity settings = open(MYXMSettingActivity.class);
        // Opening the settings must send exactly one ss107 request; its fields are not checked.
        StartTest.onlyRequest("ss107");
        settings.findViewById(R.id.msg_myxm_setting_tb_top).performClick();
        // Clicking the top toggle sends an ss106 request with pp96 set to 1.
        assertEquals("1", StartTest.onlyRequest("ss106").get("pp96"));

        // A second settings screen reads the settings back from the server, so its top toggle must
        // become checked while close-remind stays off.
        Activity again = open(MYXMSettingActivity.class);
        ToggleButton top = (ToggleButton) again.findViewById(R.id.msg_myxm_setting_tb_top);
        StartTest.await(top::isChecked);
        assertFalse(((ToggleButton) again.findViewById(R.id.msg_myxm_setting_tb_close_remind)).isChecked());

        again.findViewById(R.id.msg_myxm_setting_tv_clean).performClick();
        // Clearing the history ends with result code 39 on the settings screen; once it is set,
        // the server's assistant for 1001 must hold no messages.
        StartTest.await(() -> shadowOf(again).getResultCode() == 39);
        assertTrue(server.assistants.get("1001").messages.isEmpty());
    }

    /** Enters the 4 digits on a new face-to-face screen, as the user now logged in, until the user is in the room. */
    static Activity enterCode(String digits) throws Exception {
        Activity face = open(CreateRoomByFaceActivity.class);
        // The key for a digit is found by index, so d - '0' turns '3' into 3; only digits 0 to 5
        // have keys in this array, so callers must pass codes made of those digits.
        int[] keys = {R.id.msg_create_room_by_face_tv_zero, R.id.msg_create_room_by_face_tv_one, R.id.msg_create_room_by_face_tv_two,
                R.id.msg_create_room_by_face_tv_three, R.id.msg_create_room_by_face_tv_four, R.id.msg_create_room_by_face_tv_five};
        for (char d : digits.toCharArray()) face.findViewById(keys[d - '0']).performClick();
        // Returns only once the done panel shows, so the caller can read the grid at once.
        StartTest.await(() -> face.findViewById(R.id.msg_create_room_by_face_rl_done).isShown());
        return face;
    }

    @Test
    public void twoUsersEnteringTheSameFaceToFaceCodeLandInOneRoom() throws Exception {
        // A location is set on the application before any code is entered, and both users enter
        // with the same one.
        MYBApplication app = MYBApplication.getInstance();
        app.setProvince("北京");
        app.setCity("北京");
        app.setLatitude("39.9");
        app.setLongitude("116.4");
        // Entering the code alone, 1001 sees only its own face.
        assertEquals(java.util.Arrays.asList("1001"), faces(enterCode("1234")));
        // Switching the user id and password on the application makes the next screen act as 1002
        // without a new login.
        app.setUserId("1002");
        app.setPassword("111111");
        Activity face = enterCode("1234");

        // Both entries of 1234 end in a single server room, with the members in order of entry.
        assertEquals(1, server.rooms.size());
        MybServer.Room room = server.rooms.get(0);
        assertEquals(java.util.Arrays.asList("1001", "1002"), room.members);
        assertEquals(java.util.Arrays.asList("1001", "1002"), faces(face));
        app.setUserId("1001");
        app.setPassword("123456");
        // Back as 1001, entering the same code on a new screen shows both faces.
        assertEquals(java.util.Arrays.asList("1001", "1002"), faces(enterCode("1234")));
        // The button on 1002's screen opens that room's chat, with its id as room_id.
        Screens.tap(face.findViewById(R.id.msg_create_room_by_face_btn));
        Intent chat = shadowOf(face).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(room.roomid, chat.getStringExtra("room_id"));
    }

    /** The users whose faces the face-to-face grid shows. */
    static java.util.List<String> faces(Activity face) {
        android.widget.ListAdapter grid = ((android.widget.GridView) face.findViewById(R.id.msg_create_room_by_face_gv)).getAdapter();
        java.util.List<String> ids = new java.util.ArrayList<>();
        // The loop stops one short of getCount and leaves out the last item, so an adapter with 3
        // items yields the ids of the first 2.
        for (int i = 0; i < grid.getCount() - 1; i++) ids.add(((com.lansano.app.android.manyoubang.entity.RoomUser) grid.getItem(i)).userid);
        return ids;
    }

    @After
    public void noCamera() {
        // scan sets this property; clearing it after each test leaves no frame file configured for
        // the next one.
        System.clearProperty(CameraDriver.FRAME_SETTING);
    }

    /** Opens the scanner on a camera frame holding a QR code of text, its preview started. */
    static QRCodeScanActivity scan(String text) throws Exception {
        // The frame is 600 by 600 with one byte per pixel, filled with 255, and the 200 by 200
        // code is drawn as 0 from offset 200,200 so it sits in the middle; for example, code pixel
        // x=0,y=0 lands at index 200*600+200 = 120200.
        int size = 600;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[size * size];
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++) if (code.get(x, y)) frame[(y + 200) * size + x + 200] = 0;
        // The frame goes to a temporary file deleted on exit, and the property gives the file's
        // path, width and height separated by commas.
        java.io.File file = java.io.File.createTempFile("frame", ".y");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), frame);
        System.setProperty(CameraDriver.FRAME_SETTING, file + "," + size + "," + size);

        QRCodeScanActivity scan = open(QRCodeScanActivity.class);
        android.view.SurfaceView preview = (android.view.SurfaceView) scan.findViewById(R.id.capture_preview);
        // Robolectric creates no real surface, so each callback registered on the fake holder is
        // told the surface was created, which starts the preview the scanner reads frames from.
        for (android.view.SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(preview.getHolder());
        return scan;
    }

    @Test
    public void aQrFrameHoldingAUsersCodeOpensThatUsersHomepage() throws Exception {
        // A code holding a user link for 1002 opens that user's homepage with user_id 1002.
        QRCodeScanActivity scan = scan("http://www.manyoubang.com/user?u=1002");
        Activity homepage = Screens.next(scan, HomepageActivity.class);
        assertEquals("1002", homepage.getIntent().getStringExtra("user_id"));
    }

    /** A scanned code that is no user's link, such as a phone number, opens in the web view. */
    @Test
    public void aQrFrameHoldingAPhoneNumberOpensItInTheWebView() throws Exception {
        QRCodeScanActivity scan = scan("tel:10086");
        Activity web = Screens.next(scan, com.lansano.app.android.manyoubang.ui.MybWebViewActivity.class);
        // Text that is not a user link is passed unchanged as the web view's url.
        assertEquals("tel:10086", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void aNewChatWithAFriendPickedBesideTheLetterBarOpensTheirRoom() throws Exception {
        // 1001 follows 1002 and 1003, but only 1002 follows back, so only the mutual follow is
        // offered as a friend and 1003 must be absent.
        server.addUser("1003", "老王", "x");
        server.userById("1001").follows.addAll(java.util.Arrays.asList("1002", "1003"));
        server.userById("1002").follows.add("1001");
        Activity create = open(CreateChatActivity.class);
        ListView friends = (ListView) create.findViewById(R.id.mag_create_chat_lv);
        tapRow(friends, "老张");
        assertEquals(-1, RoomTest.position(friends, "老王"));
        Activity chat = Screens.next(create, ChatActivity.class);
        // The room is looked up by the id in the chat intent and must hold exactly the two users,
        // the creator first.
        MybServer.Room room = server.roomById(chat.getIntent().getStringExtra("room_id"));
        assertEquals(java.util.Arrays.asList("1001", "1002"), room.members);
    }

    @Test
    public void theAssistantsEntryOpensItsConversation_whereATextSentIsKeptAndAnswered() throws Exception {
        // This test starts from the launcher with a saved login rather than opening the screen
        // directly, so that it reaches the assistant's entry in the messages header.
        MybStart.saveLogin(MYBApplication.getInstance(), "1001", "小李", "123456");
        HomeActivity home = (HomeActivity) Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // Child 1 of the home indicator is the messages tab.
        Screens.tap(((android.view.ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(1));
        StartTest.await(() -> home.findViewById(R.id.msg_header_myxm) != null);
        // Draining the started-activity queue drops the guide, so that next finds the assistant
        // screen the coming tap starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the guide, started before the tap
        }
        Screens.tap(home.findViewById(R.id.msg_header_myxm));
        Activity myxm = Screens.next(home, MYXMActivity.class);
        // Opening the conversation must send exactly one ss102 request.
        StartTest.onlyRequest("ss102");
        android.view.View send = myxm.findViewById(R.id.msg_myxm_tv_send);
        // The send button stays hidden while the input is empty.
        assertFalse(send.isShown());

        ((EditText) myxm.findViewById(R.id.msg_myxm_edt_content)).setText("血糖偏高怎么办");
        Screens.tap(send);
        ListView list = (ListView) myxm.findViewById(R.id.msg_my_xm_lv);
        // The assistant's echoed answer must be the row after the user's own message at position
        // 0, and the server then holds 2 messages for 1001.
        StartTest.await(() -> RoomTest.position(list, "小秘收到：血糖偏高怎么办") == 1);
        assertEquals(0, RoomTest.position(list, "血糖偏高怎么办"));
        assertEquals("血糖偏高怎么办", StartTest.onlyRequest("ss104").get("pp58"));
        assertEquals(2, server.assistants.get("1001").messages.size());
    }

    @Test
    public void anAlbumPhotoSentToTheAssistantIsKept_andOpensThePhotoViewer() throws Exception {
        FeedTest.photo();
        Activity myxm = open(MYXMActivity.class);
        Screens.tap(myxm.findViewById(R.id.msg_myxm_iv_more));
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.my_settings_info_album));
        // The picker never really runs; the intent it was started with is answered with RESULT_OK
        // and the media store URI of image 1.
        shadowOf(myxm).receiveResult(shadowOf(myxm).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        ListView list = (ListView) myxm.findViewById(R.id.msg_my_xm_lv);
        StartTest.await(() -> RoomTest.position(list, "小秘收到了您的图片") == 1);
        // The first message the server stores for the assistant must record pic_bwidth 8.
        assertEquals(8, server.assistants.get("1001").messages.get(0).get("pic_bwidth"));

        Screens.tap(list.getChildAt(0));
        Activity viewer = Screens.next(myxm, MessageShowPhotoActivity.class);
        // The viewer receives the sent image as a local file URI.
        assertTrue(viewer.getIntent().getStringArrayListExtra("images").get(0).startsWith("file://"));
    }
}
