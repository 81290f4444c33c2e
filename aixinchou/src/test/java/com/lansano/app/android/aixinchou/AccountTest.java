/*
 * Robolectric tests that drive the "my" tab and the account screens behind it: projects,
 * donations, settings, password, bank cards, withdrawal and invitation rewards. They run against
 * an AxcServer that StartTest starts once per class, and check both what the screens show and what
 * the server recorded. Each test starts logged in as member M1 and seeds server data before it
 * opens any screen. A test moves between screens by opening the intent the current activity
 * started (LoginTest.next), and uses returnResult to hand a finished screen's result back by hand.
 * The click and tap helpers idle the main looper so that queued work runs before the next
 * assertion.
 */
package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.LoginTest.awaitMyTab;
import static com.lansano.app.android.aixinchou.LoginTest.next;
import static com.lansano.app.android.aixinchou.LoginTest.tapTab;
import static com.lansano.app.android.aixinchou.LoginTest.text;
import static com.lansano.app.android.aixinchou.LoginTest.type;
import static com.lansano.app.android.aixinchou.MessageTest.list;
import static com.lansano.app.android.aixinchou.MessageTest.tap;
import static com.lansano.app.android.aixinchou.MessageTest.texts;
import static com.lansano.app.android.aixinchou.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.ui.MainActivity;
import com.lansano.app.android.aixinchou.ui.home.HomeActivity;
import com.lansano.app.android.aixinchou.ui.login.LoginPwdActivity;
import com.lansano.app.android.aixinchou.ui.my.BalanceActivity;
import com.lansano.app.android.aixinchou.ui.my.ManageBankCardActivity;
import com.lansano.app.android.aixinchou.ui.my.MyAddBankCardActivity;
import com.lansano.app.android.aixinchou.ui.my.MyHelpedActivity;
import com.lansano.app.android.aixinchou.ui.my.MyProjectActivity;
import com.lansano.app.android.aixinchou.ui.my.MySettingsActivity;
import com.lansano.app.android.aixinchou.ui.my.MyTransactionActivity;
import com.lansano.app.android.aixinchou.ui.my.ReceiveAwardActivity;
import com.lansano.app.android.aixinchou.ui.my.RecommendActivity;
import com.lansano.app.android.aixinchou.ui.my.RedPacketRecordActivity;
import com.lansano.app.android.aixinchou.ui.my.TransactionDetailActivity;
import com.lansano.app.android.aixinchou.ui.my.UpdateNameActivity;
import com.lansano.app.android.aixinchou.ui.my.UpdatePwdActivity;
import com.lansano.app.android.aixinchou.ui.my.ViewRewardsActivity;
import com.lansano.app.android.aixinchou.ui.my.WithdrawActivity;
import com.lansano.app.android.aixinchou.ui.send.HintActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.umeng.socialize.ShareAction;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.AxcAccountRoutes;
import stub.AxcManageRoutes;
import stub.AxcServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static AxcServer server;
    @Rule
    public final Screens screens = new Screens();
    /**
     * The server's own record for M1, so tests can assert on fields the app wrote back (name,
     * face, bank cards, wechat) and can seed withdrawals and cards directly.
     */
    AxcServer.Member member;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
        server = StartTest.server;
    }

    @AfterClass
    public static void stopServer() {
        StartTest.stopServer();
    }

    @Before
    public void logIn() {
        new MessageTest().logIn();
        // Every test acts as M1; reading the record after MessageTest.logIn ties member to the
        // account that the saved login points at.
        member = server.members.get("M1");
        // The prompt to launch a project was seen on an earlier start.
        PreferenceUtils.put(AxcApplication.getInstance(), "is_hint_send_project", true);
    }

    /** The app started with the saved login, on its "my" tab. */
    static HomeActivity myTab(String name) throws Exception {
        // MainActivity forwards to HomeActivity; tab index 2 is the "my" tab, and the name showing
        // up proves its profile request returned.
        HomeActivity home = next(Screens.open(MainActivity.class), HomeActivity.class);
        tapTab(home, 2);
        awaitMyTab(home, name);
        return home;
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void returnResult(Activity from, Activity finished) {
        // Guards that the app itself called finish before the result is delivered; receiveResult
        // pairs the result with the request through the finished screen's own intent.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Taps a view the way ButterKnife and plain listeners take it (rows may lie below the screen's
     * edge), then lets the main looper run.
     */
    static void click(View view) {
        view.performClick();
        // Listeners and ButterKnife handlers post follow-up work, so without idling, the next
        // assertion would run before the click took effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        // The confirm button of whichever dialog was shown last, for example the logout
        // confirmation in settings.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_tv_determine));
    }

    /** The list of the dialog fragment shown last, once it has the given rows. */
    static RecyclerView dialogList(Activity a, int rows) throws Exception {
        // The app adds its dialog fragments under the activity's simple class name as tag, for
        // example "MyAddBankCardActivity", so this finds only dialogs added that way.
        DialogFragment dialog = (DialogFragment) a.getFragmentManager().findFragmentByTag(a.getClass().getSimpleName());
        RecyclerView list = (RecyclerView) dialog.getDialog().findViewById(R.id.my_dialog_list_rv);
        // Waiting until no layout is pending makes getChildAt return laid-out rows rather than
        // null or stale children.
        await(() -> list.getAdapter().getItemCount() == rows && !list.isLayoutRequested());
        return list;
    }

    /** The member's project with a donation from someone else, and the member's donation to another. */
    static void projectAndDonation() {
        // P1 gives M1 one own project with a 50 donation, and the donation to M2's P2 gives one
        // helped project; these produce the counts 1 and 1 and the sum 50.00 asserted on the tab.
        server.messages.addProject("P1", "M1", "救救小明");
        server.messages.addComment("P1", "阿丽", "50", "加油");
        server.messages.addProject("P2", "M2", "助学计划");
        server.account.donate("M1", "P2", "20", "支持");
    }

    @Test
    public void myTabShowsTheMembersNameAndCounts() throws Exception {
        projectAndDonation();

        HomeActivity home = myTab("小王");

        // The phone shown masks its middle four digits: 13800000001 becomes 138****0001.
        assertEquals("(138****0001)", text(home, R.id.my_tv_phone));
        assertEquals("1", text(home, R.id.my_tv_project_count));
        assertEquals("50.00", text(home, R.id.my_tv_project_money));
        assertEquals("1", text(home, R.id.my_tv_help_count));
        // The first profile request must name the logged-in member, which shows the tab loaded for
        // M1 and not from cached data.
        assertEquals("M1", server.received("axc/custom/my/index").get(0).params.get("member_code"));
    }

    @Test
    public void myProjectsDonationsAndFollowsListWhatTheServerHolds() throws Exception {
        // M2 owns P2 and P3, so its name appears as the project owner in the transaction detail.
        server.addMember("M2", "13800000002", "老张", "pw");
        projectAndDonation();
        server.messages.addProject("P3", "M2", "爱心助老");
        // M1 trusting P3 is what puts P3 on the second ("encourage") page of the helped screen.
        server.messages.projects.get("P3").trusts.add("M1");
        // Ending P2 is what makes the transaction detail show the ended status.
        server.messages.projects.get("P2").state = AxcManageRoutes.ENDED;
        // A second own project gives the list two rows, so the share check can tell rows apart.
        server.messages.addProject("P4", "M1", "助力小红");
        HomeActivity home = myTab("小王");

        click(home.findViewById(R.id.my_tv_project));
        MyProjectActivity projects = next(home, MyProjectActivity.class);
        RecyclerView mine = list(projects.getWindow().getDecorView(), 2);
        assertTrue(texts(mine).contains("救救小明|"));
        // each row's 去转发 shares its own project, also after a detail page was opened and left
        for (String code : new String[]{"P4", "P1"}) {
            tap(ManageTest.row(mine, "救救小明"));
            IllProjectDetailActivity detail = next(projects, IllProjectDetailActivity.class);
            detail.onBackPressed();
            Screens.close(detail);
            tap(ManageTest.row(mine, server.messages.projects.get(code).title).findViewById(R.id.my_project_item_tv_action));
            // The activity's private share field is read by reflection; it becomes non-null once
            // the share dialog for the tapped row is ready.
            await(() -> ReflectionHelpers.getField(projects, "share") != null);
            ProjectDetailTest.share(projects, "MyProjectActivity", R.id.share_dialog_tv_wb);
            assertTrue(ShareAction.lastShared.endsWith("project?code=" + code));
        }

        click(home.findViewById(R.id.my_tv_helped));
        MyHelpedActivity helped = next(home, MyHelpedActivity.class);
        // The amount summary starting with 20.00 shows the donation list request has returned.
        await(() -> text(helped, R.id.my_helped_tv_donation_amount).startsWith("20.00"));
        ViewGroup pages = (ViewGroup) helped.findViewById(R.id.my_helped_view_pager);
        // Page 0 of the pager holds the donations, with the single 20 donation to P2.
        RecyclerView donations = list(pages.getChildAt(0), 1);
        assertTrue(texts(donations).contains("助学计划|"));
        tap(donations.getChildAt(0));
        TransactionDetailActivity detail = next(helped, TransactionDetailActivity.class);
        await(() -> "支持".equals(text(detail, R.id.transaction_detail_tv_message_value)));
        // The detail shows the amount without decimals ("20 元"), while the summary above formats
        // it as 20.00.
        assertEquals("20 元", text(detail, R.id.transaction_detail_tv_money_value));
        assertEquals("老张|已结束", text(detail, R.id.transaction_detail_tv_name_value) + "|"
                + text(detail, R.id.transaction_detail_tv_project_status_value));

        click(helped.findViewById(R.id.my_helped_tv_encourage));
        // Tapping the encourage tab fills page 1, where the P3 project trusted by M1 is listed.
        assertTrue(texts(list(pages.getChildAt(1), 1)).contains("爱心助老|"));
    }

    @Test
    public void renamingAndANewAvatarShowOnMyTab() throws Exception {
        HomeActivity home = myTab("小王");
        MySettingsActivity settings = settings(home);
        assertEquals("小王", text(settings, R.id.my_settings_tv_name_value));

        click(settings.findViewById(R.id.my_settings_tv_name));
        UpdateNameActivity rename = next(settings, UpdateNameActivity.class);
        type(rename, R.id.my_update_name_edt, "王小二");
        click(rename.findViewById(R.id.my_update_name_tv_save));
        // The rename screen finishes only after the server accepts the name; the result is then
        // passed back by hand so settings refreshes its label.
        await(rename::isFinishing);
        returnResult(settings, rename);
        assertEquals("王小二", text(settings, R.id.my_settings_tv_name_value));
        click(settings.findViewById(R.id.my_settings_tv_icon));
        // The picked picture is uploaded with type "face", and the toast confirms that the face
        // was updated.
        ManageTest.pickPicture(settings);
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("face", server.received("service/uploadpic").get(0).params.get("type"));
        settings.onBackPressed();
        // Leaving settings hands its result to the home screen, which reloads the tab and so shows
        // the new name.
        returnResult(home, settings);

        awaitMyTab(home, "王小二");
        assertEquals("王小二", member.username);
        // The server stores the upload under its upload/ path, and the member's face is that full
        // URL.
        assertTrue(member.face.startsWith(server.baseUrl() + "upload/"));
        ImageView icon = (ImageView) home.findViewById(R.id.my_iv_icon);
        await(() -> ManageTest.loaded(icon));
        // Exactly one request for the image path shows the tab icon was fetched from the new URL.
        assertEquals(1, server.received(member.face.substring(server.baseUrl().length())).size());
        // The saved preference follows the new face too, so a later start shows the same picture.
        await(() -> member.face.equals(PreferenceUtils.get(AxcApplication.getInstance(), "face", "")));
    }

    /** Settings, opened from the "my" tab. */
    static MySettingsActivity settings(HomeActivity home) throws Exception {
        // Tapping the profile area at the top of the tab opens settings.
        click(home.findViewById(R.id.my_container));
        return next(home, MySettingsActivity.class);
    }

    @Test
    public void afterAPasswordChangeAndLogoutTheLoginNeedsTheNewPassword() throws Exception {
        HomeActivity home = myTab("小王");
        MySettingsActivity settings = settings(home);
        click(settings.findViewById(R.id.my_settings_tv_pwd));
        UpdatePwdActivity pwd = next(settings, UpdatePwdActivity.class);
        type(pwd, R.id.update_pwd_edt_old, "wrong1");
        type(pwd, R.id.update_pwd_edt_new, "newpass");
        type(pwd, R.id.update_pwd_edt_confirm, "newpass");
        click(pwd.findViewById(R.id.update_pwd_rtv_confirm));
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the screen open, so the user can correct it on the same
        // screen.
        assertFalse(pwd.isFinishing());
        type(pwd, R.id.update_pwd_edt_old, "secret");
        click(pwd.findViewById(R.id.update_pwd_rtv_confirm));
        await(pwd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Logging out needs the dialog confirmed; settings then finishes, the server receives the
        // logout for M1, and the saved member id is cleared to an empty string.
        click(settings.findViewById(R.id.my_settings_tv_exit));
        confirmDialog();
        await(settings::isFinishing);
        assertEquals("M1", server.received("service/logout").get(0).params.get("member_code"));
        assertEquals("", PreferenceUtils.get(AxcApplication.getInstance(), "member_id", ""));

        // M1's number is already registered, so the login screen moves on to password entry rather
        // than to SMS codes.
        LoginPwdActivity login = next(LoginTest.loginFromMyTab(home, "13800000001"), LoginPwdActivity.class);
        type(login, R.id.login_pwd_edt, "secret");
        click(login.findViewById(R.id.login_pwd_rtv_login));
        // The old password is refused after the change, and the new one then logs in and brings
        // back the tab.
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_pwd_edt, "newpass");
        click(login.findViewById(R.id.login_pwd_rtv_login));
        awaitMyTab(home, "小王");
    }

    @Test
    public void bankCardWithProvinceAndCityIsListedAndMismatchedNumbersRefused() throws Exception {
        HomeActivity home = myTab("小王");
        click(home.findViewById(R.id.my_tv_balance));
        BalanceActivity balance = next(home, BalanceActivity.class);
        // The balance screen has one row until a project earns money; its bank-card entry leads to
        // card management.
        RecyclerView rows = list(balance.getWindow().getDecorView(), 1);
        click(rows.getChildAt(0).findViewById(R.id.my_helped_tv_bank_card));
        ManageBankCardActivity cards = next(balance, ManageBankCardActivity.class);
        // With no card yet, the only row opens the add-card screen.
        tap(list(cards.getWindow().getDecorView(), 1).getChildAt(0));
        MyAddBankCardActivity add = next(cards, MyAddBankCardActivity.class);

        type(add, R.id.my_add_bank_card_edt_holder, "王小二");
        // Focus is set on the number field before typing and then moved to the confirm field; the
        // bank name is awaited only after that focus change.
        add.findViewById(R.id.my_add_bank_card_edt_number).requestFocus();
        type(add, R.id.my_add_bank_card_edt_number, "6222021234567891234");
        add.findViewById(R.id.my_add_bank_card_edt_number_confirm).requestFocus();
        await(() -> "中国工商银行".equals(text(add, R.id.my_add_bank_card_tv_bank)));
        type(add, R.id.my_add_bank_card_edt_number_confirm, "6222021234567891235");
        click(add.findViewById(R.id.my_add_bank_card_tv_save));
        // A confirm number that differs in its last digit is refused at once with a toast, so no
        // await is needed before checking it.
        assertEquals("两次输入银行卡号不一致", ShadowToast.getTextOfLatestToast());
        type(add, R.id.my_add_bank_card_edt_number_confirm, "6222021234567891234");

        click(add.findViewById(R.id.my_add_bank_card_tv_province));
        // Three provinces are offered; index 1 is picked, and the city dialog then lists only that
        // province's three cities, of which index 1 is picked.
        RecyclerView provinces = dialogList(add, 3);
        assertEquals("北京市|广东省|浙江省|", texts(provinces));
        tap(provinces.getChildAt(1));
        click(add.findViewById(R.id.my_add_bank_card_tv_city));
        RecyclerView cities = dialogList(add, 3);
        assertEquals("广州市|深圳市|珠海市|", texts(cities));
        tap(cities.getChildAt(1));
        assertEquals("广东省", text(add, R.id.my_add_bank_card_tv_province));
        click(add.findViewById(R.id.my_add_bank_card_tv_save));
        await(add::isFinishing);

        AxcAccountRoutes.BankCard card = member.bankCards.get(0);
        assertEquals("广东省 深圳市 6222021234567891234", card.province + " " + card.city + " " + card.cardno);
        // One store request in all shows that the refused attempt with mismatched numbers never
        // reached the server.
        assertEquals(1, server.received("custom/bank/store").size());
        returnResult(cards, add);
        // After the result is returned the list has two rows, with the new card first; the delete
        // label is stripped so only the card fields are compared, and the number shows only its
        // last four digits.
        RecyclerView listed = list(cards.getWindow().getDecorView(), 2);
        assertEquals("中国工商银行|储蓄卡|王小二|**** **** **** 1234|", texts(listed.getChildAt(0)).replace("删除|", ""));
    }

    /** A bank card the member added earlier. */
    void addCard() {
        // Card B9, whose number ends in 4321, is what the withdrawal request and the record line
        // refer to.
        AxcAccountRoutes.BankCard card = new AxcAccountRoutes.BankCard();
        card.id = "B9";
        card.cardname = "小王";
        card.cardno = "6222021234567894321";
        card.bank = "icbc";
        card.province = "北京市";
        card.city = "海淀区";
        member.bankCards.add(card);
    }

    @Test
    public void withdrawalToTheCardLowersTheBalance() throws Exception {
        server.messages.addProject("P1", "M1", "救救小明");
        // A 100 donation to M1's project makes the balance 100.00, so the withdrawal sends the
        // whole amount.
        server.messages.addComment("P1", "阿丽", "100", "加油");
        addCard();
        HomeActivity home = myTab("小王");
        click(home.findViewById(R.id.my_tv_balance));
        BalanceActivity balance = next(home, BalanceActivity.class);
        // Two rows: the balance header and the row for P1, whose radio button selects it for
        // withdrawal.
        RecyclerView rows = list(balance.getWindow().getDecorView(), 2);
        assertTrue(texts(rows.getChildAt(0)).startsWith("100.00\n余额(元)|"));

        tap(rows.getChildAt(1).findViewById(R.id.my_balance_item_radio_btn));
        click(balance.findViewById(R.id.my_balance_tv_withdraw));
        WithdrawActivity withdraw = next(balance, WithdrawActivity.class);
        assertEquals("实际到账：100.00元", text(withdraw, R.id.my_withdraw_tv_account));
        RecyclerView cards = list(withdraw.getWindow().getDecorView(), 2);
        // The second row's radio button picks card B9, as the card_id in the request confirms.
        tap(cards.getChildAt(1).findViewById(R.id.balance_withdraw_item_rb));
        click(withdraw.findViewById(R.id.my_withdraw_tv_determine));
        HintActivity hint = next(withdraw, HintActivity.class);
        await(() -> texts(hint.getWindow().getDecorView()).contains("提现申请已提交|提现金额将在3个工作日内转入所选银行卡|管理我的项目|"));
        AxcServer.Request sent = server.received("custom/withdraw/do").get(0);
        // The request carries the selected project code in itemids and the chosen card's id.
        assertEquals("P1 B9", sent.params.get("itemids") + " " + sent.params.get("card_id"));

        // The count is taken before the hint action, so the wait below detects a fresh profile
        // reload rather than an earlier one.
        int loads = server.received("axc/custom/my/index").size();
        click(hint.findViewById(R.id.hint_tv_action));
        assertEquals(MyProjectActivity.class.getName(), shadowOf(hint).getNextStartedActivity().getComponent().getClassName());
        await(balance::isFinishing);
        // The balance screen finishes with result code 4; once that is handed to home, home
        // requests the profile again.
        assertEquals(4, shadowOf(balance).getResultCode());
        returnResult(home, balance);
        await(() -> server.received("axc/custom/my/index").size() > loads);
        click(home.findViewById(R.id.my_tv_balance));
        BalanceActivity after = next(home, BalanceActivity.class);
        // After the withdrawal the balance reads 0.00, and the record lists it as in progress with
        // the card's last four digits.
        assertTrue(texts(list(after.getWindow().getDecorView(), 1)).startsWith("0.00\n余额(元)|"));
        click(after.findViewById(R.id.my_helped_tv_trading_record));
        MyTransactionActivity record = next(after, MyTransactionActivity.class);
        click(record.findViewById(R.id.my_transaction_tv_withdraw));
        View page = ((ViewGroup) record.findViewById(R.id.my_transaction_view_pager)).getChildAt(0);
        assertTrue(texts(list(page, 1)).startsWith("救救小明|处理中|中国工商银行（尾号4321）提现100.00元|"));
    }

    /** The transaction record opened from the balance shows the withdrawals without a tap on their tab. */
    @Test
    public void transactionRecordFromTheBalanceOpensOnTheWithdrawals() throws Exception {
        // A withdrawal of 80 is seeded straight into the member record, so the record has
        // something to show without any withdrawal in the app.
        AxcAccountRoutes.Withdrawal earlier = new AxcAccountRoutes.Withdrawal();
        earlier.title = "救救小明";
        earlier.money = 80;
        earlier.bankName = "中国工商银行";
        earlier.cardTail = "4321";
        earlier.addtime = "2026-12-01 10:00:00";
        member.withdrawals.add(earlier);
        HomeActivity home = myTab("小王");
        click(home.findViewById(R.id.my_tv_balance));
        BalanceActivity balance = next(home, BalanceActivity.class);
        // Waiting for the balance row makes sure the screen has loaded before its record link is
        // tapped.
        list(balance.getWindow().getDecorView(), 1);

        click(balance.findViewById(R.id.my_helped_tv_trading_record));
        MyTransactionActivity record = next(balance, MyTransactionActivity.class);
        ViewPager pages = (ViewPager) record.findViewById(R.id.my_transaction_view_pager);
        // Page 1 being current without any tap is the point of this test.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(texts(list(pages.getChildAt(0), 1)).startsWith("救救小明|处理中|中国工商银行（尾号4321）提现80.00元|"));
    }

    @Test
    public void receivedInvitationRewardMovesToTheRedPacketRecord() throws Exception {
        server.addMember("M2", "13800000002", "老张", "pw");
        server.messages.addProject("P2", "M2", "助学计划");
        // M1 holds a reward of 10 for the project P2, which M2 started.
        server.account.addInviteReward("M1", "P2", 10);
        HomeActivity home = myTab("小王");
        click(home.findViewById(R.id.my_tv_recommend));
        RecommendActivity recommend = next(home, RecommendActivity.class);
        await(() -> "邀请好友发起项目".equals(text(recommend, R.id.my_recommend_tv_title)));
        click(recommend.findViewById(R.id.my_recommend_rtv_invite));
        // The invite dialog is added under the activity's class name, and its code image must
        // already have a drawable.
        DialogFragment invite = (DialogFragment) recommend.getFragmentManager().findFragmentByTag("RecommendActivity");
        assertNotNull(((ImageView) invite.getDialog().findViewById(R.id.my_invite_iv_code)).getDrawable());
        click(invite.getDialog().findViewById(R.id.my_invite_tv_cancel));
        click(recommend.findViewById(R.id.my_recommend_tv_reward_rules));
        // The rules dialog is found under the same tag once the invite dialog has been cancelled.
        DialogFragment rules = (DialogFragment) recommend.getFragmentManager().findFragmentByTag("RecommendActivity");
        assertEquals("奖励规则", ((TextView) rules.getDialog().findViewById(R.id.my_reward_rules_tv_title)).getText().toString());
        click(rules.getDialog().findViewById(R.id.my_reward_rules_tv_cancel));

        click(recommend.findViewById(R.id.my_recommend_tv_receive));
        ViewRewardsActivity rewards = next(recommend, ViewRewardsActivity.class);
        // Two rows; the second one names M2, whose project earned the reward.
        RecyclerView rows = list(rewards.getWindow().getDecorView(), 2);
        assertTrue(texts(rows.getChildAt(1)).contains("老张|"));
        click(rows.getChildAt(0).findViewById(R.id.my_view_rewards_tv_receive));
        ReceiveAwardActivity receive = next(rewards, ReceiveAwardActivity.class);
        type(receive, R.id.my_receive_award_edt_wx, "wx_xiaowang");
        type(receive, R.id.my_receive_award_edt_verify_wx, "wx_xiaowang");
        type(receive, R.id.my_receive_award_edt_phone, "13800000001");
        click(receive.findViewById(R.id.my_receive_award_tv_second));
        // The SMS code is read from the server only once the request to send it has arrived.
        await(() -> server.login.smsCodes.containsKey("13800000001"));
        type(receive, R.id.my_receive_award_edt_code, "123");
        click(receive.findViewById(R.id.my_receive_award_rtv_receive));
        // A wrong code is refused at once with a toast and no await, before the correct code is
        // entered.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(receive, R.id.my_receive_award_edt_code, server.login.smsCodes.get("13800000001"));
        click(receive.findViewById(R.id.my_receive_award_rtv_receive));

        await(() -> receive.getFragmentManager().findFragmentByTag("ReceiveAwardActivity") != null);
        DialogFragment success = (DialogFragment) receive.getFragmentManager().findFragmentByTag("ReceiveAwardActivity");
        click(success.getDialog().findViewById(R.id.my_reward_success_tv_cancel));
        returnResult(rewards, receive);
        // Two invite-project requests mean the reward list loaded once at start and again after
        // the result was returned.
        await(() -> server.received("custom/invite/project").size() == 2);
        click(rows.getChildAt(0).findViewById(R.id.my_view_rewards_tv_record));
        RedPacketRecordActivity record = next(rewards, RedPacketRecordActivity.class);
        assertTrue(texts(list(record.getWindow().getDecorView(), 1)).contains("红包10元|"));
        // The WeChat id typed on the receive screen was saved on the member record.
        assertEquals("wx_xiaowang", member.wechat);
    }
}
