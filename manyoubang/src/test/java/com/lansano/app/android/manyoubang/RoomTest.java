/*
 * Robolectric tests of rooms: listing, nearby rooms by location, label search, room news, joining,
 * applying, creating and renaming. setUp seeds user 1001 with disease "1", following 1002, and two
 * rooms created by 1003. It also fixes the location through the baidu.location.fix system
 * property, which is cleared after each test. The helpers work in layers. home and tab go from a
 * saved login through HomeActivity's tabs; findRooms, mybRooms and roomInfo continue to the room
 * screens. position and find locate rows by rendering each adapter view and searching its visible
 * TextViews. returnResult hands a finished screen's result back to its caller through
 * receiveResult.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.MybGuideActivity;
import com.lansano.app.android.manyoubang.ui.find.ApplyJoinRoomActivity;
import com.lansano.app.android.manyoubang.ui.find.CreateMybRoomActivity;
import com.lansano.app.android.manyoubang.ui.find.FindRoomActivity;
import com.lansano.app.android.manyoubang.ui.find.JoinRoomWayActivity;
import com.lansano.app.android.manyoubang.ui.find.LinkmanActivity;
import com.lansano.app.android.manyoubang.ui.find.MybRoomActivity;
import com.lansano.app.android.manyoubang.ui.find.MybRoomSearchActivity;
import com.lansano.app.android.manyoubang.ui.find.RoomInfoActivity;
import com.lansano.app.android.manyoubang.ui.find.SelectLabelActivity;
import com.lansano.app.android.manyoubang.ui.message.QRCodeActivity;
import com.lansano.app.android.manyoubang.ui.message.RoomSettingsActivity;
import com.lansano.app.android.manyoubang.ui.message.RoomUpdateNameActivity;
import com.lansano.app.android.manyoubang.ui.my.MyRoomActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * User 1001, seeded in setUp and logged in by home().
     */
    MybServer.User me;
    /**
     * Set by home(); tab() and the later navigation steps click on this screen.
     */
    HomeActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    /**
     * The user (糖尿病, in Beijing by the location setting), a friend it follows, and two rooms of
     * another patient: 糖友跑团 in Beijing (anyone may join; labels 跑步 and 骑行) and 上海糖友会 in
     * Shanghai (by application).
     */
    @Before
    public void setUp() {
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        me.disease = "1";
        // 1001 follows 1002. The list holds 1002's id, not the user object.
        me.follows.add(server.addUser("1002", "小王", "x").userid);
        server.addUser("1003", "老张", "x");
        // Open room in Beijing, entrance "0", with tag ids 13 and 18. These are the same ids the
        // create test expects for the two labels it picks.
        room("2001", "糖友跑团", "0", 39.91, 116.41, "13", "18");
        // Room in Shanghai with entrance "1" (by application). The fixed location is far from it,
        // so it must not appear among the nearby rooms.
        room("2002", "上海糖友会", "1", 31.23, 121.47);
        // The fixed point 39.90,116.40 lies next to the Beijing room at 39.91,116.41. The create
        // screen's city must read the 北京 given here.
        System.setProperty("baidu.location.fix", "39.90,116.40,北京,北京,东城区");
    }

    @After
    public void clearLocation() {
        // System properties live for the whole JVM. Clearing the fix keeps it from reaching tests
        // in other classes.
        System.clearProperty("baidu.location.fix");
    }

    /**
     * Each room made here is created by 1003, who is its only member. With no tags, the room's tag
     * list stays unchanged.
     */
    static MybServer.Room room(String id, String name, String entrance, double lat, double lng, String... tags) {
        MybServer.Room r = server.addRoom(id, name, "1");
        r.creator = "1003";
        r.members.add("1003");
        r.entrance = entrance;
        r.latitude = lat;
        r.longitude = lng;
        r.tags.addAll(java.util.Arrays.asList(tags));
        return r;
    }

    /** Saved login, home, then tab 3 (find) or 4 (me). */
    void home(int tab) throws Exception {
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        // Opens MainActivity with the saved login and waits until HomeActivity starts.
        home = (HomeActivity) Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // HomeActivity first starts MybGuideActivity. Reading that start here means later
        // next(home, ...) calls see only the screens the test itself triggers.
        assertEquals(MybGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab(tab);
    }

    void tab(int tab) {
        // The tab index is a child position in home_indicator. Screens.tap asserts that the tab is
        // shown and has a size before clicking it.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(tab));
    }

    /** Find tab → 找群. */
    FindRoomActivity findRooms() throws Exception {
        home(3);
        // The header button exists only once the find tab's view is in place, so the test waits
        // for it instead of clicking at once.
        await(() -> home.findViewById(R.id.find_header_iv_room) != null);
        home.findViewById(R.id.find_header_iv_room).performClick();
        return (FindRoomActivity) Screens.next(home, FindRoomActivity.class);
    }

    /** Find tab → 找群 → 更多群组. */
    MybRoomActivity mybRooms() throws Exception {
        FindRoomActivity rooms = findRooms();
        rooms.findViewById(R.id.find_friend_list_recommend).performClick();
        return (MybRoomActivity) Screens.next(rooms, MybRoomActivity.class);
    }

    /** Find tab → 找群 → the room's row. */
    RoomInfoActivity roomInfo(String name) throws Exception {
        FindRoomActivity rooms = findRooms();
        ListView list = (ListView) rooms.findViewById(R.id.find_friend_lv);
        // The rows arrive after the room request is answered. The test waits until the name
        // renders, and then clicks that same position, which counts any headers.
        await(() -> position(list, name) >= 0);
        list.performItemClick(null, position(list, name), 0);
        RoomInfoActivity info = (RoomInfoActivity) Screens.next(rooms, RoomInfoActivity.class);
        // Waits until RoomInfoActivity has loaded the clicked room, so that callers can read its
        // bottom button right away.
        await(() -> name.contentEquals(text(info, R.id.find_room_info_tv_name)));
        return info;
    }

    /** The list position (headers counted) whose row, as its adapter draws it, shows the text. */
    static int position(ListView list, String text) {
        // A null adapter, or one with no rows, returns -1 at once. Each row is rendered fresh with
        // a null convertView and then searched.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), text) != null) return i;
        }
        return -1;
    }

    static TextView find(View view, String text) {
        // A view that is not VISIBLE is skipped together with its children, so a row that hides
        // the text does not match.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // TextViews are leaves here and must match the whole text exactly. A TextView's children
        // are never searched.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText()) ? (TextView) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static TextView awaitText(Activity screen, String text) throws InterruptedException {
        await(() -> find(screen.getWindow().getDecorView(), text) != null);
        // Finds the view again after the wait, because the predicate can only return a boolean.
        return find(screen.getWindow().getDecorView(), text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Hands the finished screen's result to the one that started it for a result. */
    static void returnResult(Activity caller, Activity callee) throws InterruptedException {
        await(() -> {
            // Each poll moves the looper clock on by 100 ms, so finishes that were posted with a
            // delay do run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return callee.isFinishing();
        });
        // Robolectric uses the callee's start intent to recover the request code of the caller's
        // startActivityForResult. The callee must therefore be the screen opened from that intent.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static Map<String, String> last(String endpoint) throws InterruptedException {
        // Waits until at least one request to the endpoint is recorded, then returns the
        // parameters of the most recent one.
        await(() -> !server.received(endpoint).isEmpty());
        List<MybServer.Request> requests = server.received(endpoint);
        return requests.get(requests.size() - 1).params;
    }

    @Test
    public void findTabListsRoomsAndNearbyOnesByLocation() throws Exception {
        FindRoomActivity rooms = findRooms();
        ListView list = (ListView) rooms.findViewById(R.id.find_friend_lv);
        // The find screen lists both rooms whatever the location, so the test waits until both
        // rows render.
        await(() -> position(list, "糖友跑团") >= 0 && position(list, "上海糖友会") >= 0);

        rooms.findViewById(R.id.find_friend_list_recommend).performClick();
        MybRoomActivity myb = (MybRoomActivity) Screens.next(rooms, MybRoomActivity.class);
        ListView nearby = (ListView) myb.findViewById(R.id.find_myb_room_item_lv);
        // In the nearby list, row 0 shows the disease (糖尿病) and row 1 the Beijing room. The
        // Shanghai room is missing because it is far from the fixed location.
        await(() -> position(nearby, "糖友跑团") == 1);
        assertEquals(0, position(nearby, "糖尿病"));
        assertEquals(-1, position(nearby, "上海糖友会"));
        // The ss31 request sends the fixed latitude 39.90 as pp42 "39.9".
        assertEquals("39.9", last("ss31").get("pp42"));

        nearby.performItemClick(null, 1, 0);
        // Row 1 is the Beijing room. Clicking it starts RoomInfoActivity with room_id 2001.
        assertEquals("2001", ((RoomInfoActivity) Screens.next(myb, RoomInfoActivity.class)).getIntent().getStringExtra("room_id"));
    }

    @Test
    public void labelsSearchTheirRooms() throws Exception {
        MybRoomActivity myb = mybRooms();
        ((ViewPager) myb.findViewById(R.id.find_myb_room_vp)).setCurrentItem(1);
        awaitText(myb, "跑步").performClick();
        MybRoomSearchActivity search = (MybRoomSearchActivity) Screens.next(myb, MybRoomSearchActivity.class);
        ListView found = (ListView) search.findViewById(R.id.myb_room_search_lv);
        await(() -> position(found, "糖友跑团") >= 0);
        assertEquals(-1, position(found, "上海糖友会"));
        // Searching by label sends the label text as pp102 in ss112. Only the room tagged 跑步 is
        // listed.
        assertEquals("跑步", last("ss112").get("pp102"));

        // 运动's further labels, A-Z in the drawer
        TextView sport = find(myb.getWindow().getDecorView(), "运动");
        // The last child of the label's line is the control that opens the drawer of further
        // labels.
        ViewGroup line = (ViewGroup) sport.getParent();
        line.getChildAt(line.getChildCount() - 1).performClick();
        ListView drawer = (ListView) myb.findViewById(R.id.find_myb_room_search_more_label_lv);
        // The drawer sorts by pinyin, A-Z, so 骑行 (qi) comes before 太极 (tai).
        await(() -> position(drawer, "骑行") == 0 && position(drawer, "太极") == 1);
        drawer.performItemClick(null, 0, 0);
        Screens.next(myb, MybRoomSearchActivity.class);
        // Without this wait, last() could still return the first ss112 request, the one for 跑步.
        await(() -> server.received("ss112").size() == 2); // the search may still be on its way
        assertEquals("骑行", last("ss112").get("pp102"));
    }

    @Test
    public void roomNewsListsWhatHappenedInTheUsersRooms() throws Exception {
        MybServer.Room room = server.roomById("2001");
        // Making 1001 a member lets this room's news reach the user's news page.
        room.members.add("1001");
        // A news entry holds the actor id, the text and the time. The list must show both the text
        // and the actor's name.
        room.news.add(new String[]{"1003", "创建了群组糖友跑团", "2026-01-02 10:00:00"});
        MybRoomActivity myb = mybRooms();
        ((ViewPager) myb.findViewById(R.id.find_myb_room_vp)).setCurrentItem(2);
        ListView news = (ListView) myb.findViewById(R.id.find_myb_room_dynamic_list_lv);
        await(() -> position(news, "创建了群组糖友跑团") >= 0);
        assertTrue(position(news, "老张") >= 0);

        news.performItemClick(null, position(news, "老张"), 0);
        // Tapping the news row opens the actor's page with user_id 1003.
        assertEquals("1003", shadowOf(myb).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void joiningAnOpenRoomAddsTheUserToItsMembersAndMyRooms() throws Exception {
        RoomInfoActivity info = roomInfo("糖友跑团");
        // An open room shows the join button. After the click, the button must change to
        // enter-chat and the stub must list 1001 as a member.
        assertEquals("加入群组", text(info, R.id.find_room_info_tv_bottom));
        info.findViewById(R.id.find_room_info_tv_bottom).performClick();
        await(() -> "进入群聊".contentEquals(text(info, R.id.find_room_info_tv_bottom)));
        assertTrue(server.roomById("2001").members.contains("1001"));

        // Tab 4 is the user's own tab, where the my-rooms entry is found.
        tab(4);
        Screens.tap(home.findViewById(R.id.my_tv_group));
        MyRoomActivity mine = (MyRoomActivity) Screens.next(home, MyRoomActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.my_room_lv);
        // The joined room must appear at position 1 and the closed room must not appear.
        await(() -> position(list, "糖友跑团") == 1);
        assertEquals(-1, position(list, "上海糖友会"));
        list.performItemClick(null, 1, 0);
        assertEquals("2001", Screens.next(mine, RoomInfoActivity.class).getIntent().getStringExtra("room_id"));
    }

    @Test
    public void applyingToAClosedRoomStoresTheApplication() throws Exception {
        RoomInfoActivity info = roomInfo("上海糖友会");
        // A closed room shows the apply button. Applying opens ApplyJoinRoomActivity, and the info
        // screen only updates once returnResult delivers the apply screen's result.
        assertEquals("申请加入", text(info, R.id.find_room_info_tv_bottom));
        info.findViewById(R.id.find_room_info_tv_bottom).performClick();
        Activity apply = Screens.next(info, ApplyJoinRoomActivity.class);
        ((EditText) apply.findViewById(R.id.find_apply_join_room_edt)).setText("我也是糖友");
        apply.findViewById(R.id.find_apply_join_room_btn).performClick();
        returnResult(info, apply);

        assertEquals("已申请", text(info, R.id.find_room_info_tv_bottom));
        // The application is stored with its text, and the user does not become a member.
        assertEquals(1, server.applications.size());
        assertEquals("我也是糖友", server.applications.get(0).text);
        assertFalse(server.roomById("2002").members.contains("1001"));

        // Clicking the applied button again withdraws the application. The button reverts and the
        // stub holds no applications.
        info.findViewById(R.id.find_room_info_tv_bottom).performClick();
        await(() -> "申请加入".contentEquals(text(info, R.id.find_room_info_tv_bottom)));
        assertTrue(server.applications.isEmpty());
    }

    @Test
    public void aCreatedRoomWithNameCityAndLabelIsFindable() throws Exception {
        MybRoomActivity myb = mybRooms();
        myb.findViewById(R.id.find_myb_group_tv_create).performClick();
        CreateMybRoomActivity create = (CreateMybRoomActivity) Screens.next(myb, CreateMybRoomActivity.class);
        ((EditText) create.findViewById(R.id.find_create_myb_room_edt_room)).setText("糖友骑行队");
        ((EditText) create.findViewById(R.id.find_create_myb_room_edt_desc)).setText("一起骑车");
        // The city comes from the fixed location set in setUp.
        assertEquals("北京", ((TextView) create.findViewById(R.id.find_create_myb_room_tv_city)).getText().toString());

        create.findViewById(R.id.find_create_myb_room_tv_label).performClick();
        Activity labels = Screens.next(create, SelectLabelActivity.class);
        ((CheckBox) awaitText(labels, "跑步")).setChecked(true);
        ViewGroup types = (ViewGroup) labels.findViewById(R.id.find_select_label_ll);
        Screens.tap(types.getChildAt(types.getChildCount() - 1)); // 运动's 展开: its further labels A-Z
        ListView more = (ListView) labels.findViewById(R.id.find_select_more_label_lv);
        assertEquals(0, position(more, "骑行"));
        more.performItemClick(null, 0, 0);
        // Picking a label in the drawer also checks its box in the list of label types.
        assertTrue(((CheckBox) find(types, "骑行")).isChecked());
        labels.findViewById(R.id.find_select_label_tv_confirm).performClick();
        returnResult(create, labels);
        // The chosen labels come back as their names joined by commas, in the order they were
        // picked.
        assertEquals("跑步,骑行", ((TextView) create.findViewById(R.id.find_create_myb_room_tv_label)).getText().toString());

        create.findViewById(R.id.find_create_myb_room_tv_way).performClick();
        Activity way = Screens.next(create, JoinRoomWayActivity.class);
        way.findViewById(R.id.find_join_room_way_rb_audit).performClick();
        // Pressing back still returns the chosen join way as the result, and the create screen
        // shows it as needing approval.
        way.onBackPressed();
        returnResult(create, way);
        assertEquals("需要验证", ((TextView) create.findViewById(R.id.find_create_myb_room_tv_way)).getText().toString());

        create.findViewById(R.id.find_create_myb_room_tv_next).performClick();
        Activity linkman = Screens.next(create, LinkmanActivity.class);
        linkman.findViewById(R.id.find_linkman_tv_create).performClick();
        // Creating from LinkmanActivity opens the new room's info page, with the user already
        // inside it. It also finishes the create screen.
        RoomInfoActivity info = (RoomInfoActivity) Screens.next(linkman, RoomInfoActivity.class);
        await(() -> "糖友骑行队".contentEquals(text(info, R.id.find_room_info_tv_name)));
        assertEquals("进入群聊", text(info, R.id.find_room_info_tv_bottom));
        assertTrue(create.isFinishing());

        // The imss14 request carries the city as pp85, the ids of the two picked labels as pp17
        // "13,18", and the approval way as pp19 "1".
        Map<String, String> sent = last("imss14");
        assertEquals("北京", sent.get("pp85"));
        assertEquals("13,18", sent.get("pp17"));
        assertEquals("1", sent.get("pp19"));
        MybServer.Room room = server.roomById(info.getIntent().getStringExtra("room_id"));
        assertEquals("一起骑车", room.desc);
        assertEquals("1001", room.creator);

        // HomeActivity is still open underneath, so the find screen opened again must list the new
        // room.
        home.findViewById(R.id.find_header_iv_room).performClick();
        ListView list = (ListView) Screens.next(home, FindRoomActivity.class).findViewById(R.id.find_friend_lv);
        await(() -> position(list, "糖友骑行队") >= 0);
    }

    @Test
    public void renamingARoomInItsSettingsShowsTheNewName() throws Exception {
        MybServer.Room mine = room("2003", "我的糖友群", "0", 39.9, 116.4);
        // 1001 creates and belongs to this room, so its info page offers the settings.
        mine.creator = "1001";
        mine.members.add("1001");
        RoomInfoActivity info = roomInfo("我的糖友群");
        info.findViewById(R.id.find_room_info_tv_setting).performClick();
        RoomSettingsActivity settings = (RoomSettingsActivity) Screens.next(info, RoomSettingsActivity.class);
        // Waits for the settings screen to load the current name before tapping it.
        await(() -> "我的糖友群".contentEquals(((TextView) settings.findViewById(R.id.find_room_settings_tv_name)).getText()));

        Screens.tap(settings.findViewById(R.id.find_room_settings_tv_name));
        Activity rename = Screens.next(settings, RoomUpdateNameActivity.class);
        ((EditText) rename.findViewById(R.id.my_update_room_name_edt)).setText("糖友之家");
        Screens.tap(rename.findViewById(R.id.my_update_name_tv_save));
        // The settings screen only learns the new name once returnResult delivers the rename
        // screen's result.
        returnResult(settings, rename);

        // The new name must reach the settings screen, the stub room and the QR code screen.
        assertEquals("糖友之家", ((TextView) settings.findViewById(R.id.find_room_settings_tv_name)).getText().toString());
        assertEquals("糖友之家", mine.roomname);
        Screens.tap(settings.findViewById(R.id.find_room_settings_tv_share_code));
        Activity code = Screens.next(settings, QRCodeActivity.class);
        assertEquals("糖友之家", ((TextView) code.findViewById(R.id.msg_qr_code_tv_name)).getText().toString());
    }

    @Test
    public void anEmptyRoomNameIsRefused() throws Exception {
        MybRoomActivity myb = mybRooms();
        myb.findViewById(R.id.find_myb_group_tv_create).performClick();
        Activity create = Screens.next(myb, CreateMybRoomActivity.class);
        ((EditText) create.findViewById(R.id.find_create_myb_room_edt_room)).setText("  ");
        create.findViewById(R.id.find_create_myb_room_tv_next).performClick();
        assertEquals("给你的群组起个好名字吧~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());

        // Opens the rename screen directly, with the room_id and room_name extras it reads.
        Intent intent = new Intent(myb, RoomUpdateNameActivity.class).putExtra("room_id", "2001").putExtra("room_name", "糖友跑团");
        Activity rename = Screens.open(RoomUpdateNameActivity.class, intent);
        ((EditText) rename.findViewById(R.id.my_update_room_name_edt)).setText("");
        Screens.tap(rename.findViewById(R.id.my_update_name_tv_save));
        // An empty name is refused with a toast. After idling, no imss21 request may be recorded.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("imss21").isEmpty());
    }
}
