/*
 * Robolectric UI tests drive the find tab and the screens it leads to, against the stub server
 * shared through StartTest. Each test seeds the server with users, doctors, cures, topics or
 * symptoms. It then logs in through a saved login and reaches a screen through a home tab or a
 * find-tab tile. Finally it waits for a list to fill and checks both what the rows draw and the
 * parameters of the last request the server received. The helpers chain: home() feeds tile(), and
 * tile() hands the started screen back through Screens.next. lastRequest waits for a request
 * before reading it, while last never waits, so it can sit inside a polled condition. The server
 * starts once per class and is reset before every test, so no seeded data carries over between
 * tests.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static com.lansano.app.android.manyoubang.StartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.MybGuideActivity;
import com.lansano.app.android.manyoubang.ui.MybWebViewActivity;
import com.lansano.app.android.manyoubang.ui.custom.CureDetailActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.find.AskDocActivity;
import com.lansano.app.android.manyoubang.ui.find.DiseaseActivity;
import com.lansano.app.android.manyoubang.ui.find.DiseaseCureDrugActivity;
import com.lansano.app.android.manyoubang.ui.find.DiseaseSymptomActivity;
import com.lansano.app.android.manyoubang.ui.find.DrugGuideActivity;
import com.lansano.app.android.manyoubang.ui.find.FindCureActivity;
import com.lansano.app.android.manyoubang.ui.find.FindCureMoreRoomActivity;
import com.lansano.app.android.manyoubang.ui.find.FindCureMoreTopicActivity;
import com.lansano.app.android.manyoubang.ui.find.FindCureMoreUserActivity;
import com.lansano.app.android.manyoubang.ui.find.FindDoctorActivity;
import com.lansano.app.android.manyoubang.ui.find.FindFriendActivity;
import com.lansano.app.android.manyoubang.ui.find.FindWeSaidActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.MybCureRoutes;
import stub.MybFeedRoutes;
import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * The logged-in user, re-created by setUp for every test; tests change its fields (disease,
     * doctors) before opening a screen, and the stub server answers from them.
     */
    MybServer.User me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    /** The user (糖尿病) and twelve fellow patients, 病友01 to 病友12, of rising level. */
    @Before
    public void setUp() {
        // Without the reset, users added by an earlier test would change counts such as the ten
        // rows of the first page.
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        // Every fellow patient below gets the same disease id "1", so picking disease "2" in a
        // filter finds nobody.
        me.disease = "1";
        for (int i = 1; i <= 12; i++) {
            // With i = 3 this adds id "2003" named "病友03"; the %02d padding keeps the names
            // two-digit, and the cure test relies on ids 2003 and 2005 being 病友03 and 病友05.
            MybServer.User u = server.addUser(String.valueOf(2000 + i), String.format("病友%02d", i), "x");
            u.disease = "1";
            // Levels equal i, so sorting by level puts 病友12 (level 12) first.
            u.level = i;
            u.city = "北京";
        }
    }

    /**
     * Adds a user flagged as a doctor with a display name, role, hospital and reply time; the
     * doctor list test expects the one with 5 reply minutes ahead of the one with 30.
     */
    static MybServer.User doctor(String id, String name, String role, int replyMinutes) {
        MybServer.User d = server.addUser(id, name, "x");
        d.doctor = true;
        d.docname = name;
        d.rolename = role;
        d.hospname = "协和医院";
        d.replyMinutes = replyMinutes;
        return d;
    }

    /** Saved login, home, then tab 3 (find) or 4 (me). */
    HomeActivity home(int tab) throws Exception {
        // With the credentials stored first, MainActivity goes on to HomeActivity, which
        // Screens.next then expects.
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        HomeActivity home = (HomeActivity) Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // getNextStartedActivity also pops the guide intent off the shadow's queue, so the next
        // intent home starts is the one a later tap causes.
        assertEquals(MybGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Tabs are children of home_indicator counted from 0.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(tab));
        return home;
    }

    /** The find tab's tile, and the screen it opens. */
    Activity tile(int id, Class<? extends Activity> screen) throws Exception {
        HomeActivity home = home(3);
        // The tile may not be in the view tree right after the tab switch, so this polls until
        // findViewById returns it before clicking.
        await(() -> home.findViewById(id) != null);
        home.findViewById(id).performClick();
        return Screens.next(home, screen);
    }

    static Map<String, String> lastRequest(String endpoint) throws InterruptedException {
        // Polls until the endpoint has received at least one request, then reads the newest
        // through last.
        await(() -> !server.received(endpoint).isEmpty());
        return last(endpoint);
    }

    static Map<String, String> last(String endpoint) {
        List<MybServer.Request> requests = server.received(endpoint);
        // Returns an empty map when nothing arrived, so a polled get(...) yields null instead of
        // throwing on an empty list.
        return requests.isEmpty() ? java.util.Collections.emptyMap() : requests.get(requests.size() - 1).params;
    }

    /** The first row's name once the list shows it. */
    static void awaitFirst(ListView list, int nameId, String name) throws InterruptedException {
        await(() -> {
            // Child indexes count only on-screen rows, so header count minus first visible
            // position lands on the first data row: one header at the top gives child 1, and after
            // scrolling the header off (first visible 1) it gives child 0.
            View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
            return row != null && row.findViewById(nameId) != null
                    && name.contentEquals(((TextView) row.findViewById(nameId)).getText());
        });
    }

    /** Whether a row of the list (as its adapter draws it, on screen or below) shows the text. */
    static boolean listed(ListView list, String text) {
        // Rows come from getView with no convertView, so off-screen rows count too; with headers
        // or footers the ListView's adapter wraps them, so they are searched as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (has(list.getAdapter().getView(i, null, list), text)) return true;
        }
        return false;
    }

    static boolean has(View view, String text) {
        // Views that are not visible, and everything under them, never count; the text must match
        // whole, not as a substring.
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Takes the popup the application shadow saw last, assumes its content is a ListView and
     * clicks the position, passing the same number as the id.
     */
    static void pickInPopup(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, position);
        // Runs the work the click queued on the main looper, such as a reload or a label change,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void findTabRecommendsFellowPatients() throws Exception {
        HomeActivity home = home(3);
        // Opening the find tab alone sends ss89, with the user's id in pp43.
        assertEquals("1001", lastRequest("ss89").get("pp43"));
        await(() -> listed((ListView) home.findViewById(R.id.find_friend_plv), "病友01"));
    }

    @Test
    public void testTileOpensItsWebPage() throws Exception {
        MybWebViewActivity web = (MybWebViewActivity) tile(R.id.find_header_iv_test, MybWebViewActivity.class);
        assertEquals("测一测", ((TextView) web.findViewById(R.id.myb_web_view_title)).getText().toString());
        assertEquals(ApiConfig.testUrl, lastRequest("ss139").get("pp114"));
        // The WebView is the container's first child, added at runtime rather than found by id.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.myb_web_view_container)).getChildAt(0);
        await(() -> ApiConfig.testUrl.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void friendsPageThroughTheServersUsersAndSortChangesTheOrder() throws Exception {
        Activity friends = tile(R.id.find_header_iv_friend, FindFriendActivity.class);
        ListView list = (ListView) friends.findViewById(R.id.find_friend_lv);
        awaitFirst(list, R.id.find_friend_item_tv_name, "病友01"); // none is followed yet: in the order they joined
        // Twelve fellow patients exist but only ten rows arrive; the count leaves out the header
        // and footer rows the wrapped adapter includes.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        FeedTest.tapFooter((com.lansano.app.android.manyoubang.view.XListView) list);
        // The footer tap loads the rest, bringing the data rows to all twelve.
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 12);
        Map<String, String> more = lastRequest("ss155");
        // The load-more request carries "2" in pp52 and the user id in pp43.
        assertEquals(Arrays.asList("2", "1001"), Arrays.asList(more.get("pp52"), more.get("pp43")));
        // awaitFirst reads the first row through on-screen child indexes, so the list must be back
        // at the top for the next check.
        list.setSelection(0); // back to the top

        friends.findViewById(R.id.find_friend_list_recommend).performClick();
        pickInPopup(2);
        assertEquals("等级", ((TextView) friends.findViewById(R.id.find_friend_list_recommend)).getText().toString());
        // After position 2 of the sort popup, the highest level, 病友12, must head the list.
        awaitFirst(list, R.id.find_friend_item_tv_name, "病友12");
        Map<String, String> request = lastRequest("ss155");
        // The re-sorted request carries "1" in pp52, back from the "2" of the load-more, with the
        // chosen sort position in pp127.
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(request.get("pp52"), request.get("pp127")));

        Screens.tap(friends.findViewById(R.id.find_friend_list_recommend)); // the popup again: its rows are reused
        pickInPopup(1);
        assertEquals("距离", ((TextView) friends.findViewById(R.id.find_friend_list_recommend)).getText().toString());
    }

    @Test
    public void aDiseaseWithoutPatientsShowsTheEmptyHint() throws Exception {
        Activity friends = tile(R.id.find_header_iv_friend, FindFriendActivity.class);
        friends.findViewById(R.id.find_friend_list_disease).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pickInPopup(2); // 高血压, after 全部 and 糖尿病
        // last, not lastRequest, because earlier ss155 requests already exist; the poll waits for
        // one carrying "2" in pp50.
        await(() -> "2".equals(last("ss155").get("pp50")));
        // No seeded user has disease "2", so the reply is empty and the hint shows.
        await(() -> friends.findViewById(R.id.find_friend_tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void doctorsListShowsOnlyDoctors() throws Exception {
        doctor("3001", "王医生", "医生", 30);
        doctor("3002", "赵医生", "医生", 5);
        Activity doctors = tile(R.id.find_header_iv_doctor, FindDoctorActivity.class);
        ListView list = (ListView) doctors.findViewById(R.id.find_friend_lv);
        awaitFirst(list, R.id.find_doctor_item_tv_name, "赵医生");
        // Only the two doctors count; none of the twelve fellow patients may appear.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(shows(list, "王医生"));
        assertFalse(shows(list, "病友01"));
    }

    @Test
    public void aCureOpensItsUsersTopicsRoomsAndDrugGuide() throws Exception {
        MybServer.Cure cure = new MybServer.Cure();
        cure.cureid = "501";
        cure.curename = "二甲双胍";
        cure.disease = "1";
        cure.leixing = "1";
        // Ids 2003 and 2005 are fellow patients from setUp, so their names appear in the cure's
        // user list.
        cure.users.addAll(Arrays.asList("2003", "2005"));
        cure.rooms.add("701");
        cure.topics.add(MybFeedRoutes.addTopic(server, "2003", "1", "", "二甲双胍吃了三个月，血糖稳了").id);
        cure.guide.put("用法用量", "每日两次，随餐服用");
        server.cures.add(cure);
        // The room id must match the one in cure.rooms for the room screen to list it.
        server.addRoom("701", "控糖交流群", "1");

        Activity cures = tile(R.id.find_header_iv_cure, FindCureActivity.class);
        ListView list = (ListView) cures.findViewById(R.id.find_friend_lv);
        awaitFirst(list, R.id.find_cure_item_tv_name, "二甲双胍");
        // Position header count is the first data row; the id argument is not used by this check.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity detail = Screens.next(cures, CureDetailActivity.class);

        // Every header link is clicked on the same detail screen, so each Screens.next starts from
        // detail.
        detail.findViewById(R.id.cure_detail_header_tv_users).performClick();
        Activity users = Screens.next(detail, FindCureMoreUserActivity.class);
        ListView userList = (ListView) users.findViewById(R.id.find_cure_more_user_lv);
        awaitFirst(userList, R.id.find_friend_item_tv_name, "病友03");
        assertTrue(shows(userList, "病友05"));
        Map<String, String> request = lastRequest("ss6");
        // The user-list request carries the cure id 501 in pp64 and "2" in pp32.
        assertEquals(Arrays.asList("501", "2"), Arrays.asList(request.get("pp64"), request.get("pp32")));

        detail.findViewById(R.id.cure_detail_header_tv_topics).performClick();
        Activity topics = Screens.next(detail, FindCureMoreTopicActivity.class);
        awaitFirst((ListView) topics.findViewById(R.id.find_cure_more_topic_lv), R.id.topic_item_tv_content, "二甲双胍吃了三个月，血糖稳了");

        detail.findViewById(R.id.cure_detail_header_tv_rooms).performClick();
        Activity rooms = Screens.next(detail, FindCureMoreRoomActivity.class);
        awaitFirst((ListView) rooms.findViewById(R.id.find_cure_more_room_lv), R.id.find_room_item_tv_name, "控糖交流群");

        detail.findViewById(R.id.cure_detail_header_tv_guide).performClick();
        Activity guide = Screens.next(detail, DrugGuideActivity.class);
        await(() -> shows(guide.findViewById(R.id.find_drug_guide_lv), "每日两次，随餐服用"));
    }

    @Test
    public void aCureFromTheFindTabIsRatedAndForwarded() throws Exception {
        MybCureRoutes.addCure(server, "2", "1", "饮食控制", "少吃多餐");
        Activity cures = tile(R.id.find_header_iv_cure, FindCureActivity.class);
        ListView list = (ListView) cures.findViewById(R.id.find_friend_lv);
        awaitFirst(list, R.id.find_cure_item_tv_name, "饮食控制");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity detail = Screens.next(cures, CureDetailActivity.class);
        // The comment rating comes first and the forward second, which fixes the request indexes
        // checked below.
        CureTest.rate(detail, R.id.common_bottom_iv_comment, "饮食控制", "血糖稳定了");
        CureTest.rate(detail, R.id.common_bottom_iv_forward, "饮食控制", "推荐给病友");
        List<MybServer.Request> rated = server.received("ss71");
        // The first ss71 request carries "1" in pp50 and "0" in pp13; the forward's second request
        // carries "1" in pp13.
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(rated.get(0).params.get("pp50"), rated.get(0).params.get("pp13")));
        assertEquals("1", rated.get(1).params.get("pp13"));
    }

    @Test
    public void weSaidListsTheTopicsOfAKindAndItsFilterPicksOne() throws Exception {
        // A topic with no digtype set, which the we-said list must leave out.
        MybFeedRoutes.addTopic(server, "2001", "1", "", "今天天气不错");
        String[][] said = {{"1", "经验", "饭后散步半小时"}, {"2", "提问", "空腹血糖多少算高"}};
        for (String[] t : said) {
            MybFeedRoutes.Topic topic = MybFeedRoutes.addTopic(server, "2002", "1", "", t[2]);
            // digtype and digname give the topic its kind, one kind per topic here.
            topic.digtype = t[0];
            topic.digname = t[1];
        }

        Activity weSaid = tile(R.id.find_header_iv_we_said, FindWeSaidActivity.class);
        ListView list = (ListView) weSaid.findViewById(R.id.find_friend_lv);
        await(() -> shows(list, "饭后散步半小时") && shows(list, "空腹血糖多少算高"));
        assertFalse(shows(list, "今天天气不错"));

        weSaid.findViewById(R.id.find_friend_list_recommend).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pickInPopup(1); // 提问 (the server lists the kinds newest first), after 全部
        // After the pick only the chosen kind's topic stays listed.
        await(() -> !shows(list, "饭后散步半小时") && shows(list, "空腹血糖多少算高"));
    }

    @Test
    public void aDiseaseShowsItsSymptomsCuresAndDrugs() throws Exception {
        // The first seeded disease is the user's disease "1".
        MybServer.Disease diabetes = server.diseases.get(0);
        for (int i = 1; i <= 7; i++) {
            MybServer.Symptom s = new MybServer.Symptom(String.valueOf(i), "症状" + i);
            // Symptom i is reported by users 2001 to 2000 + i, so 症状7 has seven reporters and 症状1
            // only one.
            for (int j = 0; j < i; j++) s.users.add(String.valueOf(2001 + j));
            diabetes.symptoms.add(s);
        }
        // Each row is id, name and leixing, in that order.
        String[][] cures = {{"601", "胰岛素", "1"}, {"602", "运动疗法", "2"}};
        for (String[] c : cures) {
            MybServer.Cure cure = new MybServer.Cure();
            cure.cureid = c[0];
            cure.curename = c[1];
            cure.leixing = c[2];
            cure.disease = "1";
            cure.users.add("2001");
            server.cures.add(cure);
        }

        Activity disease = tile(R.id.find_header_iv_disease, DiseaseActivity.class);
        ListView list = (ListView) disease.findViewById(R.id.find_disease_lv);
        // The title must show the disease name and the list must hold the most reported symptom.
        await(() -> shows(disease.getWindow().getDecorView(), "糖尿病") && listed(list, "症状7"));
        assertTrue(listed(list, "胰岛素") && listed(list, "运动疗法"));
        // With five shown, 症状7 down to 症状3 are listed; 症状2 has two reporters and falls out.
        assertFalse(listed(list, "症状2")); // the overview lists the five most reported

        // Positions include the section title rows, so the header count lands on the symptom
        // title.
        list.performItemClick(null, list.getHeaderViewsCount(), 0); // 症状
        Activity symptoms = Screens.next(disease, DiseaseSymptomActivity.class);
        ListView symptomList = (ListView) symptoms.findViewById(R.id.find_disease_symptom_lv);
        // The full symptom screen lists all seven, from least to most reported.
        await(() -> listed(symptomList, "症状1") && listed(symptomList, "症状7"));
        // The symptom screen's ss42 request carries "diseaseid_zhengzhuang" in pp4.
        assertEquals("diseaseid_zhengzhuang", lastRequest("ss42").get("pp4"));

        list.performItemClick(null, list.getHeaderViewsCount() + 6, 0); // 药物, after 症状 and its five rows
        Activity drugs = Screens.next(disease, DiseaseCureDrugActivity.class);
        await(() -> shows(drugs.findViewById(R.id.find_disease_cure_lv), "胰岛素"));
        assertEquals("药物", ((TextView) drugs.findViewById(R.id.find_disease_cure_tv_title)).getText().toString());
        // The drug screen's ss42 request carries "diseaseid_yaowu" in pp4.
        assertEquals("diseaseid_yaowu", lastRequest("ss42").get("pp4"));
    }

    @Test
    public void aUserWithoutADiseaseGetsNoDiseasePage() throws Exception {
        // An empty disease id makes the disease load fail, which the toast reports.
        me.disease = "";
        tile(R.id.find_header_iv_disease, DiseaseActivity.class);
        await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void askADoctorListsTheUsersDoctorsAndTheirReplies() throws Exception {
        doctor("3001", "王医生", "医生", 30);
        doctor("3002", "李药师", "药师", 10);
        // Both doctors are linked to the user, so both list on the ask-a-doctor screen.
        me.doctors.addAll(Arrays.asList("3001", "3002"));
        MybFeedRoutes.Topic mine = MybFeedRoutes.addTopic(server, "1001", "1", "", "血糖高怎么办");
        // Each doctor replies to the user's own topic, giving one reply per doctor.
        MybFeedRoutes.addComment(mine, "3001", "多喝水，少吃糖", null);
        MybFeedRoutes.addComment(mine, "3002", "二甲双胍随餐服用", null);

        HomeActivity home = home(4);
        Screens.tap(home.findViewById(R.id.my_tv_doctor));
        AskDocActivity ask = (AskDocActivity) Screens.next(home, AskDocActivity.class);
        ListView doctors = (ListView) ask.findViewById(R.id.ask_doc_item_view);
        // The role text is checked too, since 药师 differs from the default 医生.
        await(() -> shows(doctors, "王医生") && shows(doctors, "李药师") && shows(doctors, "药师"));
        ViewGroup tabs = (ViewGroup) ask.findViewById(R.id.find_ask_doc_indicator);
        // The second tab holds the replies; the test taps it to fill that list, then taps back to
        // the doctor tab.
        tabs.getChildAt(1).performClick();
        ListView replies = (ListView) ask.findViewById(R.id.common_viewpager_lv);
        await(() -> shows(replies, "多喝水，少吃糖") && shows(replies, "二甲双胍随餐服用"));
        Screens.tap(tabs.getChildAt(0));

        View wang = doctors.getChildAt(1 + doctors.getHeaderViewsCount()); // after the 医生 header
        wang.findViewById(R.id.find_ask_doc_item_tv_ask).performClick();
        // Asking 王医生 sends ss40 with his id 3001 in pp104.
        await(() -> "3001".equals(last("ss40").get("pp104")));
        // The reply list narrows to that doctor's answers, so 李药师's reply disappears while 王医生's
        // stays.
        await(() -> !shows(replies, "二甲双胍随餐服用"));
        assertTrue(shows(replies, "多喝水，少吃糖"));
        // Asking also moves the pager to the replies page, item 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) ask.findViewById(R.id.find_ask_doc_vp)).getCurrentItem());
    }

    /** On the ask-a-doctor screen's reply tab, tapping a doctor's reply opens the topic it answers. */
    @Test
    public void aDoctorsReplyOnTheAskADoctorScreenOpensItsTopic() throws Exception {
        doctor("3001", "王医生", "医生", 30);
        me.doctors.add("3001");
        MybFeedRoutes.Topic mine = MybFeedRoutes.addTopic(server, "1001", "1", "", "血糖高怎么办");
        MybFeedRoutes.addComment(mine, "3001", "多喝水，少吃糖", null);

        HomeActivity home = home(4);
        Screens.tap(home.findViewById(R.id.my_tv_doctor));
        AskDocActivity ask = (AskDocActivity) Screens.next(home, AskDocActivity.class);
        ((ViewGroup) ask.findViewById(R.id.find_ask_doc_indicator)).getChildAt(1).performClick();
        CureTest.tapRow((ListView) ask.findViewById(R.id.common_viewpager_lv), "多喝水，少吃糖");
        TopicDetailActivity detail = (TopicDetailActivity) Screens.next(ask, TopicDetailActivity.class);
        // The topic screen gets the replied topic's id and "11" as card_type through intent
        // extras.
        assertEquals(mine.id, detail.getIntent().getStringExtra("topic_id"));
        assertEquals("11", detail.getIntent().getStringExtra("card_type"));
    }
}
