/*
 * Robolectric tests that drive the app's "me" tab, settings, find and homepage screens against the
 * shared stub server, checking both what the screens show and what the server recorded. The server
 * starts once per class, and setUp resets it before every test, seeds a logged-in user and a
 * fellow patient with the same disease, and launches MainActivity through to HomeActivity. Helpers
 * build on each other: tab switches the home indicator, open clicks a view and waits for the next
 * screen, and settings, myTab, pageFromFind and othersPage compose these into longer navigation
 * paths. Tests then either mutate the seeded server users before navigating, or act on a screen
 * and await the change on the server.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.FindTest.has;
import static com.lansano.app.android.manyoubang.FindTest.last;
import static com.lansano.app.android.manyoubang.FindTest.listed;
import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static com.lansano.app.android.manyoubang.StartTest.userRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.MybGuideActivity;
import com.lansano.app.android.manyoubang.ui.WelcomeActivity;
import com.lansano.app.android.manyoubang.ui.find.FindDoctorActivity;
import com.lansano.app.android.manyoubang.ui.find.FindFriendActivity;
import com.lansano.app.android.manyoubang.ui.my.AccountBindActivity;
import com.lansano.app.android.manyoubang.ui.my.BindEmailActivity;
import com.lansano.app.android.manyoubang.ui.my.BindPhoneActivity;
import com.lansano.app.android.manyoubang.ui.my.DoctorHomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.FollowOrFansActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageUserTopicActivity;
import com.lansano.app.android.manyoubang.ui.my.MyInviteFriendActivity;
import com.lansano.app.android.manyoubang.ui.my.MyQRCodeActivity;
import com.lansano.app.android.manyoubang.ui.my.MyRedPacketActivity;
import com.lansano.app.android.manyoubang.ui.my.RemarkActivity;
import com.lansano.app.android.manyoubang.ui.my.SettingsActivity;
import com.lansano.app.android.manyoubang.ui.my.SettingsPushActivity;
import com.lansano.app.android.manyoubang.ui.my.UpdatePwdActivity;
import com.lansano.app.android.manyoubang.ui.my.UserInfoActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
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

import stub.MybFeedRoutes;
import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Rebuilt by setUp for every test, so tests may change these users' fields freely. Assertions
     * read them back to see what the app sent to the server.
     */
    MybServer.User me, other;
    HomeActivity home;

    /**
     * Runs once for the whole class through StartTest. Per-test isolation therefore depends on
     * server.reset in setUp rather than on a fresh server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    /** The user and a fellow patient. */
    @Before
    public void setUp() throws Exception {
        // Clears users and recorded requests left by the previous test before the two users below
        // are added.
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        me.disease = "1";
        other = server.addUser("2001", "病友01", "x");
        other.disease = "1";
        other.city = "北京";
        // Stores the login so that MainActivity goes on to HomeActivity. The logout test shows
        // that without it the start ends on WelcomeActivity.
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        home = (HomeActivity) Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // Checks that home launched the guide screen on top of itself. Tests then keep using home
        // directly and ignore the guide.
        assertEquals(MybGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Tab 3 (find) or 4 (me). */
    void tab(int tab) {
        // Taps the indicator's child at the given index, then idles the main looper so that the
        // tab switch posted by the tap has run before the caller looks for views.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(tab));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with the given id on from, then returns the screen that the click started,
     * as Screens.next resolves it.
     */
    Activity open(Activity from, int id, Class<? extends Activity> screen) throws Exception {
        from.findViewById(id).performClick();
        return Screens.next(from, screen);
    }

    /** The "my" tab once it shows the user (ss111). */
    HomeActivity myTab() throws Exception {
        tab(4);
        // Waits until the user's name is shown, so callers see the tab after the server's data has
        // filled it, not its empty layout.
        await(() -> has(home.findViewById(R.id.my_tv_name), "小李"));
        return home;
    }

    Activity settings() throws Exception {
        tab(4);
        return open(home, R.id.my_tv_setting, SettingsActivity.class);
    }

    /**
     * Sets the text directly, with no key events, so only listeners that react to text changes see
     * it.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    Activity changePassword(String old, String now) throws Exception {
        // The confirm field always gets the same value as the new password, so these tests never
        // reach a mismatch between the two.
        Activity update = open(settings(), R.id.my_settings_tv_pwd, UpdatePwdActivity.class);
        type(update, R.id.my_update_pwd_edt_old, old);
        type(update, R.id.my_update_pwd_edt_new, now);
        type(update, R.id.my_update_pwd_edt_confirm, now);
        Screens.tap(update.findViewById(R.id.my_update_pwd_tv_confirm));
        // Waits only until the ss79 request has reached the server, not for the app's handling of
        // the answer. Callers wait for that outcome themselves.
        await(() -> !server.received("ss79").isEmpty());
        return update;
    }

    @Test
    public void changedPasswordIsTheOneTheNextStartLogsInWith() throws Exception {
        Activity update = changePassword("123456", "abcdef");
        await(() -> {
            // Each poll advances the main looper by 100 ms, so that work the screen delays before
            // finishing gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return update.isFinishing();
        });
        assertEquals("abcdef", me.password);

        // The count is taken before the restart, so the assertion below checks that exactly one
        // more ss57 request was sent, not a total.
        int logins = server.received("ss57").size();
        Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        assertEquals(logins + 1, server.received("ss57").size());
        // The newest ss57 request must carry the changed password in pp45. This shows the saved
        // login was updated along with the server's copy.
        assertEquals("abcdef", last("ss57").get("pp45"));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        // The old password "000000" differs from the seeded "123456". The app must show its error
        // toast, keep the screen open and leave the server's password unchanged.
        Activity update = changePassword("000000", "abcdef");
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        assertEquals("123456", me.password);
    }

    @Test
    public void logoutLeadsToWelcomeAndTheNextStartDoesNotLogIn() throws Exception {
        Activity settings = settings();
        Screens.tap(settings.findViewById(R.id.my_settings_tv_exit));
        Screens.next(settings, WelcomeActivity.class);
        assertTrue(home.isFinishing());
        // the start's push binding (ss149 with the channel) may reach the server after the logout's
        await(() -> server.received("ss149").stream().anyMatch(r -> "".equals(r.params.get("pp115"))));
        assertEquals("0", userRow()[3]);

        int logins = server.received("ss57").size();
        // After logout the next start must end on WelcomeActivity without sending any ss57
        // request, so the count is unchanged.
        Screens.next(Screens.open(MainActivity.class, null), WelcomeActivity.class);
        assertEquals(logins, server.received("ss57").size());
    }

    @Test
    public void bindingAPhoneWithItsSmsCodeShowsItBound() throws Exception {
        Activity settings = settings();
        Activity account = open(settings, R.id.my_settings_tv_account, AccountBindActivity.class);
        Activity bind = open(account, R.id.account_bind_tv_phone, BindPhoneActivity.class);
        type(bind, R.id.bind_phone_edt_phone_number, "13800000001");
        Screens.tap(bind.findViewById(R.id.bind_phone_btn_auth_code));
        // the app's answer, not just the server's code: till the looper ran, the buttons take no tap
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the stub server generated for this number, so the test doesn't have to
        // know how codes are made.
        type(bind, R.id.bind_phone_edt_phone_code, server.smsCodes.get("13800000001"));
        Screens.tap(bind.findViewById(R.id.bind_phone_btn_confirm));
        await(bind::isFinishing);
        assertEquals("13800000001", me.phone);

        // The settings screen is still open under the finished bind screen, so the account screen
        // can be reopened from it. The phone is then checked as shown after a fresh load.
        Activity again = open(settings, R.id.my_settings_tv_account, AccountBindActivity.class);
        await(() -> "13800000001".contentEquals(((TextView) again.findViewById(R.id.account_bind_tv_phone_number)).getText()));
    }

    /** Find tab → a tile's list of people → the named one's row, and the page it opens. */
    Activity pageFromFind(int tile, Class<? extends Activity> people, String name, Class<? extends Activity> page) throws Exception {
        tab(3);
        // The find tab builds its header asynchronously, so the tile may not exist yet when the
        // tab is first shown.
        await(() -> home.findViewById(tile) != null);
        Activity screen = open(home, tile, people);
        ListView list = (ListView) screen.findViewById(R.id.find_friend_lv);
        // Polls until the named person's row appears in the list filled from the server. The
        // position is then looked up again, because the lambda's value can't be carried out of it.
        await(() -> RoomTest.position(list, name) >= 0);
        int position = RoomTest.position(list, name);
        // Builds the row's view from the adapter and clicks it at that position, as a tap on the
        // visible row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return Screens.next(screen, page);
    }

    /** Find tab → friends → the fellow patient's page. */
    HomepageActivity othersPage() throws Exception {
        HomepageActivity page = (HomepageActivity) pageFromFind(R.id.find_header_iv_friend, FindFriendActivity.class, "病友01", HomepageActivity.class);
        // The null check comes first because the follow view may not exist before the page's
        // content has loaded. Matching "关注" shows the not-followed state has loaded.
        await(() -> page.findViewById(R.id.my_homepage_tv_follow) != null
                && has(page.findViewById(R.id.my_homepage_tv_follow), "关注"));
        return page;
    }

    @Test
    public void followingFromTheHomepageAddsToFollowsAndTheirFans() throws Exception {
        HomepageActivity page = othersPage();
        Screens.tap(page.findViewById(R.id.my_homepage_tv_follow));
        await(() -> has(page.findViewById(R.id.my_homepage_tv_follow), "已关注"));
        // Exactly one follow is recorded, and it is the fellow patient's id.
        assertEquals(Arrays.asList("2001"), me.follows);

        Activity fans = open(page, R.id.my_homepage_ll_fans, FollowOrFansActivity.class);
        ListView fansList = (ListView) fans.findViewById(R.id.my_follow_fans_lv);
        // The fans list is loaded after the screen opens, so the adapter is waited for before its
        // rows are read.
        await(() -> fansList.getAdapter() != null && listed(fansList, "小李"));

        tab(4);
        Activity follows = open(home, R.id.my_ll_follow, FollowOrFansActivity.class);
        ListView list = (ListView) follows.findViewById(R.id.my_follow_fans_lv);
        await(() -> list.getAdapter() != null && listed(list, "病友01"));
    }

    @Test
    public void aRemarkReplacesTheNameInTheFollowList() throws Exception {
        // The follow is seeded directly on the server, so the follow list shows the fellow patient
        // as its only row, at position 0.
        me.follows.add("2001");
        tab(4);
        Activity follows = open(home, R.id.my_ll_follow, FollowOrFansActivity.class);
        ListView list = (ListView) follows.findViewById(R.id.my_follow_fans_lv);
        await(() -> list.getAdapter() != null && listed(list, "病友01"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        HomepageActivity page = (HomepageActivity) Screens.next(follows, HomepageActivity.class);
        await(() -> page.findViewById(R.id.my_homepage_tv_follow) != null && has(page.findViewById(R.id.my_homepage_tv_follow), "已关注"));

        Screens.tap(page.findViewById(R.id.my_homepage_tv_more));
        // The "more" tap opens a dialog, and its remark item opens a second dialog. Each
        // getLatestDialog call therefore picks the dialog that is newest at that point.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_homepage_more_remark));
        android.app.Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.my_homepage_remark_edt)).setText("老王");
        Screens.tap(remark.findViewById(R.id.my_homepage_remark_tv_confirm));
        // After saving, the page header shows the name followed by the remark in full-width
        // brackets.
        await(() -> has(page.findViewById(R.id.my_homepage_tv_name), "病友01（老王）"));
        assertEquals("老王", me.remarks.get("2001"));

        // home is still running under the opened screens, so the follow list can be opened from it
        // again to see the new data.
        Activity again = open(home, R.id.my_ll_follow, FollowOrFansActivity.class);
        ListView list2 = (ListView) again.findViewById(R.id.my_follow_fans_lv);
        await(() -> list2.getAdapter() != null && listed(list2, "老王"));
        // The remark replaces the name in the list rather than being added next to it.
        assertFalse(listed(list2, "病友01"));
    }

    @Test
    public void theQrCardHoldsACodeForThisUser() throws Exception {
        me.city = "上海";
        me.health.put("confirmtime", "2020-3-5");
        Activity card = open(myTab(), R.id.my_tv_qr_code, MyQRCodeActivity.class);
        assertTrue(has(card.findViewById(R.id.my_qrcode_tv_name), "小李"));
        // Only the year is used. For example, a current year of 2025 gives 5, so the text must
        // read "慢友龄：5年 上海".
        int years = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2020;
        assertTrue(has(card.findViewById(R.id.my_qrcode_tv_info), "慢友龄：" + years + "年 上海"));
        // Takes the generated bitmap from the image view. Its pixels are read as ARGB ints for
        // ZXing's luminance source.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.my_qrcode_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing throws if it finds no QR code in the image, which fails the test. Otherwise the
        // encoded text is parsed below.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        Uri uri = Uri.parse(text); // as QRCodeScanActivity.handleDecode reads it
        assertTrue(uri.getHost().contains("manyoubang.com"));
        // The code's query parameter u must hold this user's id.
        assertEquals(me.userid, uri.getQueryParameter("u"));
    }

    @Test
    public void theInvitePageShowsTheCodeAndSharingSaysNotInstalled() throws Exception {
        me.inviteCode = "X7K2P9";
        Activity invite = open(myTab(), R.id.my_tv_invite, MyInviteFriendActivity.class);
        assertTrue(has(invite.findViewById(R.id.my_invite_friend_tv_code), "X7K2P9"));
        Screens.tap(invite.findViewById(R.id.my_invite_friend_tv_wx));
        // No await is needed because the toast is shown while the tap is handled, when no app can
        // handle the share.
        assertEquals("您的手机未安装该应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRedPacketsTheServerHoldsAreListedWithTheirSum() throws Exception {
        me.redPackets.add(new String[]{"邀请好友奖励", "5.00", "2026-12-01"});
        me.redPackets.add(new String[]{"签到红包", "1.50", "2026-12-10"});
        Activity packets = open(myTab(), R.id.my_tv_red_packet, MyRedPacketActivity.class);
        ListView list = (ListView) packets.findViewById(R.id.my_red_packet_lv);
        await(() -> list.getAdapter().getCount() == 2);
        // Row 0 holds the second packet added, so the list is not in the order the server was
        // given.
        assertTrue(has(list.getAdapter().getView(0, null, list), "签到红包"));
        // The total is the sum of the two amounts: 5.00 + 1.50 = 6.50.
        assertTrue(has(packets.findViewById(R.id.my_red_packet_tv_total), "红包合计：6.50元"));
    }

    @Test
    public void theRemarkScreenRefusesMoreThanEightCharactersAndSavesTheRemark() throws Exception {
        // Opens the remark screen directly with the extras it reads, skipping the homepage dialog
        // path.
        Activity screen = Screens.open(RemarkActivity.class, new android.content.Intent(home, RemarkActivity.class)
                .putExtra("user_id", other.userid).putExtra("remark", ""));
        // Seventeen characters, well over the eight allowed, so saving must be refused with a
        // toast.
        type(screen, R.id.my_update_remark_edt, "abcdefghijklmnopq");
        Screens.tap(screen.findViewById(R.id.my_update_remark_tv_save));
        assertEquals("备注名最多8个字", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the button takes taps again
        type(screen, R.id.my_update_remark_edt, "老王");
        Screens.tap(screen.findViewById(R.id.my_update_remark_tv_save));
        await(screen::isFinishing);
        assertEquals("老王", me.remarks.get(other.userid));
    }

    @Test
    public void pushSwitchesToggledAreKeptOnTheServer() throws Exception {
        Activity settings = settings();
        Activity push = open(settings, R.id.my_settings_tv_push, SettingsPushActivity.class);
        ToggleButton comment = (ToggleButton) push.findViewById(R.id.my_settings_push_tb_comment);
        await(comment::isChecked); // all on till the user changes them
        comment.performClick();
        // Turning the comment switch off makes the server store "0" under iscomment.
        await(() -> "0".equals(me.settings.get("iscomment")));

        Activity again = open(settings, R.id.my_settings_tv_push, SettingsPushActivity.class);
        // The main switch turning on shows the reopened screen has loaded its settings from the
        // server. Only then is the comment switch checked, and it must still be off.
        await(((ToggleButton) again.findViewById(R.id.my_settings_push_tb))::isChecked);
        assertFalse(((ToggleButton) again.findViewById(R.id.my_settings_push_tb_comment)).isChecked());
    }

    @Test
    public void anEmailAddressIsBoundOnceItIsOne() throws Exception {
        Activity account = open(settings(), R.id.my_settings_tv_account, AccountBindActivity.class);
        Activity bind = open(account, R.id.account_bind_tv_email, BindEmailActivity.class);
        // "xiaoli" has no @ and is rejected. Once the text is a full address, the same button
        // binds it.
        type(bind, R.id.bind_email_edt_email, "xiaoli");
        bind.findViewById(R.id.bind_email_btn_confirm).performClick();
        await(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.bind_email_edt_email, "xiaoli@example.com");
        bind.findViewById(R.id.bind_email_btn_confirm).performClick();
        await(bind::isFinishing);
        assertEquals("xiaoli@example.com", me.email);
    }

    @Test
    public void aDoctorsPageShowsTheDoctorAndTheirTopicsAndFollowsThem() throws Exception {
        // The doctor and a topic by them are added to the server before navigating, so both lists
        // are filled on the first load.
        MybServer.User doctor = FindTest.doctor("3001", "王医生", "医生", 30);
        doctor.city = "北京";
        doctor.zhicheng = "主任医师";
        MybFeedRoutes.addTopic(server, "3001", "1", "控糖三要点", "少吃多动");
        Activity page = pageFromFind(R.id.find_header_iv_doctor, FindDoctorActivity.class, "王医生", DoctorHomepageActivity.class);
        ListView list = (ListView) page.findViewById(R.id.my_doctor_homepage_lv);
        await(() -> has(page.findViewById(R.id.my_doctor_homepage_tv_name), "王医生") && listed(list, "控糖三要点"));
        // The hospital part of the text is not set in this test. It is expected from the doctor
        // created above.
        assertTrue(has(page.findViewById(R.id.my_doctor_homepage_tv_info), "北京 协和医院 主任医师"));

        Screens.tap(page.findViewById(R.id.my_doctor_homepage_tv_follow));
        await(() -> has(page.findViewById(R.id.my_doctor_homepage_tv_follow), "已关注"));
        assertEquals(Arrays.asList("3001"), me.follows);
    }

    @Test
    public void aUsersTopicsAreListedFromTheirPage() throws Exception {
        MybFeedRoutes.addTopic(server, "2001", "1", "打卡第一天", "");
        MybFeedRoutes.addTopic(server, "1001", "1", "我的话题", "");
        // Each of the two users has one topic, so the list must show only the topic of the page's
        // owner.
        HomepageActivity page = othersPage();
        Activity topics = open(page, R.id.my_homepage_ll_topic, HomepageUserTopicActivity.class);
        ListView list = (ListView) topics.findViewById(R.id.my_homepage_user_topic_lv);
        await(() -> listed(list, "打卡第一天"));
        assertFalse(listed(list, "我的话题"));
        // The topic request names the page owner's id in pp83, not the logged-in user's id.
        assertEquals("2001", last("ss136").get("pp83"));
    }

    @Test
    public void aUsersPageShowsTheirDiseaseAgeAndDiagnosis() throws Exception {
        other.birthday = "1980-05-01";
        other.health.put("confirmtime", "2020-03-05");
        other.level = 3;
        HomepageActivity page = othersPage();
        assertTrue(has(page.findViewById(R.id.my_homepage_rtv_disease), "糖尿病"));
        // Age is the current year minus the birth year, with the month ignored. For example, 2025
        // gives 45, so the text must read "45岁 北京".
        int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1980;
        assertTrue(has(page.findViewById(R.id.my_homepage_tv_info), age + "岁 北京"));
        assertEquals("确诊时间 2020-03-05", ((TextView) page.findViewById(R.id.my_homepage_tv_time)).getText().toString());
        // Level 3 is shown as exactly three stars on the rating bar.
        assertEquals(3f, ((android.widget.RatingBar) page.findViewById(R.id.my_homepage_rb_star)).getRating(), 0f);
    }

    @Test
    public void theInfoItemShowsTheUsersDetails() throws Exception {
        other.intro = "确诊三年";
        HomepageActivity page = othersPage();
        Screens.tap(page.findViewById(R.id.my_homepage_tv_more));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_homepage_more_info));
        // Choosing the info item in the more dialog starts UserInfoActivity from the homepage.
        // That screen shows the city and intro seeded on the server.
        Activity info = Screens.next(page, UserInfoActivity.class);
        assertTrue(has(info.findViewById(R.id.user_info_tv_city), "北京"));
        assertTrue(has(info.findViewById(R.id.user_info_tv_intro), "确诊三年"));
    }
}
