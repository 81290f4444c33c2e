/*
 * Robolectric tests of the "my" tab and the screens it opens: profile counts, health data and its
 * editors, symptoms, weight and mood, drugs and side effects, mailing address, collections, a
 * refused nickname, a refused login and a birthday change. setUp resets the shared stub server and
 * keeps the user 1001 in the field me, with disease 1 and a mutual follow with 1002. Tests change
 * me or the server's lists before calling home, which saves the login, starts from the launcher
 * and taps the my tab. From there, entry and data open screens, edit and result drive an editor
 * and hand its result back by hand, and the assertions read both the views and the server's
 * objects to see what the app sent.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static com.lansano.app.android.manyoubang.StartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.custom.CureDetailActivity;
import com.lansano.app.android.manyoubang.ui.helper.SelectSideEffectActivity;
import com.lansano.app.android.manyoubang.ui.MybGuideActivity;
import com.lansano.app.android.manyoubang.ui.my.CollectActivity;
import com.lansano.app.android.manyoubang.ui.my.MailingAddressActivity;
import com.lansano.app.android.manyoubang.ui.my.MyDataActivity;
import com.lansano.app.android.manyoubang.ui.my.MyTopicActivity;
import com.lansano.app.android.manyoubang.ui.my.UpdateIntroActivity;
import com.lansano.app.android.manyoubang.ui.my.UpdateNameActivity;
import com.lansano.app.android.manyoubang.ui.my.UpdateSymptomActivity;
import com.lansano.app.android.manyoubang.view.MybRulerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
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
public class MyTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * The logged-in user's server record; tests change it before opening screens and read it
     * afterwards to see what the app saved.
     */
    MybServer.User me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    /** The user 小李 (糖尿病), with a fan who also posted. */
    @Before
    public void setUp() {
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        // The user's disease is 1, the same disease the cures made by used carry.
        me.disease = "1";
        MybServer.User fan = server.addUser("1002", "小王", "x");
        // Each follows the other, which gives the one follow and one fan checked in the first
        // test.
        fan.follows.add("1001");
        me.follows.add("1002");
    }

    /** Saved login, home, then the "my" tab. */
    HomeActivity home() throws Exception {
        // Saving the login first lets the launcher go straight to the home screen.
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        HomeActivity home = (HomeActivity) Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // The guide is the first activity home starts; taking it off the queue here means later
        // next calls find the screen a tap opens.
        assertEquals(MybGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Child 4 of the indicator is the my tab.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(4));
        // Idling runs the work the tab switch queued before the caller looks for the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The "my" tab's entry, and the screen it opens. */
    static Activity entry(Activity home, int id, Class<? extends Activity> screen) throws Exception {
        // The tab's views may appear only after loading, so await waits until the entry exists
        // before tapping it.
        await(() -> home.findViewById(id) != null);
        Screens.tap(home.findViewById(id));
        return Screens.next(home, screen);
    }

    /** The health data as the "my" tab opens it, once its base page shows the profile. */
    MyDataActivity data(HomeActivity home) throws Exception {
        MyDataActivity data = (MyDataActivity) entry(home, R.id.my_tv_data, MyDataActivity.class);
        await(() -> shows(data.findViewById(R.id.my_data_tv_name_value), me.username));
        return data;
    }

    static void text(TextView view, String text) {
        view.setText(text);
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void result(Activity caller, Activity finished) throws InterruptedException {
        // The result is read only once the screen is finishing, that is, after it set its result
        // and called finish.
        await(finished::isFinishing);
        // Robolectric delivers no result between activities on its own, so the caller's last
        // started-for-result intent is answered with the finished screen's code and intent.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Idling then runs whatever onActivityResult queued, so callers see the refreshed views at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an editor from the health data's entry, types the text, saves it and hands back the result. */
    static void edit(MyDataActivity data, int entry, Class<? extends Activity> editor, int field, String text, int save) throws Exception {
        Screens.tap(data.findViewById(entry));
        Activity screen = Screens.next(data, editor);
        text((EditText) screen.findViewById(field), text);
        Screens.tap(screen.findViewById(save));
        // Returns only after the data screen has received the result, so the caller can check the
        // updated value immediately.
        result(data, screen);
    }

    @Test
    public void myTabShowsNameDiseaseCountsAndNewFans() throws Exception {
        // Two topics by 1001 and one by 1002 give a topic count of 2 and let the list check that
        // the other user's topic is left out.
        MybFeedRoutes.addTopic(server, "1001", "1", "血糖记录", "今天空腹6.1");
        MybFeedRoutes.addTopic(server, "1001", "1", "复查", "糖化下降了");
        MybFeedRoutes.addTopic(server, "1002", "1", "别人的", "不是我的");
        // newFans of 1 feeds the separate new-fans counter, which is awaited on its own below.
        me.newFans = 1;
        HomeActivity home = home();
        await(() -> shows(home.findViewById(R.id.my_tv_name), "小李"));
        assertTrue(shows(home.findViewById(R.id.my_tv_disease_name), "糖尿病"));
        assertTrue(shows(home.findViewById(R.id.my_tv_topic_count), "2"));
        assertTrue(shows(home.findViewById(R.id.my_tv_follow), "1"));
        assertTrue(shows(home.findViewById(R.id.my_tv_fans), "1"));
        await(() -> shows(home.findViewById(R.id.my_tv_fans_count), "1"));

        Activity topics = entry(home, R.id.my_ll_topic, MyTopicActivity.class);
        View list = topics.findViewById(R.id.my_send_topic_lv);
        await(() -> shows(list, "血糖记录") && shows(list, "复查"));
        assertTrue(!shows(list, "别人的"));
    }

    @Test
    public void newNicknameAndIntroAreShownAfterSaving() throws Exception {
        HomeActivity home = home();
        MyDataActivity data = data(home);
        edit(data, R.id.my_data_tv_name, UpdateNameActivity.class, R.id.my_update_name_edt, "老李", R.id.my_update_name_tv_save);
        assertTrue(shows(data.findViewById(R.id.my_data_tv_name_value), "老李"));
        // The server's users map is keyed by name, so after the rename the same record must be
        // found under the new name.
        assertEquals(me, server.users.get("老李"));

        edit(data, R.id.my_data_tv_intro, UpdateIntroActivity.class, R.id.my_update_intro_edt, "确诊五年，控糖中", R.id.my_update_intro_tv_save);
        assertTrue(shows(data.findViewById(R.id.my_data_tv_intro_value), "确诊五年，控糖中"));
        assertEquals("确诊五年，控糖中", me.intro);

        // Pressing back on the data screen and handing its result to home must refresh the tab's
        // name.
        data.onBackPressed();
        result(home, data);
        assertTrue(shows(home.findViewById(R.id.my_tv_name), "老李"));
    }

    @Test
    public void updatedSymptomsAreKeptOnTheServer() throws Exception {
        // Symptom 61 is already marked as the user's and 62 is not; both are added to the server's
        // first disease.
        MybServer.Symptom thirst = new MybServer.Symptom("61", "口渴");
        thirst.users.add("1001");
        MybServer.Symptom blurred = new MybServer.Symptom("62", "视力模糊");
        server.diseases.get(0).symptoms.add(thirst);
        server.diseases.get(0).symptoms.add(blurred);
        MyDataActivity data = data(home());
        // Child 1 of the data indicator is the symptoms page.
        Screens.tap(((ViewGroup) data.findViewById(R.id.my_data_indicator)).getChildAt(1));
        View page = data.findViewById(R.id.my_data_vp);
        await(() -> shows(page, "口渴"));
        Screens.tap(page.findViewById(R.id.my_data_section_tv_update));
        UpdateSymptomActivity update = (UpdateSymptomActivity) Screens.next(data, UpdateSymptomActivity.class);
        ListView list = (ListView) update.findViewById(R.id.my_update_symptom_lv);
        // The symptom already chosen is listed with a check mark in front.
        await(() -> shows(list, "✓ 口渴") && shows(list, "视力模糊"));
        // Only the rows on screen are tapped, which here are the two symptoms.
        for (int i = 0; i < list.getChildCount(); i++) Screens.tap(list.getChildAt(i)); // 口渴 off, 视力模糊 on
        Screens.tap(update.findViewById(R.id.my_update_symptom_rtv_ok));
        result(data, update);
        // The server must move 1001 from symptom 61's users to symptom 62's.
        assertEquals("[1001]", blurred.users.toString());
        assertTrue(thirst.users.isEmpty());
        // Exactly two ss58 requests with pp4 set to zhengzhuang must arrive; await allows them to
        // come after the result is handed back.
        await(() -> server.received("ss58").stream().filter(r -> "zhengzhuang".equals(r.params.get("pp4"))).count() == 2);
    }

    @Test
    public void weightAndMoodAreKeptAndShownOnTheNextOpen() throws Exception {
        // A stored weight of 70 is shown with the unit appended.
        me.health.put("weight", "70");
        HomeActivity home = home();
        MyDataActivity data = data(home);
        await(() -> shows(data.findViewById(R.id.my_data_tv_weight_value), "70公斤"));

        Screens.tap(data.findViewById(R.id.my_data_tv_weight));
        Dialog weight = ShadowDialog.getLatestDialog();
        // The ruler's value is read before confirming, so the test expects whatever the dialog
        // starts at, printed as a float: a value of 70 gives 70.0 followed by the unit.
        float value = ((MybRulerView) weight.findViewById(R.id.my_data_dialog_weight_ruler_view)).getValue();
        Screens.tap(weight.findViewById(R.id.my_data_dialog_weight_rtv_ok));
        await(() -> shows(data.findViewById(R.id.my_data_tv_weight_value), value + "公斤"));
        // The server keeps the same text, float formatting included.
        assertEquals(value + "", me.health.get("weight"));

        Screens.tap(data.findViewById(R.id.my_data_base_rtv_add));
        // The add button opens the mood dialog; picking its very-good icon logs the mood that is
        // checked below.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_data_dialog_mood_iv_very_good));
        await(() -> "情绪记录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each moodLog entry is an array whose element 1 is the mood's label.
        assertEquals("很好", me.moodLog.get(0)[1]);
        data.onBackPressed();

        // The data screen is opened again from home; the weight must be read back and the chart's
        // first data set must hold exactly one entry.
        MyDataActivity again = data(home);
        await(() -> shows(again.findViewById(R.id.my_data_tv_weight_value), value + "公斤"));
        com.github.mikephil.charting.charts.ScatterChart chart = (com.github.mikephil.charting.charts.ScatterChart) again.findViewById(R.id.my_data_base_chart);
        await(() -> chart.getData() != null && chart.getData().getDataSets().get(0).getEntryCount() == 1);
    }

    @Test
    public void healthDataListsTheUsersSymptomsCuresAndDrugs() throws Exception {
        MybServer.Disease diabetes = server.diseases.get(0);
        MybServer.Symptom thirst = new MybServer.Symptom("61", "口渴");
        thirst.users.add("1001");
        diabetes.symptoms.add(thirst);
        diabetes.symptoms.add(new MybServer.Symptom("62", "视力模糊"));
        // used gives leixing 2 for a cure and 1 for a drug, so the pump must appear on the cures
        // page (tab 2) and the drug on the drugs page (tab 3).
        server.cures.add(used("41", "胰岛素泵", "2"));
        server.cures.add(used("42", "二甲双胍", "1"));
        MyDataActivity data = data(home());
        ViewGroup tabs = (ViewGroup) data.findViewById(R.id.my_data_indicator);
        View pages = data.findViewById(R.id.my_data_vp);
        Screens.tap(tabs.getChildAt(1));
        await(() -> shows(pages, "口渴") && shows(pages, "视力模糊"));
        Screens.tap(tabs.getChildAt(2));
        await(() -> shows(pages, "胰岛素泵"));
        Screens.tap(tabs.getChildAt(3));
        await(() -> shows(pages, "二甲双胍"));
    }

    @Test
    public void aSideEffectOfTheUsersDrugIsKeptAndShown() throws Exception {
        MybServer.Cure drug = used("42", "二甲双胍", "1");
        server.cures.add(drug);
        MyDataActivity data = data(home());
        Screens.tap(((ViewGroup) data.findViewById(R.id.my_data_indicator)).getChildAt(3));
        View page = data.findViewById(R.id.my_data_drug_lv);
        // The drug row starts with zero users reporting a side effect.
        await(() -> shows(page, "副作用 0人"));
        Screens.tap(page.findViewById(R.id.my_data_cure_item_tv_side_effect));
        SelectSideEffectActivity picker = (SelectSideEffectActivity) Screens.next(data, SelectSideEffectActivity.class);
        GridView effects = (GridView) picker.findViewById(R.id.helper_select_side_effect_gv);
        await(() -> shows(effects, "恶心"));
        // The first grid item is picked before confirming.
        effects.performItemClick(effects.getChildAt(0), 0, 0);
        picker.findViewById(R.id.helper_select_side_effect_tv_ok).performClick();
        result(data, picker);
        await(() -> shows(page, "副作用 1人"));
        // The drug's sideEffects map, keyed by user id, must hold the id of the server's first
        // side effect for 1001.
        assertEquals(server.sideEffects.get(0).sideeffectid, drug.sideEffects.get("1001"));
    }

    /** A cure (leixing "2") or drug ("1") of 糖尿病 the user uses. */
    static MybServer.Cure used(String id, String name, String leixing) {
        MybServer.Cure cure = new MybServer.Cure();
        cure.cureid = id;
        cure.curename = name;
        cure.leixing = leixing;
        cure.disease = "1";
        // Listing 1001 among the users makes the cure count as the logged-in user's.
        cure.users.add("1001");
        return cure;
    }

    @Test
    public void mailingAddressIsSavedAndReadBack() throws Exception {
        // The stored address is JSON with only a username set.
        me.mailingAddress = "{\"username\":\"王五\"}";
        MyDataActivity data = data(home());
        MailingAddressActivity address = (MailingAddressActivity) entry(data, R.id.my_data_tv_mailing_address, MailingAddressActivity.class);
        // the earlier address is shown before it is changed
        await(() -> shows(address.findViewById(R.id.my_mailing_address_edt_name_value), "王五"));
        Screens.tap(address.findViewById(R.id.my_mailing_address_tv_province));
        // Confirming the province dialog unchanged still fills the province field, whose text is
        // kept for comparison on reopening.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_update_mood_dialog_tv_confirm));
        String province = ((TextView) address.findViewById(R.id.my_mailing_address_tv_province_value)).getText().toString();
        assertTrue(!province.isEmpty());
        text((EditText) address.findViewById(R.id.my_mailing_address_edt_name_value), "李明");
        text((EditText) address.findViewById(R.id.my_mailing_address_edt_phone_value), "13800138000");
        text((EditText) address.findViewById(R.id.my_mailing_address_edt_address_value), "幸福路1号");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper pass
        Screens.tap(address.findViewById(R.id.my_mailing_address_tv_save));
        // Saving finishes the screen, and the toast confirms the save.
        await(address::isFinishing);
        assertEquals("地址已保存", ShadowToast.getTextOfLatestToast());

        // Reopening from the same data screen must read back every field just saved.
        MailingAddressActivity again = (MailingAddressActivity) entry(data, R.id.my_data_tv_mailing_address, MailingAddressActivity.class);
        await(() -> shows(again.findViewById(R.id.my_mailing_address_edt_address_value), "幸福路1号"));
        assertTrue(shows(again.findViewById(R.id.my_mailing_address_edt_name_value), "李明"));
        assertTrue(shows(again.findViewById(R.id.my_mailing_address_edt_phone_value), "13800138000"));
        assertTrue(shows(again.findViewById(R.id.my_mailing_address_tv_province_value), province));
    }

    @Test
    public void collectedTopicsCuresAndDrugsAreListedAndOpen() throws Exception {
        // 1002's first topic is collected by 1001 through its favourites; the second is not and
        // must not appear.
        MybFeedRoutes.addTopic(server, "1002", "1", "控糖食谱", "燕麦早餐").favourites.add("1001");
        MybFeedRoutes.addTopic(server, "1002", "1", "没收藏的", "不在收藏里");
        for (MybServer.Cure cure : new MybServer.Cure[]{used("31", "胰岛素泵", "2"), used("32", "二甲双胍", "1")}) {
            cure.favourites.add("1001");
            server.cures.add(cure);
        }
        Activity collect = entry(home(), R.id.my_tv_collect, CollectActivity.class);
        View page = collect.findViewById(R.id.my_collect_vp);
        await(() -> shows(page, "控糖食谱"));
        assertTrue(!shows(page, "没收藏的"));
        openCollected(collect, 1, "胰岛素泵");
        openCollected(collect, 2, "二甲双胍");
    }

    /** The collections' tab, its row of the name, and the cure page it opens, which shows the name. */
    static void openCollected(Activity collect, int tab, String name) throws Exception {
        Screens.tap(((ViewGroup) collect.findViewById(R.id.my_collect_indicator)).getChildAt(tab));
        await(() -> shows(collect.findViewById(R.id.my_collect_vp), name));
        // find returns the view showing the name, which sits inside a row; the loop climbs parents
        // until it reaches the one held directly by a ListView, which is the row itself.
        View row = RoomTest.find(collect.findViewById(R.id.my_collect_vp), name);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        // performItemClick with the row's position runs the list's item listener as a real tap
        // would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        RoomTest.awaitText(Screens.next(collect, CureDetailActivity.class), name);
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        MyDataActivity data = data(home());
        Screens.tap(data.findViewById(R.id.my_data_tv_name));
        UpdateNameActivity name = (UpdateNameActivity) Screens.next(data, UpdateNameActivity.class);
        // The clean button empties the field; the two spaces typed next must be refused like an
        // empty name.
        Screens.tap(name.findViewById(R.id.my_update_name_iv_clean));
        shadowOf(Looper.getMainLooper()).idle();
        text((EditText) name.findViewById(R.id.my_update_name_edt), "  ");
        Screens.tap(name.findViewById(R.id.my_update_name_tv_save));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Idling before the check lets any posted request reach the server, so an empty ss45 list
        // shows that none was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("ss45").isEmpty());
    }

    @Test
    public void aCode2AnswerAsksToLogInAgain() throws Exception {
        HomeActivity home = home();
        await(() -> shows(home.findViewById(R.id.my_tv_name), "小李"));
        // Changing the password on the server after the tab has loaded makes the next request
        // carry stale credentials; the data screen's load must then end in the log-in-again toast.
        me.password = "changed elsewhere";
        entry(home, R.id.my_tv_data, MyDataActivity.class);
        await(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A birthday on the 31st moved to a 30-day month is stored as that month's last day. */
    @Test
    public void aBirthdayOnThe31stMovedToAprilIsKeptAsApril30() throws Exception {
        // The start date is mid-January, so only the picked day and month change it.
        me.birthday = "1990-1-15";
        MyDataActivity data = data(home());
        Screens.tap(data.findViewById(R.id.my_data_tv_age));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Idling fills the picker's lists before their items are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) picker.findViewById(R.id.my_update_mood_dialog_day)).performItemClick(null, 30, 0); // 31日
        ((ListView) picker.findViewById(R.id.my_update_mood_dialog_month)).performItemClick(null, 3, 0); // 4月
        // Indexes are zero-based: day 30 is the 31st and month 3 is April, so the picked 1990-4-31
        // becomes 1990-4-30 with the year untouched.
        Screens.tap(picker.findViewById(R.id.my_update_mood_dialog_tv_confirm));
        // The wait is on the stored birthday leaving its start value; only then is its exact value
        // checked.
        await(() -> !"1990-1-15".equals(me.birthday));
        assertEquals("1990-4-30", me.birthday);
    }
}
