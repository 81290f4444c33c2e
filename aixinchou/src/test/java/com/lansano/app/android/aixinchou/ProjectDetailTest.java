/*
 * Exercises the project detail screens under Robolectric against the stub server that MessageTest
 * starts. Each test seeds the server's project, comment and endorsement stores, then opens a
 * screen and drives it with taps and typed text. It then checks what the screen shows, which
 * requests reached the server and what the stores hold afterwards. The static server, store and
 * details fields are shared by every test in the class, so logIn empties the endorsement list and
 * re-adds member M2 before each one. Helpers such as openMedical and text are static because
 * SendTest calls them too.
 */
package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.MessageTest.list;
import static com.lansano.app.android.aixinchou.MessageTest.next;
import static com.lansano.app.android.aixinchou.MessageTest.open;
import static com.lansano.app.android.aixinchou.MessageTest.pullDown;
import static com.lansano.app.android.aixinchou.MessageTest.tap;
import static com.lansano.app.android.aixinchou.StartTest.startedActivity;
import static com.lansano.app.android.aixinchou.MessageTest.texts;
import static com.lansano.app.android.aixinchou.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.ui.home.HomeActivity;
import com.lansano.app.android.aixinchou.ui.login.BindPhoneActivity;
import com.lansano.app.android.aixinchou.ui.message.SysMessageActivity;
import com.lansano.app.android.aixinchou.ui.my.PhotoPreviewActivity;
import com.lansano.app.android.aixinchou.ui.send.ArmoryActivity;
import com.lansano.app.android.aixinchou.ui.send.ConfirmActivity;
import com.lansano.app.android.aixinchou.ui.send.HelpConfirmActivity;
import com.lansano.app.android.aixinchou.ui.send.HintActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.ui.send.ProjectDetailActivity;
import com.lansano.app.android.aixinchou.ui.send.ProjectQRCodeActivity;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import stub.AxcManageRoutes;
import stub.AxcMessageRoutes;
import stub.AxcProjectRoutes;
import stub.AxcServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {
    /**
     * The stub server MessageTest starts; store and details only alias its parts, so tests can
     * seed and inspect them directly.
     */
    static AxcServer server;
    /**
     * Screens opened through this rule are closed after each test, and Rx io and computation work
     * runs on the pool the rule installs.
     */
    @Rule
    public final Screens screens = new Screens();
    static AxcMessageRoutes store;
    /**
     * The server's project routes, which hold the endorsements, the confirm remark and the
     * money-flow rules these tests compare against.
     */
    static AxcProjectRoutes details;

    @BeforeClass
    public static void startServer() throws Exception {
        // Delegates so that both classes use one server; stopServer stops it through MessageTest
        // in the same way.
        MessageTest.startServer();
        server = MessageTest.server;
        store = MessageTest.store;
        details = server.details;
    }

    @AfterClass
    public static void stopServer() {
        MessageTest.stopServer();
    }

    @Before
    public void logIn() {
        // The details routes live as long as the class-wide server, so endorsements left by an
        // earlier test are cleared here; M2 is the owner of medical projects and the author of
        // seeded endorsements.
        new MessageTest().logIn();
        details.endorsements.clear();
        server.addMember("M2", "13800000002", "老李", "secret");
        // This stored user name is what the endorsement list shows for the endorser and what
        // prefixes a reply under a donation row.
        PreferenceUtils.put(AxcApplication.getInstance(), "username", "小王");
    }

    /**
     * Seeds a project owned by M2 with a 10000 target; callers add updates, pictures or a payee to
     * the returned object before opening the screen.
     */
    static AxcMessageRoutes.Project medical(String code) {
        AxcMessageRoutes.Project p = store.addProject(code, "M2", "救救小明");
        p.moneyNeed = 10000;
        p.content = "小明患了白血病";
        return p;
    }

    /**
     * Casts without checking, so the id must belong to a TextView or one of its subclasses.
     */
    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row at a list position, scrolled into view. */
    static View row(RecyclerView rows, int position) throws InterruptedException {
        // Scrolling alone does not bind a holder, so the method waits for a finished layout and a
        // bound holder at that adapter position before handing back its itemView.
        rows.scrollToPosition(position);
        await(() -> !rows.isLayoutRequested() && rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void medicalProjectShowsAmountsAndSupporters() throws Exception {
        AxcManageRoutes.Update update = new AxcManageRoutes.Update();
        update.donateId = "U1";
        update.content = "小明已入院治疗";
        update.addtime = "2026-12-01 10:00";
        medical("P1").timeline.add(update);
        // Twelve donations of 10, 20, …, 120 yuan sum to 10 × (1+…+12) = 780, which the header
        // shows as 780.00.
        for (int i = 1; i <= 12; i++) store.addComment("P1", "捐款人" + i, String.valueOf(i * 10), "加油" + i);
        IllProjectDetailActivity detail = open(() -> IllProjectDetailActivity.start(AxcApplication.getInstance(), "P1"),
                IllProjectDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        RecyclerView rows = list(screen, 15);

        assertEquals("救救小明", text(screen, R.id.my_project_detail_tv_title));
        assertEquals("目标金额10000元", text(screen, R.id.my_project_detail_tv_target_money));
        assertEquals("780.00", text(screen, R.id.my_project_detail_tv_raised_money));
        // The timeline update is expected at list position 2, and row 4 holds the newest donor, so
        // supporters are listed newest first.
        assertTrue(texts(row(rows, 2)).contains("|小明已入院治疗|"));
        assertTrue(texts(row(rows, 4)).startsWith("捐款人12|"));

        // Scrolling to row 14 makes the screen fetch more supporters; the oldest donor, 捐款人1,
        // appears only after that, and the second detail/supportList request must carry page 2.
        row(rows, 14);
        list(screen, 17);
        assertTrue(texts(row(rows, 15)).startsWith("捐款人1|"));
        assertEquals("2", server.received("detail/supportList").get(1).params.get("page"));
    }


    /** Pulling the medical project's page down lists each donation once, a new one among them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullingDownListsEachDonationOnce() throws Exception {
        // SwipeRefreshLayout calls onRefresh when its spinner's animation ends, which needs drawing.
        ShadowView.setUseRealDrawTraversals(true);
        // The finally block turns real draw traversals off again, because the flag is static and
        // would otherwise carry into later tests.
        try {
            medical("P1");
            store.addComment("P1", "阿丽", "50", "加油");
            store.addComment("P1", "老张", "20", "支持");
            // Two donations exist when the page opens; the third is added only afterwards, so only
            // the refresh can bring it in.
            RecyclerView rows = list(openMedical("P1").getWindow().getDecorView(), 5);
            store.addComment("P1", "小李", "30", "挺住");

            pullDown(rows);

            // Six items means exactly one more than before the pull, so the two earlier donations
            // were not added a second time; 小李 is newest at row 2 and 阿丽 oldest at row 4.
            await(() -> rows.getAdapter().getItemCount() > 5 && !rows.isLayoutRequested());
            assertEquals(6, rows.getAdapter().getItemCount());
            assertTrue(texts(row(rows, 2)).startsWith("小李|"));
            assertTrue(texts(row(rows, 4)).startsWith("阿丽|"));
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    /** Opens the medical project's detail page, once its header is shown. */
    static IllProjectDetailActivity openMedical(String code) throws InterruptedException {
        IllProjectDetailActivity detail = open(() -> IllProjectDetailActivity.start(AxcApplication.getInstance(), code),
                IllProjectDetailActivity.class);
        // The title view exists only once the header is in place, so callers may read header texts
        // right away.
        await(() -> detail.findViewById(R.id.my_project_detail_tv_title) != null);
        return detail;
    }

    /** Taps an option of the share dialog the screen shows. */
    static void share(Activity screen, String tag, int option) throws InterruptedException {
        // The fragment is added and its Dialog created after the tap returns, so both waits are
        // needed before the option's view can be found.
        await(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        tap(dialog.getDialog().findViewById(option));
    }

    @Test
    public void shareLinkIsCopiedAndQrCodePageShowsTheCode() throws Exception {
        medical("P1");
        IllProjectDetailActivity detail = openMedical("P1");
        View forward = detail.findViewById(R.id.send_project_detail_fl_forward);

        tap(forward);
        // The private field share is set once the screen has prepared what it shares; waiting on
        // it keeps the first option from being chosen too early.
        await(() -> ReflectionHelpers.getField(detail, "share") != null);
        // No WeChat app is present under Robolectric, so this option ends in the install toast.
        share(detail, "IllProjectDetailActivity", R.id.share_dialog_tv_wx);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        tap(forward);
        share(detail, "IllProjectDetailActivity", R.id.share_dialog_tv_link);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server's base address followed by project?code= and the project
        // code.
        assertEquals(server.baseUrl() + "project?code=P1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        tap(forward);
        share(detail, "IllProjectDetailActivity", R.id.share_dialog_tv_qrcode);
        ProjectQRCodeActivity qr = next(startedActivity(detail), ProjectQRCodeActivity.class);
        assertEquals("救救小明", text(qr.getWindow().getDecorView(), R.id.project_qrcode_tv_title));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.project_qrcode_iv_code)).getDrawable()).getBitmap();
        // The corner lies in the code's white margin, while a point a tenth of the way in lands on
        // a dark module, which shows a code was drawn into the bitmap.
        assertEquals(Color.BLACK, code.getPixel(code.getWidth() / 10, code.getHeight() / 10));
        assertEquals(Color.WHITE, code.getPixel(0, 0));
    }

    @Test
    public void believeToggleChangesTheCount() throws Exception {
        // A type-1 project reached through a system message whose proType is also 1 is expected to
        // open in ProjectDetailActivity rather than the medical page.
        store.addProject("P2", "M2", "助学计划").type = "1";
        store.addComment("P2", "阿丽", "50", "加油");
        AxcMessageRoutes.SysMessage message = store.addSysMessage("M1", "1", "项目有新进展", "助学计划有新进展");
        message.projectCode = "P2";
        message.proType = "1";
        // The route runs from the home screen through the first message-tab entry and the system
        // message list to the detail page, as a user would follow it.
        HomeActivity home = Screens.open(HomeActivity.class);
        tap(MessageTest.messageTab(home).getChildAt(0));
        SysMessageActivity sys = next(startedActivity(home), SysMessageActivity.class);
        tap(list(sys.getWindow().getDecorView(), 1).getChildAt(0));
        ProjectDetailActivity detail = next(startedActivity(sys), ProjectDetailActivity.class);
        await(() -> detail.findViewById(R.id.my_project_detail_rtv_i_believe) != null);
        TextView count = (TextView) detail.findViewById(R.id.my_project_detail_tv_believe_count);
        assertEquals("0人相信", count.getText().toString());
        assertTrue(texts(row(list(detail.getWindow().getDecorView(), 4), 2)).startsWith("阿丽|"));

        // Each click flips the state: the first sends act add and shows 1人相信, the second sends act
        // del and returns to 0人相信. Indices 0 and 1 of received are the two clicks in order.
        detail.findViewById(R.id.my_project_detail_rtv_i_believe).performClick();
        await(() -> count.getText().toString().equals("1人相信"));
        assertEquals("add", server.received("custom/trustStore").get(0).params.get("act"));

        detail.findViewById(R.id.my_project_detail_rtv_i_believe).performClick();
        await(() -> count.getText().toString().equals("0人相信"));
        assertEquals("del", server.received("custom/trustStore").get(1).params.get("act"));
    }

    /**
     * Sets the text directly, without key events or a soft keyboard.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the endorsement form but its text, choosing the relation from the server's list. */
    static ConfirmActivity fillEndorsement(ConfirmActivity confirm) throws InterruptedException {
        // The hint shows the server's confirm remark only after the form has loaded, so the form
        // is not filled before that.
        await(() -> text(confirm.getWindow().getDecorView(), R.id.send_confirm_tv_hint).equals(details.confirmRemark));
        tap(confirm.findViewById(R.id.send_confirm_tv_relation));
        // The relation dialog is found under the tag ConfirmActivity; its row 1 is the relation
        // sent as 1 and shown as 朋友.
        DialogFragment dialog = (DialogFragment) confirm.getFragmentManager().findFragmentByTag("ConfirmActivity");
        RecyclerView relations = (RecyclerView) dialog.getDialog().findViewById(R.id.my_dialog_list_rv);
        tap(row(relations, 1).findViewById(R.id.my_dialog_item_tv));
        type(confirm, R.id.send_confirm_edt_name, "王小二");
        type(confirm, R.id.send_confirm_edt_phone, "13800000001");
        // The info text is left empty so that each caller decides it: one test types it and
        // submits, the other submits it empty.
        type(confirm, R.id.send_confirm_edt_id_card, "110101199003071234");
        return confirm;
    }

    @Test
    public void endorsementWithARelationIsListed() throws Exception {
        medical("P1");
        IllProjectDetailActivity detail = openMedical("P1");
        detail.findViewById(R.id.my_project_detail_fl_confirm).performClick();
        ConfirmActivity confirm = fillEndorsement(next(startedActivity(detail), ConfirmActivity.class));
        assertEquals("朋友", text(confirm.getWindow().getDecorView(), R.id.send_confirm_tv_relation));
        type(confirm, R.id.send_confirm_edt_info, "我是小明的邻居，情况属实");

        // Submitting finishes the confirm screen, which starts the hint screen; the hint's action
        // button finishes it and leaves the detail page in front.
        LoginTest.tap(confirm, R.id.send_confirm_tv_submit);
        await(confirm::isFinishing);
        AxcServer.Request sent = server.received("custom/confirm/store").get(0);
        assertEquals("1", sent.params.get("relation"));
        assertEquals("王小二", sent.params.get("zs_name"));
        HintActivity hint = next(startedActivity(confirm), HintActivity.class);
        await(() -> texts(hint.getWindow().getDecorView()).contains("证实成功|感谢你为项目证实，你的证实将展示在项目页|查看项目|"));
        tap(hint.findViewById(R.id.hint_tv_action));
        assertTrue(hint.isFinishing());

        // The list is opened from the detail page the test still holds. Its row shows the stored
        // name 小王, the chosen relation and the text, and its header wording differs from the
        // owner's view checked in ownerDeletesAnEndorsement.
        detail.findViewById(R.id.my_project_detail_tv_all_confirm).performClick();
        HelpConfirmActivity list = next(startedActivity(detail), HelpConfirmActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("小王|朋友|我是小明的邻居，情况属实|"));
        assertEquals("已有1位好友帮Ta证实", text(screen, R.id.send_help_confirm_header_tv));
    }

    @Test
    public void emptyEndorsementTextIsRefused() throws Exception {
        medical("P1");
        // Opened directly rather than from the detail page; every field is filled except the info
        // text.
        ConfirmActivity confirm = fillEndorsement(open(() -> ConfirmActivity.start(AxcApplication.getInstance(), "P1"),
                ConfirmActivity.class));

        LoginTest.tap(confirm, R.id.send_confirm_tv_submit);

        // Checked without waiting: the toast and the absence of any custom/confirm/store request
        // show that the check runs during the tap, before anything is sent.
        assertEquals("请输入您了解的项目情况", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("custom/confirm/store").isEmpty());
    }

    @Test
    public void ownerDeletesAnEndorsement() throws Exception {
        // This project belongs to M1 rather than M2, and the list is opened with true as its last
        // argument; the awaited row shows a 删除 button.
        store.addProject("P1", "M1", "救救小明");
        AxcProjectRoutes.Endorsement endorsement = details.addEndorsement("P1", server.members.get("M2"), "李四", "同事", "属实");
        HelpConfirmActivity list = open(() -> HelpConfirmActivity.start(AxcApplication.getInstance(), "P1", true),
                HelpConfirmActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.axc_recycler_view);
        // The row shows 老李, the name of member M2, not the name 李四 that was passed to
        // addEndorsement.
        await(() -> texts(rows).contains("老李|同事|删除|属实|"));

        tap(row(rows, 1).findViewById(R.id.send_help_confirm_item_tv_del));
        // Deleting first asks for confirmation; the latest dialog's determine button gives it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_tv_determine));

        await(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(endorsement.id, server.received("custom/confirm/delete").get(0).params.get("id"));
        // The request carries the endorsement's id, the store is then empty, and the header count
        // drops to zero.
        assertTrue(details.endorsements.isEmpty());
        assertEquals("已有0位好友帮我证实", text(list.getWindow().getDecorView(), R.id.send_help_confirm_header_tv));
    }

    /** Taps the reply button of the detail page's first supporter (its own donation). */
    static IllProjectDetailActivity replyToOwnDonation() throws InterruptedException {
        medical("P1");
        // Setting memberCode to M1 makes this donation the logged-in member's own, so the reply
        // button at row 2 belongs to it.
        store.addComment("P1", "小王", "50", "加油").memberCode = "M1";
        IllProjectDetailActivity detail = openMedical("P1");
        RecyclerView rows = list(detail.getWindow().getDecorView(), 4);
        tap(row(rows, 2).findViewById(R.id.my_project_detail_item_iv_reply));
        return detail;
    }

    @Test
    public void replyToASupporterIsSentAndShown() throws Exception {
        // With a phone stored, the reply box opens; without one, the screen sends the user to bind
        // a phone, as the next test checks.
        PreferenceUtils.put(AxcApplication.getInstance(), "phone", "13800000001");
        IllProjectDetailActivity detail = replyToOwnDonation();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.send_project_detail_ll_reply).getVisibility());

        type(detail, R.id.send_project_detail_edt_reply, "谢谢大家");
        LoginTest.tap(detail, R.id.send_project_detail_tv_send);

        await(() -> !server.received("custom/addCommentStore").isEmpty());
        AxcServer.Request sent = server.received("custom/addCommentStore").get(0);
        assertEquals("谢谢大家", sent.params.get("content"));
        // donateid ties the reply to the donation and is taken from the first comment in the
        // store.
        assertEquals(store.comments.get(0).donateId, sent.params.get("donateid"));
        RecyclerView rows = list(detail.getWindow().getDecorView(), 4);
        // The reply then shows under the donation row, prefixed with the stored user name.
        assertTrue(texts(row(rows, 2)).contains("小王：谢谢大家|"));
    }

    @Test
    public void commenterWithoutPhoneIsSentToBindIt() throws Exception {
        IllProjectDetailActivity detail = replyToOwnDonation();

        // No phone preference is set in this test, so tapping reply starts BindPhoneActivity
        // instead of opening the reply box.
        assertEquals(BindPhoneActivity.class.getName(), startedActivity(detail).getComponent().getClassName());
    }

    @Test
    public void armoryRanksTheDonors() throws Exception {
        medical("P1");
        // 老张 gives twice, 20 and 100, so he leads by total with 120.00, ahead of 阿丽 with 50.
        store.addComment("P1", "阿丽", "50", "加油");
        store.addComment("P1", "老张", "20", "支持");
        store.addComment("P1", "老张", "100", "再捐");
        IllProjectDetailActivity detail = openMedical("P1");

        detail.findViewById(R.id.my_project_detail_tv_armory).performClick();
        ArmoryActivity armory = next(startedActivity(detail), ArmoryActivity.class);
        await(() -> armory.findViewById(R.id.armory_header_fl_help) != null);
        // The header first shows its no-rank view; tapping help makes the screen ask for the
        // armory again, and that second request carries type donate_money.
        assertEquals(View.VISIBLE, armory.findViewById(R.id.armory_header_tv_no_rank).getVisibility());
        armory.findViewById(R.id.armory_header_fl_help).performClick();

        View screen = armory.getWindow().getDecorView();
        await(() -> "老张".equals(text(screen, R.id.armory_header_tv_first_name)));
        assertEquals("120.00", text(screen, R.id.armory_header_tv_first_count));
        assertEquals("阿丽", text(screen, R.id.armory_header_tv_second_name));
        assertEquals("donate_money", server.received("detail/armory").get(1).params.get("type"));
    }

    @Test
    public void moneyFlowDialogListsTheRules() throws Exception {
        medical("P1").payee = "小明妈妈";
        IllProjectDetailActivity detail = openMedical("P1");

        detail.findViewById(R.id.my_project_detail_tv_view_money_flows).performClick();
        // Idling the main looper lets the dialog fragment be added and its Dialog created before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("IllProjectDetailActivity")).getDialog();
        assertEquals("收款人：小明妈妈", ((TextView) dialog.findViewById(R.id.ill_money_flows_tv_summary)).getText().toString());
        RecyclerView rules = (RecyclerView) dialog.findViewById(R.id.ill_money_flows_rv);
        // Each rule row is numbered from 1, followed by a period and two spaces, then the server's
        // rule text.
        assertEquals("1.  " + details.moneyFlow.get(0) + "|", texts(row(rules, 0)));
    }

    @Test
    public void unknownProjectShowsTheInvalidPage() throws Exception {
        // P9 is never added to the store, so the server knows no such project.
        IllProjectDetailActivity detail = open(() -> IllProjectDetailActivity.start(AxcApplication.getInstance(), "P9"),
                IllProjectDetailActivity.class);

        // The detail page finishes itself and starts the invalid-project hint, whose action button
        // stays hidden.
        await(detail::isFinishing);
        HintActivity hint = next(startedActivity(detail), HintActivity.class);
        await(() -> texts(hint.getWindow().getDecorView()).contains("项目已失效|该项目不存在或已被删除|"));
        assertEquals(View.GONE, hint.findViewById(R.id.hint_tv_action).getVisibility());
    }

    /** A small picture file, as the app's uploads leave them. */
    static String picture(String name) throws Exception {
        // An 8 by 8 blank PNG is written to the cache directory, and its path is returned so that
        // a project's pics can point at local files.
        File file = new File(AxcApplication.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void tappedPhotoOpensThePreview() throws Exception {
        // Two local pictures; the multi-image view builds its children only after the header
        // binds, hence the wait for a ViewGroup child.
        medical("P1").pics.addAll(Arrays.asList(picture("a.png"), picture("b.png")));
        IllProjectDetailActivity detail = openMedical("P1");
        ViewGroup photos = (ViewGroup) detail.findViewById(R.id.my_project_detail_miv);
        await(() -> photos.getChildAt(0) instanceof ViewGroup);

        ((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick();

        // Clicking child 1 opens a preview that holds both pictures and starts at index 1, the
        // picture that was clicked.
        PhotoPreviewActivity preview = next(startedActivity(detail), PhotoPreviewActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
