/*
 * Robolectric tests of the cure and drug lists, their details and comment forms, label following,
 * group listings and topic lists, all run against the shared stub server. setUp resets the server,
 * adds 小李 and 老张, writes 小李's login straight into the application, and adds 12 cures of group 1
 * and one of group 2, the first of them rated by 老张. Screens are opened by intent with the extras
 * they read. tapRow and awaitText wait for text to render before acting. Requests are checked
 * through their parameters on the server.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.RoomTest.awaitText;
import static com.lansano.app.android.manyoubang.RoomTest.last;
import static com.lansano.app.android.manyoubang.RoomTest.position;
import static com.lansano.app.android.manyoubang.RoomTest.returnResult;
import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.support.v4.app.FragmentActivity;

import com.lansano.app.android.manyoubang.ui.custom.CureCommentActivity;
import com.lansano.app.android.manyoubang.ui.custom.CureDetailActivity;
import com.lansano.app.android.manyoubang.ui.custom.CureListActivity;
import com.lansano.app.android.manyoubang.ui.custom.DrugCommentActivity;
import com.lansano.app.android.manyoubang.ui.custom.DrugDetailActivity;
import com.lansano.app.android.manyoubang.ui.custom.DrugListActivity;
import com.lansano.app.android.manyoubang.ui.custom.JoinGroupActivity;
import com.lansano.app.android.manyoubang.ui.custom.DrugWhoUseActivity;
import com.lansano.app.android.manyoubang.ui.custom.TopicListActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSendActivity;
import com.lansano.app.android.manyoubang.ui.CustomFragment;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.my.MyCustomLabelActivity;
import com.lansano.app.android.manyoubang.ui.my.MyGroupListActivity;
import com.lansano.app.android.manyoubang.ui.my.MySelectDiseaseActivity;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stub.MybCureRoutes;
import stub.MybFeedRoutes;
import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class CureTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Re-created in every setUp; the tests use its cureid and the rating 老张 gives it.
     */
    MybServer.Cure diet;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the class, reset per test in setUp.
        StartTest.startServer();
    }

    /**
     * The user 小李 (logged in), and the 12 cures of 糖尿病 (group 1), the first, 饮食控制, rated
     * by 老张; one cure of 高血压 (group 2).
     */
    @Before
    public void setUp() {
        server.reset();
        server.addUser("1001", "小李", "123456");
        server.addUser("1003", "老张", "x");
        // Sets the login on the application directly, so screens opened by intent start as a
        // logged-in user without going through the start screens.
        login();
        diet = MybCureRoutes.addCure(server, "2", "1", "饮食控制", "少吃多餐");
        // Together with 饮食控制 these make 12 cures in group 1, more than the first page shows.
        for (int i = 1; i <= 11; i++) MybCureRoutes.addCure(server, "2", "1", "疗法" + i, "");
        MybCureRoutes.addCure(server, "2", "2", "低盐饮食", "");
        // The 4 and the 2 here come back on the detail as "有效性 4.0  副作用 2.0  1人评价".
        MybCureRoutes.rate(diet, "1003", "4", "2", "好好坚持");
    }

    /** The user 小李 logged in, as the start leaves the application. */
    static void login() {
        MYBApplication app = MYBApplication.getInstance();
        app.setAccessKey("device1");
        app.setUserId("1001");
        app.setUsername("小李");
        app.setPassword("123456");
        app.setIsLogin("1");
    }

    static CureListActivity cureList() {
        Intent intent = new Intent(MYBApplication.getInstance(), CureListActivity.class);
        intent.putExtra("group_id", "1");
        intent.putExtra("group_mname", "糖尿病");
        return Screens.open(CureListActivity.class, intent);
    }

    static void tapRow(ListView list, String text) throws InterruptedException {
        await(() -> position(list, text) >= 0);
        // The position is looked up again at click time, once the wait has seen the row.
        list.performItemClick(null, position(list, text), 0);
    }

    @Test
    public void cureListPagesThroughTheGroupsCuresAndTheDrawerSwitchesGroup() throws Exception {
        CureListActivity screen = cureList();
        XListView list = (XListView) screen.findViewById(R.id.cure_lv);
        await(() -> position(list, "疗法9") >= 0);
        // The first page holds ten rows, 饮食控制 and 疗法1 to 疗法9, so 疗法10 only arrives with the next
        // page.
        assertEquals(-1, position(list, "疗法10"));

        assertEquals("加载更多", list.getFooterTextView().getText().toString());
        FeedTest.tapFooter(list);
        await(() -> position(list, "疗法11") >= 0);
        // The next page is requested as pp52 "2" of ss72.
        assertEquals("2", last("ss72").get("pp52"));

        ListView groups = (ListView) screen.findViewById(R.id.cure_drug_fragment_nav_drawer_lv);
        tapRow(groups, "高血压");
        await(() -> position((ListView) screen.findViewById(R.id.cure_lv), "低盐饮食") >= 0);
        // The group picked in the drawer goes out as pp50 "2", and the list then shows that
        // group's cure.
        assertEquals("2", last("ss72").get("pp50"));
    }

    /** The cure list → 饮食控制's detail, once it shows what 老张 wrote. */
    static CureDetailActivity dietDetail() throws Exception {
        CureListActivity screen = cureList();
        tapRow((ListView) screen.findViewById(R.id.cure_lv), "饮食控制");
        CureDetailActivity detail = (CureDetailActivity) Screens.next(screen, CureDetailActivity.class);
        // Waiting for 老张's comment makes sure the detail has loaded.
        awaitText(detail, "好好坚持");
        return detail;
    }

    @Test
    public void cureDetailShowsRatingAndComments_andACommentIsPostedThere() throws Exception {
        CureDetailActivity detail = dietDetail();
        awaitText(detail, "有效性 4.0  副作用 2.0  1人评价");

        Screens.tap(detail.findViewById(R.id.common_bottom_iv_comment));
        CureCommentActivity comment = (CureCommentActivity) Screens.next(detail, CureCommentActivity.class);
        assertEquals("饮食控制", RoomTest.text(comment, R.id.drug_comment_tv_title));
        // Effect choice 2 is sent as pp65 "2".
        comment.findViewById(R.id.drug_comment_rb_effect2).performClick();
        ((EditText) comment.findViewById(R.id.drug_comment_edt)).setText("血糖稳定了");
        comment.findViewById(R.id.drug_comment_tv_submit).performClick();
        returnResult(detail, comment);

        awaitText(detail, "血糖稳定了");
        assertEquals("2", last("ss71").get("pp65"));
        assertEquals(diet.cureid, last("ss71").get("pp64"));
        // After commenting, 小李 is among the cure's users.
        assertTrue(diet.users.contains("1001"));
    }

    @Test
    public void aCureForwardedWithACommentAppearsInTheFeed() throws Exception {
        rate(dietDetail(), R.id.common_bottom_iv_forward, "饮食控制", "推荐少吃多餐");
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), "1001", "小李", "123456");
        HomeActivity home = (HomeActivity) Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        await(() -> FeedTest.texts(FeedTest.feed(home)).contains("推荐少吃多餐"));
        // Empties the queue of screens the home started (the guide) before the feed tap.
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // the guide
        }
        FeedTest.feed(home).performItemClick(null, 2, 0);
        Activity post = Screens.next(home, com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity.class);
        awaitText(post, "饮食控制");
    }

    @Test
    public void aDrugsCommentIsPostedAndShownInItsDetail() throws Exception {
        MybCureRoutes.addCure(server, "1", "1", "二甲双胍", "降糖");
        Intent intent = new Intent(MYBApplication.getInstance(), DrugListActivity.class);
        intent.putExtra("group_id", "1");
        intent.putExtra("group_mname", "糖尿病");
        DrugListActivity drugs = Screens.open(DrugListActivity.class, intent);
        tapRow((ListView) drugs.findViewById(R.id.cure_lv), "二甲双胍");
        DrugDetailActivity detail = (DrugDetailActivity) Screens.next(drugs, DrugDetailActivity.class);
        // A drug nobody has rated shows zeros and a count of 0.
        awaitText(detail, "有效性 0.0  副作用 0.0  0人评价");

        Screens.tap(detail.findViewById(R.id.common_bottom_iv_comment));
        DrugCommentActivity comment = (DrugCommentActivity) Screens.next(detail, DrugCommentActivity.class);
        assertTrue(((RadioButton) comment.findViewById(R.id.drug_comment_rb_effect3)).isChecked()); // the untouched choice, sent below
        // Price choice 5 goes out as pp67 "5"; the untouched effect choice goes out as pp65 "3".
        comment.findViewById(R.id.drug_comment_rb_price5).performClick();
        ((EditText) comment.findViewById(R.id.drug_comment_edt)).setText("饭后吃不难受");
        comment.findViewById(R.id.drug_comment_tv_submit).performClick();
        returnResult(detail, comment);

        awaitText(detail, "饭后吃不难受");
        assertEquals("5", last("ss71").get("pp67"));
        assertEquals("3", last("ss71").get("pp65"));
    }

    /** Rates the cure, once its detail shows its name, from the detail's comment or 转发 button (the form titled with the name). */
    static void rate(Activity detail, int button, String name, String text) throws Exception {
        // The button is pressed only once the detail shows the cure's name, so the form opens with
        // that title.
        awaitText(detail, name);
        detail.findViewById(button).performClick();
        Activity comment = Screens.next(detail, CureCommentActivity.class);
        assertEquals(name, RoomTest.text(comment, R.id.drug_comment_tv_title));
        ((EditText) comment.findViewById(R.id.drug_comment_edt)).setText(text);
        comment.findViewById(R.id.drug_comment_tv_submit).performClick();
        returnResult(detail, comment);
        awaitText(detail, text);
    }

    static JoinGroupActivity joinGroup() {
        Intent intent = new Intent(MYBApplication.getInstance(), JoinGroupActivity.class);
        intent.putExtra("group_id", "1");
        return Screens.open(JoinGroupActivity.class, intent);
    }

    static MyCustomLabelActivity myLabels() {
        return Screens.open(MyCustomLabelActivity.class, new Intent(MYBApplication.getInstance(), MyCustomLabelActivity.class));
    }

    @Test
    public void aFollowedLabelIsCheckedAmongTheUsersLabels() throws Exception {
        JoinGroupActivity join = joinGroup();
        awaitText(join, "失眠").performClick();
        join.findViewById(R.id.join_group_tv_save).performClick();
        // Saving finishes the screen, so the request has been sent by the time the check below
        // runs.
        await(join::isFinishing);
        // 失眠 is label 2, the only one checked.
        assertEquals("2", last("ss10").get("pp17"));

        JoinGroupActivity again = joinGroup();
        assertTrue(((CheckBox) awaitText(again, "失眠")).isChecked());
        assertFalse(((CheckBox) awaitText(again, "乏力")).isChecked());
    }

    @Test
    public void labelsFollowedAndUnfollowedOnMyLabelsAreTheUsersLabels() throws Exception {
        // 小李 starts out following label 1, which shows as 乏力.
        server.followedLabels.put("1001", new ArrayList<>(Arrays.asList("1")));
        MyCustomLabelActivity labels = myLabels();
        CheckBox tired = (CheckBox) awaitText(labels, "乏力");
        assertTrue(tired.isChecked());
        // 乏力 is unchecked and 失眠 (2) is checked; then under 药物, 胰岛素 (4) is checked, so the save
        // holds 2 and 4.
        tired.performClick();
        awaitText(labels, "失眠").performClick();
        tapRow((ListView) labels.findViewById(R.id.custom_label_lv_type), "药物");
        awaitText(labels, "胰岛素").performClick();
        labels.findViewById(R.id.custom_label_tv_submit).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("2", "4"), server.followedLabels.get("1001"));
        labels.onBackClick(null);
        assertTrue(labels.isFinishing());

        MyCustomLabelActivity again = myLabels();
        assertTrue(((CheckBox) awaitText(again, "失眠")).isChecked());
        assertFalse(((CheckBox) awaitText(again, "乏力")).isChecked());
        // the check mark is hidden: only the background tells a checked label from another
        assertNotEquals(awaitText(again, "失眠").getBackground().getCurrent().getConstantState(),
                awaitText(again, "乏力").getBackground().getCurrent().getConstantState());
        ListView types = (ListView) again.findViewById(R.id.custom_label_lv_type);
        View drugs = types.getAdapter().getView(position(types, "药物"), null, types);
        // The type row 药物 is checked because one of its labels is followed.
        assertTrue(((CheckBox) drugs.findViewById(R.id.custom_label_selected_cb)).isChecked());
    }

    @Test
    public void myLabelsAreNotSavedEmpty() throws Exception {
        MyCustomLabelActivity labels = myLabels();
        awaitText(labels, "乏力");
        labels.findViewById(R.id.custom_label_tv_submit).performClick();
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        // An empty save shows a toast and makes no ss10 request.
        assertTrue(server.received("ss10").isEmpty());
    }

    @Test
    public void joiningAGroupAddsItsLabelsToThoseFollowed() throws Exception {
        server.followedLabels.put("1001", new ArrayList<>(Arrays.asList("1")));
        // The join screen of the dynamic package, which differs from the one joinGroup opens.
        Intent intent = new Intent(MYBApplication.getInstance(), com.lansano.app.android.manyoubang.ui.dynamic.JoinGroupActivity.class);
        intent.putExtra("group_id", "1");
        Activity join = Screens.open(com.lansano.app.android.manyoubang.ui.dynamic.JoinGroupActivity.class, intent);
        assertTrue(((CheckBox) awaitText(join, "乏力")).isChecked());
        awaitText(join, "胰岛素").performClick();
        join.findViewById(R.id.join_group_tv_save).performClick();
        await(join::isFinishing);
        // The request lists the newly checked 4 before the already followed 1, while the server
        // keeps them as 1 then 4.
        assertEquals("4,1", last("ss10").get("pp17"));
        assertEquals(Arrays.asList("1", "4"), server.followedLabels.get("1001"));
    }

    @Test
    public void aUsersGroupsAreListed() throws Exception {
        server.addRoom("701", "控糖交流群", "1").members.add("1003");
        // Room 701 has 老张 and room 702 has only 小李, so the list for user 1003 shows 701 and not
        // 702.
        server.addRoom("702", "小李的群", "1").members.add("1001");
        // as a doctor's page opens it (its doctor's data has no stand-in route yet)
        Intent intent = new Intent(MYBApplication.getInstance(), MyGroupListActivity.class);
        intent.putExtra("user_id", "1003");
        Activity groups = Screens.open(MyGroupListActivity.class, intent);
        awaitText(groups, "控糖交流群");
        assertEquals(null, RoomTest.find(groups.getWindow().getDecorView(), "小李的群"));
    }

    @Test
    public void theUsersOfADrugAreListedAndOpenTheirPages() throws Exception {
        MybServer.Cure drug = MybCureRoutes.addCure(server, "1", "1", "二甲双胍", "");
        drug.users.add("1003");
        Intent intent = new Intent(MYBApplication.getInstance(), DrugWhoUseActivity.class);
        intent.putExtra("drug_id", drug.cureid);
        intent.putExtra("group_id", "1");
        DrugWhoUseActivity users = Screens.open(DrugWhoUseActivity.class, intent);
        tapRow((ListView) users.findViewById(R.id.drug_who_use_lv), "老张");
        assertEquals("1003", Screens.next(users, HomepageActivity.class).getIntent().getStringExtra("user_id"));
        // The ss92 request carries the application's access key as ak.
        assertEquals(MYBApplication.getInstance().getAccessKey(), server.received("ss92").get(0).params.get("ak"));
    }

    @Test
    public void myTabsDiseaseIsChangedFromTheDiseaseGrid() throws Exception {
        server.userById("1001").disease = "1";
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), "1001", "小李", "123456");
        HomeActivity home = (HomeActivity) Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // Child 4 of the indicator is the tab holding the disease entry.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(4));
        // Waits until the tab's disease view can be found before tapping it.
        await(() -> home.findViewById(R.id.my_tv_disease) != null);
        Screens.tap(home.findViewById(R.id.my_tv_disease));
        MySelectDiseaseActivity diseases = (MySelectDiseaseActivity) Screens.next(home, MySelectDiseaseActivity.class);
        GridView grid = (GridView) diseases.findViewById(R.id.my_select_disease_gv);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        // Grid position 1 is the disease saved as "2" and shown as 高血压.
        grid.performItemClick(null, 1, 0);
        returnResult(home, diseases);
        assertEquals("2", server.userById("1001").disease);
        assertEquals("高血压", RoomTest.text(home, R.id.my_tv_disease_name));
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        Intent intent = new Intent(MYBApplication.getInstance(), CureCommentActivity.class);
        intent.putExtra("id", diet.cureid);
        // Opened with only the cure id, and with no comment typed.
        Activity comment = Screens.open(CureCommentActivity.class, intent);
        comment.findViewById(R.id.drug_comment_tv_submit).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("ss71").isEmpty());
    }

    /** The labels page (CustomFragment) as a home would hold it: the followed label checked, another saved with it. */
    @Test
    public void theLabelsPageShowsTheFollowedLabelsAndSavesMore() throws Exception {
        server.followedLabels.put("1001", new ArrayList<>(Arrays.asList("2")));
        // An empty FragmentActivity hosts the fragment, much as a home screen would.
        FragmentActivity host = Screens.open(FragmentActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CustomFragment()).commit();
        assertTrue(((CheckBox) awaitText(host, "失眠")).isChecked());
        assertFalse(((CheckBox) awaitText(host, "乏力")).isChecked());
        assertTrue(position((ListView) host.findViewById(R.id.custom_label_lv_type), "疗法") >= 0);

        awaitText(host, "头痛").performClick();
        host.findViewById(R.id.custom_label_tv_submit).performClick();
        // The followed 2 comes first, then the newly checked 头痛 as 3.
        assertEquals("2,3", last("ss10").get("pp17"));
    }

    /** A group's topics, as the labels page opens them; writing there first joins the group (ss56). */
    @Test
    public void aGroupsTopicsAreListedAndWritingJoinsIt() throws Exception {
        MybFeedRoutes.addTopic(server, "1003", "1", "控糖心得", "每天走路");
        MybFeedRoutes.addTopic(server, "1003", "2", "降压经验", "少吃盐");
        Intent intent = new Intent(MYBApplication.getInstance(), TopicListActivity.class);
        intent.putExtra("group_id", "1");
        intent.putExtra("group_name", "糖尿病");
        intent.putExtra("group_mname", "糖尿病");
        TopicListActivity topics = Screens.open(TopicListActivity.class, intent);
        XListView list = (XListView) topics.findViewById(R.id.topic_list_lv);
        await(() -> position(list, "控糖心得") >= 0);
        // The group-2 topic is not in group 1's list.
        assertEquals(-1, position(list, "降压经验"));

        Screens.tap(topics.findViewById(R.id.topic_list_iv_write));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("1", last("ss56").get("pp50"));
        await(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // After joining, the join icon is built from the my_followed drawable.
        assertEquals(R.drawable.my_followed, org.robolectric.Shadows.shadowOf(
                ((ImageView) topics.findViewById(R.id.group_iv_join)).getDrawable()).getCreatedFromResId());
        // Once joined, the write button goes straight to DynamicSendActivity.
        Screens.tap(topics.findViewById(R.id.topic_list_iv_write));
        assertEquals(DynamicSendActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
    }
}
