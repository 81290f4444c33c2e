/*
 * Robolectric tests of keyword search: the combined search screen and its "more" screens for
 * topics, rooms, users, cures and drugs, plus chats stored locally. setUp resets the stub server
 * and logs in 1001. It seeds users with diseases "1" and "2", two topics, a room, a cure and a
 * drug. search() drives the UI from home through the find tab to DynamicSearchActivity and submits
 * the keyword; the other tests open a "more" screen directly with a keyword extra. Rows are
 * identified through label(), which maps each adapter item by its entity type to the text it
 * shows, so header and title items drop out.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.Screens.next;
import static com.lansano.app.android.manyoubang.StartTest.onlyRequest;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.entity.Group;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.FindFragment;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.custom.DrugDetailActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSearchActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSearchMoreCureActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSearchMoreRoomActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSearchMoreTopicActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSearchMoreUserActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSearchMsgMoreActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.FriendHabitantActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.HabitantActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.SearchCureActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.SearchDrugActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.SearchTopicActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.find.RoomInfoActivity;
import com.lansano.app.android.manyoubang.ui.my.DoctorHomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.MybFeedRoutes;
import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * The logged-in user 1001, with disease "1".
     */
    private MybServer.User me;
    /**
     * 1003's topic. Tests compare its id with the topic_id and pp55 the app sends.
     */
    private MybFeedRoutes.Topic diary;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        me.disease = "1";
        // Saves the login before any test opens MainActivity, so the start reaches HomeActivity.
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        // 1002 and 1004 share 1001's disease "1" and 1003 has "2". The patient lists depend on
        // this split.
        server.addUser("1002", "糖友小王", "123456").disease = "1";
        server.addUser("1003", "老张", "123456").disease = "2";
        server.addUser("1004", "小赵", "123456").disease = "1";
        MybFeedRoutes.addTopic(server, "1002", "1", "控糖三个月", "每天走一万步");
        diary = MybFeedRoutes.addTopic(server, "1003", "2", "血压日记", "今天140");
        server.addRoom("701", "糖友交流群", "1");
        cure("801", "2", "胰岛素泵");
        cure("901", "1", "硝苯地平");
    }

    /** A cure (leixing "2") or a drug ("1"). */
    private static void cure(String cureid, String leixing, String curename) {
        // A stub cure with only its id, type and name set, added to the server's cure list.
        MybServer.Cure cure = new MybServer.Cure();
        cure.cureid = cureid;
        cure.leixing = leixing;
        cure.curename = curename;
        server.cures.add(cure);
    }

    /** Home (saved login, guide seen) → find tab → search → the keyword typed and searched. */
    private DynamicSearchActivity search(String keyword) throws Exception {
        // Marks the guide as seen so HomeActivity starts no guide screen, and next(home, ...) then
        // finds the search screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("myb_prefs", Context.MODE_PRIVATE).edit().putInt("show_guide_key", 1).commit();
        HomeActivity home = (HomeActivity) next(Screens.open(MainActivity.class, null), HomeActivity.class);
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(3));
        // Idles so the find tab's fragment has its view before the search entry on it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FindFragment) tab.getView().findViewById(R.id.find_friend_search).performClick();
        }
        DynamicSearchActivity search = (DynamicSearchActivity) next(home, DynamicSearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.common_header_search_edt);
        edit.setText(keyword);
        // Fires the keyboard's search action, as the user would when submitting the keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for both the ss12 request and a filled list, since the request alone does not mean
        // the answer has been shown.
        await(() -> !server.received("ss12").isEmpty() && ((ListView) search.findViewById(R.id.dynamic_search_lv)).getAdapter().getCount() > 0);
        return search;
    }

    /** What a result row shows first. */
    private static String label(Object item) {
        // Prefers topicname and falls back to title when topicname is null.
        if (item instanceof Topic) return ((Topic) item).topicname != null ? ((Topic) item).topicname : ((Topic) item).title;
        if (item instanceof User) return ((User) item).username;
        if (item instanceof Group) return ((Group) item).grouptitle;
        // Items of any other type give null, and rows() and tap() skip them.
        return item instanceof Cure ? ((Cure) item).incontext : null;
    }

    /** The results a list shows (no title, header or footer rows). */
    private static List<String> rows(Activity screen, int listId) {
        ListAdapter adapter = ((ListView) screen.findViewById(listId)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label(adapter.getItem(i)) != null) rows.add(label(adapter.getItem(i)));
        }
        return rows;
    }

    /** Taps the result row that shows the text. */
    private static void tap(Activity screen, int listId, String text) {
        ListView list = (ListView) screen.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(label(list.getAdapter().getItem(i)))) {
                // The click uses the adapter index i, which counts any header rows.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void keywordFindsMatchingTopicUserAndGroupOnly() throws Exception {
        MybFeedRoutes.addTopic(server, "1004", "1", "", "胰岛素泵控糖很稳").cardType = "23"; // a cure's card: no title, no row
        DynamicSearchActivity search = search("糖");

        Map<String, String> request = onlyRequest("ss12");
        // The combined search sends pp32 "0" with the keyword as pp102.
        assertEquals("0", request.get("pp32"));
        assertEquals("糖", request.get("pp102"));
        // The expected order is the disease row, then the topic, then the user. 1004's card has no
        // title, so it gives no row.
        assertEquals(Arrays.asList("糖尿病", "控糖三个月", "糖友小王"), rows(search, R.id.dynamic_search_lv));
        // The empty view is hidden once there are results.
        assertEquals(View.GONE, search.findViewById(R.id.dynamic_search_empty).getVisibility());
    }

    @Test
    public void topicRowOpensTheTopicsDetail() throws Exception {
        DynamicSearchActivity search = search("血压");
        tap(search, R.id.dynamic_search_lv, "血压日记");
        Activity detail = next(search, TopicDetailActivity.class);
        await(() -> StartTest.shows(detail.getWindow().getDecorView(), "今天140"));
        // The detail screen loads the topic through ss61, with the diary's id as pp55.
        assertEquals(diary.id, onlyRequest("ss61").get("pp55"));
    }

    @Test
    public void moreTopicsPagesThroughMatches() throws Exception {
        List<MybFeedRoutes.Topic> days = new ArrayList<>();
        // Twelve more matching topics join setUp's one, for 13 matches in all.
        for (int i = 1; i <= 12; i++) days.add(MybFeedRoutes.addTopic(server, "1002", "1", "控糖第" + i + "天", ""));
        DynamicSearchMoreTopicActivity more = Screens.open(DynamicSearchMoreTopicActivity.class,
                new Intent().putExtra("keyword", "控糖"));
        // The first page holds 10 rows, with the last-added topic, day 12, on top.
        await(() -> rows(more, R.id.dynamic_search_more_topic_lv).size() == 10);
        assertEquals("控糖第12天", rows(more, R.id.dynamic_search_more_topic_lv).get(0));

        // The footer is kept before paging, so the test can check afterwards that it is hidden.
        View footer = (View) more.listView.getFooterTextView().getParent();
        FeedTest.tapFooter(more.listView);
        // The second page adds the 3 remaining rows (10 + 3 = 13). setUp's topic, added first,
        // comes last at index 12.
        await(() -> rows(more, R.id.dynamic_search_more_topic_lv).size() == 13);
        assertEquals("控糖三个月", rows(more, R.id.dynamic_search_more_topic_lv).get(12));
        Map<String, String> second = server.received("ss12").get(1).params;
        // The second ss12 request sends pp32 "1", pp52 "2" and the keyword as pp102.
        assertEquals(Arrays.asList("1", "2", "控糖"), Arrays.asList(second.get("pp32"), second.get("pp52"), second.get("pp102")));
        // The footer is hidden once the last page has arrived.
        assertFalse(footer.isShown());

        tap(more, R.id.dynamic_search_more_topic_lv, "控糖第11天");
        // Day n sits at index n - 1 in days, so day 11 is days.get(10).
        assertEquals(days.get(10).id, shadowOf(more).getNextStartedActivity().getStringExtra("topic_id"));
    }

    @Test
    public void moreRoomsListMatchingRoomsAndOpenOne() throws Exception {
        // This room's name lacks the keyword. Only room 701 should be listed, at position 1 of the
        // 3 adapter rows.
        server.addRoom("702", "肺癌康复群", "4");
        Activity rooms = Screens.open(DynamicSearchMoreRoomActivity.class,
                new Intent().putExtra("keyword", "糖"));
        ListView list = (ListView) rooms.findViewById(R.id.dynamic_search_more_room_lv);
        await(() -> list.getAdapter().getCount() == 3);
        // The room search sends pp32 "2".
        assertEquals("2", onlyRequest("ss12").get("pp32"));
        list.performItemClick(null, 1, 1);
        assertEquals("701", next(rooms, RoomInfoActivity.class).getIntent().getStringExtra("room_id"));
    }

    @Test
    public void moreUsersListWhoFollowsAndOpenAHomepage() throws Exception {
        // Only 1004 follows anyone here, so the type "6" list with an empty keyword must hold just
        // one row.
        server.userById("1004").follows.add("1002");
        Activity users = Screens.open(DynamicSearchMoreUserActivity.class,
                new Intent().putExtra("type", "6").putExtra("keyword", ""));
        assertTrue(StartTest.shows(users.getWindow().getDecorView(), "谁在关注"));
        await(() -> rows(users, R.id.dynamic_search_more_user_lv).size() == 1);
        tap(users, R.id.dynamic_search_more_user_lv, "小赵");
        assertEquals("1004", next(users, HomepageActivity.class).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void topicSearchListsThePostsHoldingTheKeyword() throws Exception {
        SearchTopicActivity topics = Screens.open(SearchTopicActivity.class,
                new Intent().putExtra("keyword", "140"));
        // ss28 searches the posts' text. The keyword 140 appears only in the diary's body, so the
        // diary is the one row.
        await(() -> rows(topics, R.id.search_topic_lv).size() == 1);
        assertEquals("血压日记", rows(topics, R.id.search_topic_lv).get(0));
        assertEquals("140", onlyRequest("ss28").get("pp102"));
        tap(topics, R.id.search_topic_lv, "血压日记");
        assertEquals(diary.id, shadowOf(topics).getNextStartedActivity().getStringExtra("topic_id"));
    }

    @Test
    public void cureSearchListsMatchingCuresAndOpensOne() throws Exception {
        SearchCureActivity cures = Screens.open(SearchCureActivity.class,
                new Intent().putExtra("keyword", "胰岛素"));
        ListView list = (ListView) cures.findViewById(R.id.search_cure_lv);
        // The adapter has 3 rows, with the cure at position 1. Its request sends pp32 "5", and the
        // click passes id 801.
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("胰岛素泵", ((Cure) list.getAdapter().getItem(1)).curename);
        assertEquals("5", onlyRequest("ss112").get("pp32"));
        list.performItemClick(null, 1, 1);
        assertEquals("801", shadowOf(cures).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void drugSearchOpensTheDrugsDetail() throws Exception {
        SearchDrugActivity drugs = Screens.open(SearchDrugActivity.class, new Intent().putExtra("keyword", "地平"));
        ListView list = (ListView) drugs.findViewById(R.id.search_drug_lv);
        // The drug search sends pp32 "4". Row 1 opens DrugDetailActivity with the drug's id 901.
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("4", onlyRequest("ss112").get("pp32"));
        list.performItemClick(null, 1, 1);
        assertEquals("901", next(drugs, DrugDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void groupRowListsItsPatientsAndAUserRowOpensTheHomepageADoctorsTheirPage() throws Exception {
        // Makes 1004 a doctor, so tapping that patient opens the doctor page instead of a
        // homepage.
        server.userById("1004").doctor = true;
        DynamicSearchActivity search = search("糖");
        tap(search, R.id.dynamic_search_lv, "糖尿病");
        HabitantActivity patients = (HabitantActivity) next(search, HabitantActivity.class);
        // The disease row lists the 3 users with disease "1". Its request, the second ss12, sends
        // pp32 "3" and pp50 "1".
        await(() -> rows(patients, R.id.dynamic_search_more_user_lv).size() == 3);

        Map<String, String> request = server.received("ss12").get(1).params;
        assertEquals(Arrays.asList("3", "1"), Arrays.asList(request.get("pp32"), request.get("pp50")));
        assertEquals(Arrays.asList("小李", "糖友小王", "小赵"), rows(patients, R.id.dynamic_search_more_user_lv));
        tap(patients, R.id.dynamic_search_more_user_lv, "糖友小王");
        assertEquals("1002", next(patients, HomepageActivity.class).getIntent().getStringExtra("user_id"));
        tap(patients, R.id.dynamic_search_more_user_lv, "小赵");
        // A doctor's row opens DoctorHomepageActivity and passes the id as doctor_id, not user_id.
        assertEquals("1004", next(patients, DoctorHomepageActivity.class).getIntent().getStringExtra("doctor_id"));
    }

    @Test
    public void userRowListsThePatientsOfTheirDisease() throws Exception {
        DynamicSearchActivity search = search("糖");
        tap(search, R.id.dynamic_search_lv, "糖友小王");
        FriendHabitantActivity patients = (FriendHabitantActivity) next(search, FriendHabitantActivity.class);
        // A user row lists the other patients of that user's disease: 1001 and 1004, without 1002
        // itself. Its request sends pp32 "3" and pp83 "1002".
        await(() -> rows(patients, R.id.dynamic_search_more_user_lv).size() == 2);

        Map<String, String> request = server.received("ss12").get(1).params;
        assertEquals(Arrays.asList("3", "1002"), Arrays.asList(request.get("pp32"), request.get("pp83")));
        assertEquals(Arrays.asList("小李", "小赵"), rows(patients, R.id.dynamic_search_more_user_lv));
        assertTrue(StartTest.shows(patients.getWindow().getDecorView(), "糖友小王的病友"));
    }

    @Test
    public void cureRowOpensAllMatchingCures() throws Exception {
        DynamicSearchActivity search = search("胰岛素");
        // Only the cure matches this keyword; the drug's name does not contain it.
        assertEquals(Arrays.asList("胰岛素泵"), rows(search, R.id.dynamic_search_lv));
        tap(search, R.id.dynamic_search_lv, "胰岛素泵");
        DynamicSearchMoreCureActivity cures = (DynamicSearchMoreCureActivity) next(search, DynamicSearchMoreCureActivity.class);
        await(() -> rows(cures, R.id.dynamic_search_more_cure_lv).size() == 1);
        // Tapping the cure row sends its list request with pp32 "5".
        assertEquals("5", server.received("ss12").get(1).params.get("pp32"));
    }

    @Test
    public void localChatIsFoundAndOpensTheChatSearch() throws Exception {
        // The chat and its room's Message are saved in the local MYB.db, not on the stub server.
        // The search must find them there.
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "MYB.db");
        Chat chat = new Chat();
        chat.type = "normalmsg";
        chat.roomid = "701";
        chat.userid = "1002";
        chat.content = "胰岛素要冷藏";
        chat.addtime = "2026-12-01 10:00";
        db.save(chat);
        Message room = new Message();
        room.roomid = "701";
        room.roomname = "糖友交流群";
        db.save(room);

        DynamicSearchActivity search = search("冷藏");
        // The chat match gives no labelled rows, but a row at position 1 opens the chat search.
        assertTrue(rows(search, R.id.dynamic_search_lv).isEmpty());
        ListView list = (ListView) search.findViewById(R.id.dynamic_search_lv);
        list.performItemClick(null, 1, 1);
        DynamicSearchMsgMoreActivity chats = (DynamicSearchMsgMoreActivity) next(search, DynamicSearchMsgMoreActivity.class);
        ListAdapter found = ((ListView) chats.findViewById(R.id.dynamic_search_msg_more_lv)).getAdapter();
        assertEquals(1, found.getCount());
        // Each chat result is a map holding the room name and the message content.
        assertEquals("糖友交流群", ((Map<?, ?>) found.getItem(0)).get("room_name"));
        assertEquals("胰岛素要冷藏", ((Map<?, ?>) found.getItem(0)).get("content"));
    }

    @Test
    public void searchWithoutKeywordSendsNothing() throws Exception {
        // Opened with no intent and no keyword typed; after idling, no ss12 request is recorded
        // and the list stays empty.
        DynamicSearchActivity search = Screens.open(DynamicSearchActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("ss12").isEmpty());
        assertEquals(0, ((ListView) search.findViewById(R.id.dynamic_search_lv)).getAdapter().getCount());
    }
}
