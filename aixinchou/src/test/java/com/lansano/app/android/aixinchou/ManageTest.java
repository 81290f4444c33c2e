/*
 * Drives the project owner's management screens end to end under Robolectric, against the stub
 * server that StartTest starts. Before every test, logIn signs member M1 in and seeds project P1
 * with a 5000 target. A test then reaches a manage screen in one of two ways: through the medical
 * detail page with manage(), or through a non-medical detail page's dialog with detail(),
 * manageDialog() and tapMenu(). It fills in forms and checks both what the stub server stored and
 * what reopened screens show. The static helpers are shared: row() scrolls a list until the wanted
 * row is fully on screen, pickPicture() answers a picker that the preceding click started for a
 * result, and loaded() tells whether the image loader has filled a view.
 */
package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.AccountTest.click;
import static com.lansano.app.android.aixinchou.LoginTest.text;
import static com.lansano.app.android.aixinchou.LoginTest.type;
import static com.lansano.app.android.aixinchou.MessageTest.texts;
import static com.lansano.app.android.aixinchou.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lansano.app.android.aixinchou.ui.my.MyOrderActivity;
import com.lansano.app.android.aixinchou.ui.my.MyOrderDetailActivity;
import com.lansano.app.android.aixinchou.ui.my.MyOrderFilterActivity;
import com.lansano.app.android.aixinchou.ui.my.MyOrderSearchActivity;
import com.lansano.app.android.aixinchou.ui.my.MyOrderNumActivity;
import com.lansano.app.android.aixinchou.ui.send.AddDynamicActivity;
import com.lansano.app.android.aixinchou.ui.send.AddReturnsSetActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthStatusActivity;
import com.lansano.app.android.aixinchou.ui.send.ChangeMoneyActivity;
import com.lansano.app.android.aixinchou.ui.send.HelpConfirmActivity;
import com.lansano.app.android.aixinchou.ui.send.HintActivity;
import com.lansano.app.android.aixinchou.ui.send.EndEarlyActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.ui.send.FundraisingRecordActivity;
import com.lansano.app.android.aixinchou.ui.send.OneToOneServiceActivity;
import com.lansano.app.android.aixinchou.ui.send.ProjectDetailActivity;
import com.lansano.app.android.aixinchou.ui.send.ReturnsSetActivity;
import com.lansano.app.android.aixinchou.ui.send.TerminationActivity;
import com.lansano.app.android.aixinchou.ui.send.ProjectManageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import com.lzy.imagepicker.bean.ImageItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.AxcManageRoutes;
import stub.AxcMessageRoutes;
import stub.AxcServer;

/**
 * Each test runs on a screen 1000dp tall, which sets how many rows a list lays out before row()
 * has to scroll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ManageTest {
    /**
     * The stub server is shared by the whole class and taken from StartTest once; tests seed it
     * and read back what the app sent or stored.
     */
    static AxcServer server;
    @Rule
    public final Screens screens = new Screens();
    /**
     * P1 as the stub server holds it. Tests change its fields before opening screens and assert on
     * them after the app saves.
     */
    AxcMessageRoutes.Project project;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
        // The field is only a shortcut to StartTest's instance, so both classes work on the same
        // server.
        server = StartTest.server;
    }

    @AfterClass
    public static void stopServer() {
        StartTest.stopServer();
    }

    @Before
    public void logIn() {
        // Clears the server's received requests, projects, comments and system messages, then
        // signs M1 in, so each test starts from an empty store.
        new MessageTest().logIn();
        // Each test owns P1, created by M1. The 5000 target is the value the change-money test
        // expects to find prefilled.
        project = server.messages.addProject("P1", "M1", "救救小明");
        project.moneyNeed = 5000;
    }

    /** Opens the screen the activity started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return LoginTest.next(from, type);
    }

    /** The screen started from the application's context, as Android opens it. */
    static <T extends Activity> T started(Class<T> type) {
        // A start made with the application context is recorded on the application's shadow, not
        // on an activity's, so the intent is read from there. MessageTest.next first asserts that
        // the intent targets the requested class.
        return MessageTest.next(shadowOf(AxcApplication.getInstance()).getNextStartedActivity(), type);
    }

    /** The row of a list that shows the text, once the list shows it (scrolled to it). */
    static View row(RecyclerView list, String text) throws Exception {
        // A one-element array lets the lambda passed to await set the result.
        View[] found = new View[1];
        // Each await pass scans the laid-out children, then scrolls: by 100px while the text isn't
        // found, or just enough to bring a found row's bottom into view. It stops only once layout
        // has settled with the row fully visible. Example: a found row with bottom 1200 in a list
        // 1000 tall is scrolled by 200, and the next pass returns it.
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Matching uses contains() on the '|'-joined texts, so a text inside a longer one
                // also matches. If several children match, the last one wins.
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            if (found[0] == null) list.scrollBy(0, 100);
            else if (found[0].getBottom() > list.getHeight()) list.scrollBy(0, found[0].getBottom() - list.getHeight());
            // isLayoutRequested keeps positions from being read before the scroll just issued has
            // been laid out.
            return found[0] != null && !list.isLayoutRequested() && found[0].getBottom() <= list.getHeight();
        });
        return found[0];
    }

    /** The manage screen of the medical project, opened from its detail page. */
    static ProjectManageActivity manage() throws Exception {
        // Opens P1's medical detail page, whose manage button leads to the manage list.
        IllProjectDetailActivity detail = ProjectDetailTest.openMedical("P1");
        click(detail.findViewById(R.id.send_project_detail_fl_manage));
        return next(detail, ProjectManageActivity.class);
    }

    /** The detail page of a project that isn't a medical one, once it shows its manage button. */
    static ProjectDetailActivity detail() throws Exception {
        // Type "1" in the stub makes P1 load as a non-medical project, whose detail page carries
        // the manage button that manageDialog clicks.
        server.messages.projects.get("P1").type = "1";
        // The start uses the application context, so the started screen is found through
        // started().
        ProjectDetailActivity.start(AxcApplication.getInstance(), "P1", "1");
        ProjectDetailActivity detail = started(ProjectDetailActivity.class);
        // The manage button shows only after the detail loads, so the test waits for it rather
        // than reading it right after opening.
        await(() -> detail.findViewById(R.id.my_project_detail_rtv_manage) != null
                && detail.findViewById(R.id.my_project_detail_rtv_manage).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The detail page's manage dialog; its menu grid. */
    static RecyclerView manageDialog(ProjectDetailActivity detail) {
        click(detail.findViewById(R.id.my_project_detail_rtv_manage));
        // The latest dialog is taken, so this must follow the click directly.
        return (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.manage_recycler);
    }

    /** Taps the icon of a menu in the manage dialog's grid. */
    static void tapMenu(RecyclerView grid, String title) throws Exception {
        // row() first scrolls the grid to the entry; the touch then goes to the entry's icon view,
        // not to the whole row.
        MessageTest.tap(row(grid, title).findViewById(R.id.manage_item_iv));
    }

    /** Confirms the common dialog shown last. */
    static void confirm() {
        // This reads whichever dialog was shown last, so it confirms the one the preceding click
        // opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_tv_determine));
    }

    /**
     * The common list id, looked up on the manage, rewards, record and search screens alike.
     */
    static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.axc_recycler_view);
    }

    @Test
    public void progressUpdateAppearsInTimeline() throws Exception {
        ProjectManageActivity manage = manage();
        click(row(list(manage), "更新进展"));
        AddDynamicActivity add = next(manage, AddDynamicActivity.class);
        type(add, R.id.add_dynamic_edt, "今天做完了第一次手术");
        RecyclerView photoGrid = (RecyclerView) add.findViewById(R.id.add_dynamic_rv);
        // The photo grid's first cell holds the add button. Clicking it starts the image picker
        // for a result, which pickPicture answers.
        click(photoGrid.getChildAt(0).findViewById(R.id.send_item_add_tv));
        pickPicture(add);
        // Waits for the grid to grow to two items after the pick, before submitting.
        await(() -> photoGrid.getAdapter().getItemCount() == 2);
        click(add.findViewById(R.id.add_dynamic_tv_submit));
        // Submitting is asynchronous, so the test waits until the screen finishes before reading
        // the server.
        await(add::isFinishing);

        assertEquals("今天做完了第一次手术", project.timeline.get(0).content);
        View update = row((RecyclerView) ProjectDetailTest.openMedical("P1").findViewById(R.id.axc_recycler_view), "今天做完了第一次手术");
        ViewGroup photos = (ViewGroup) update.findViewById(R.id.my_project_detail_item_miv);
        // The timeline entry's first photo counts as shown only once the image loader has set its
        // drawable.
        await(() -> photos.getChildAt(0) instanceof ImageView && loaded((ImageView) photos.getChildAt(0)));
        // The success screen started after submitting is recognised only by its "type" extra.
        assertEquals("timeline_success", shadowOf(add).getNextStartedActivity().getStringExtra("type"));
        // Reopens the same screen with its own intent, to check that it now lists the saved
        // update.
        AddDynamicActivity again = Screens.open(AddDynamicActivity.class, add.getIntent());
        await(() -> texts(again.findViewById(R.id.add_dynamic_lv)).contains("今天做完了第一次手术"));

        // Deleting from the reopened list empties P1's timeline on the server and hides the list
        // once nothing is left.
        click(again.findViewById(R.id.add_dynamic_item_tv_delete));
        await(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(project.timeline.isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.add_dynamic_lv).getVisibility());
    }

    @Test
    public void changedTargetIsWhatTheProjectShows() throws Exception {
        ProjectManageActivity manage = manage();
        click(row(list(manage), "修改目标金额"));
        ChangeMoneyActivity change = next(manage, ChangeMoneyActivity.class);
        // The amount field is prefilled with the current 5000 target, once the screen has loaded
        // it.
        await(() -> "5000".equals(text(change, R.id.change_money_edt)));
        type(change, R.id.change_money_edt, "8000");
        type(change, R.id.change_money_edt_reason, "后续治疗费用增加");
        click(change.findViewById(R.id.change_money_tv_submit));
        await(change::isFinishing);

        HintActivity hint = next(change, HintActivity.class);
        // texts() joins visible texts with '|' in view order, so this checks the hint's title,
        // body and action label together.
        await(() -> texts(hint.getWindow().getDecorView()).contains("目标金额已修改|修改后的金额将在项目页公示|查看我的项目|"));
        // Counts the detail loads before the action, so the await below proves the button caused a
        // new one.
        int loads = server.received("detail/index").size();
        click(hint.findViewById(R.id.hint_tv_action));
        assertTrue(hint.isFinishing());
        await(() -> server.received("detail/index").size() > loads);
        assertEquals("后续治疗费用增加", project.amountChanges.get(0).content);
        View screen = ProjectDetailTest.openMedical("P1").getWindow().getDecorView();
        // The reopened detail page shows the new 8000 target.
        assertEquals("目标金额8000元", ProjectDetailTest.text(screen, R.id.my_project_detail_tv_target_money));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void verificationAndEndorsementMenusOpenTheirScreens() throws Exception {
        // needCheck 1 makes the manage list show the verification row with its hint text.
        project.needCheck = 1;
        ProjectManageActivity manage = manage();
        View verify = row(list(manage), "项目验证");
        assertTrue(texts(verify).contains("验证后才可提现"));
        click(verify);
        // Only the started intent is checked here; the status and endorsement screens themselves
        // aren't opened.
        assertEquals(AuthStatusActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        click(row(list(manage), "好友证实"));
        assertEquals(HelpConfirmActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        // a project of another kind verifies its payee in the form of the relation kept for it
        project.payeeInfo.put("relation", "1");
        ProjectDetailActivity detail = detail();
        tapMenu(manageDialog(detail), "项目验证");
        AuthActivity auth = next(detail, AuthActivity.class);
        // The relation label follows the relation "1" stored in P1's payeeInfo.
        assertEquals("收款人是受助人（患者）父母/亲兄弟姐妹/子女", text(auth, R.id.send_auth_tv_relation));
        // a saved photo shows again when the form is reopened in review (native graphics decode only real files)
        await(() -> text(auth, R.id.send_auth_tv_pic_hint).contains("户口本"));
        click(auth.findViewById(R.id.send_auth_iv_family_id_card));
        pickPicture(auth);
        type(auth, R.id.send_auth_edt_family_phone, "13800000003");
        // Waits for the picked photo to show in the form before saving.
        await(() -> loaded((ImageView) auth.findViewById(R.id.send_auth_iv_family_id_card)));
        click(auth.findViewById(R.id.send_auth_rtv_save));
        await(auth::isFinishing);
        // Opening the form again must load the saved photo back into the same image view.
        tapMenu(manageDialog(detail), "项目验证");
        AuthActivity again = next(detail, AuthActivity.class);
        await(() -> loaded((ImageView) again.findViewById(R.id.send_auth_iv_family_id_card)));
    }

    @Test
    public void endingEarlyEndsTheProjectUntilFundraisingAgain() throws Exception {
        ProjectManageActivity manage = manage();
        click(row(list(manage), "提前结束"));
        // A confirmation dialog comes before the reason screen opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.end_early_dialog_btn_confirm));
        EndEarlyActivity end = next(manage, EndEarlyActivity.class);
        type(end, R.id.end_early_edt, "病情好转，不再需要更多的筹款了");
        click(end.findViewById(R.id.end_early_tv_submit));
        await(end::isFinishing);
        // The stub server now holds P1 as ended, and the success screen carries its own type.
        assertEquals(AxcManageRoutes.ENDED, project.state);
        assertEquals("earlyend_success", shadowOf(end).getNextStartedActivity().getStringExtra("type"));

        // A fresh manage screen reads the ended state back from the server.
        ProjectManageActivity again = manage();
        click(row(list(again), "提前结束"));
        // Ending an ended project again only shows a toast.
        assertEquals("项目已结束", ShadowToast.getTextOfLatestToast());
        // Fundraising again, after the confirm dialog, returns P1 to the raising state on the
        // server.
        click(row(list(again), "追加筹款"));
        confirm();
        await(() -> AxcManageRoutes.RAISING.equals(project.state));
    }

    @Test
    public void rewardAddedIsListedThenDeleted() throws Exception {
        ProjectDetailActivity detail = detail();
        tapMenu(manageDialog(detail), "回报设置");
        ReturnsSetActivity rewards = next(detail, ReturnsSetActivity.class);
        // The add button sits inside a row of the rewards list, so it is found through row().
        click(row(list(rewards), "添加回报").findViewById(R.id.send_returns_set_item_tv_add_returns));
        AddReturnsSetActivity add = next(rewards, AddReturnsSetActivity.class);
        type(add, R.id.send_returns_set_edt_money, "50");
        type(add, R.id.send_returns_set_edt_info, "感谢信一封");
        type(add, R.id.send_returns_set_edt_stock, "100");
        click(add.findViewById(R.id.send_returns_set_iv));
        pickPicture(add);
        click(add.findViewById(R.id.send_returns_set_rtv_save));
        await(add::isFinishing);

        // The saved reward is listed by its amount. Tapping it opens the same form for editing.
        MessageTest.tap(row(list(rewards), "支持50元"));
        assertEquals("感谢信一封", project.rewards.get(0).desc);
        AddReturnsSetActivity edit = next(rewards, AddReturnsSetActivity.class);
        // The delete button becomes visible only once the edit form has loaded the reward.
        await(() -> edit.findViewById(R.id.send_returns_set_rtv_del).getVisibility() == View.VISIBLE);
        click(edit.findViewById(R.id.send_returns_set_rtv_del));
        confirm();
        await(edit::isFinishing);
        // The rewards list drops the entry after the edit screen finishes, and the server's list
        // is empty.
        await(() -> !texts(list(rewards)).contains("支持50元"));
        assertTrue(project.rewards.isEmpty());
    }

    /** Whether the view shows a picture the image loader fetched (through its cross-fade, if any). */
    static boolean loaded(ImageView view) {
        Drawable shown = view.getDrawable();
        // Glide's cross-fade wraps the result in a TransitionDrawable, whose second layer is the
        // new picture.
        if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
        return shown instanceof GlideDrawable;
    }

    /** Hands the picker's result to the screen, as the device's image picker would return it. */
    static void pickPicture(Activity screen) throws Exception {
        // Takes the picker request that the screen started last, so the preceding click must have
        // started it.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Writes a real 8x8 JPEG into the cache directory, so screens that decode or upload the
        // path find a file there.
        File picked = new File(AxcApplication.getInstance().getCacheDir(), "gift.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Returns the result under request code 1004, with a one-item list under
        // "extra_result_items".
        shadowOf(screen).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", items));
    }

    @Test
    public void orderShippedWithCourierShowsAsShipped() throws Exception {
        AxcServer.Member buyer = server.addMember("M2", "13900000002", "老李", "pw");
        // Seeds buyer M2 and one order on a 50 reward for P1.
        AxcManageRoutes.Order order = server.manage.addOrder("P1", server.manage.addReward("P1", "50", "感谢信一封"), buyer, "北京市朝阳区");
        ProjectDetailActivity host = detail();
        tapMenu(manageDialog(host), "订单管理");
        MyOrderActivity orders = next(host, MyOrderActivity.class);
        // The orders screen pages its tabs. The buyer's row is searched for in the first page's
        // list.
        View row = row((RecyclerView) ((ViewGroup) orders.findViewById(R.id.my_order_view_pager)).getChildAt(0)
                .findViewById(R.id.axc_recycler_view), "老李");
        // An unshipped order's row keeps both of these views gone.
        assertEquals(View.GONE, row.findViewById(R.id.my_order_item_rl_info).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.my_order_item_rtv_confirm_goods).getVisibility());
        MessageTest.tap(row);

        MyOrderDetailActivity detail = next(orders, MyOrderDetailActivity.class);
        await(() -> "未发货".equals(text(detail, R.id.my_order_detail_tv_order_status)));
        click(detail.findViewById(R.id.my_order_detail_rtv_send));
        MyOrderNumActivity num = next(detail, MyOrderNumActivity.class);
        click(num.findViewById(R.id.my_order_num_tv_express));
        // The courier list dialog builds asynchronously, so the test waits until the latest dialog
        // is showing with its list.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_list_rv) != null);
        MessageTest.tap(row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_list_rv), "顺丰速运")
                .findViewById(R.id.my_dialog_item_tv));
        type(num, R.id.my_order_num_edt, "SF1234567890");
        click(num.findViewById(R.id.my_order_num_btn_determine));
        await(num::isFinishing);

        // The stub order now holds the chosen courier, the tracking number and status 2.
        assertEquals(Arrays.asList("顺丰速运", "SF1234567890", 2), Arrays.asList(order.shippingName, order.invoiceNo, order.status));
        // The number screen's result is handed back to the detail screen by hand, and the detail
        // screen then finishes.
        shadowOf(detail).receiveResult(num.getIntent(), shadowOf(num).getResultCode(), null);
        assertTrue(detail.isFinishing());
        // Reopening with the same intent shows the shipped status and hides the send button.
        MyOrderDetailActivity shipped = Screens.open(MyOrderDetailActivity.class, detail.getIntent());
        await(() -> "已发货".equals(text(shipped, R.id.my_order_detail_tv_order_status)));
        assertEquals(View.GONE, shipped.findViewById(R.id.my_order_detail_rtv_send).getVisibility());
    }

    @Test
    public void emptyTrackingNumberIsRefused() throws Exception {
        AxcServer.Member buyer = server.addMember("M2", "13900000002", "老李", "pw");
        AxcManageRoutes.Order order = server.manage.addOrder("P1", server.manage.addReward("P1", "50", "感谢信一封"), buyer, "北京市朝阳区");
        // Opens the seller's order detail directly and starts the number screen from it, skipping
        // the menus.
        MyOrderDetailActivity detail = Screens.open(MyOrderDetailActivity.class,
                new Intent().putExtra("id", order.id).putExtra("is_seller", true));
        MyOrderNumActivity.start(detail, order.id);
        MyOrderNumActivity num = next(detail, MyOrderNumActivity.class);

        // Submits with the tracking number field left empty.
        click(num.findViewById(R.id.my_order_num_btn_determine));

        assertEquals("请输入单号", ShadowToast.getTextOfLatestToast());
        assertFalse(num.isFinishing());
        // No delivery request reached the server, and the order keeps status 1.
        assertTrue(server.received("order/delivery/send").isEmpty());
        assertEquals(1, order.status);
    }

    @Test
    public void terminatingEndsTheProjectForGood() throws Exception {
        ProjectDetailActivity detail = detail();
        tapMenu(manageDialog(detail), "终止项目");
        TerminationActivity terminate = next(detail, TerminationActivity.class);
        // The hint text is the stub server's terminateRemark, which the screen shows only after
        // loading.
        await(() -> text(terminate, R.id.termination_tv_hint).equals(server.manage.terminateRemark));
        type(terminate, R.id.termination_edt, "患者已经转院治疗，家属决定不再继续筹款了");
        click(terminate.findViewById(R.id.termination_tv_submit));
        await(terminate::isFinishing);

        // The stub server holds P1 as terminated, and the success screen carries the terminate
        // type.
        assertEquals(AxcManageRoutes.TERMINATED, project.state);
        assertEquals("terminate_success", shadowOf(terminate).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void fundraisingRecordListsTheDonations() throws Exception {
        // Two donations of 50 and 20 give the totals asserted below: 70.00 and 2 people.
        server.messages.addComment("P1", "阿丽", "50", "加油");
        server.messages.addComment("P1", "老张", "20", "支持");
        ProjectManageActivity manage = manage();
        // The header holding the record link exists only after the manage list has loaded.
        await(() -> manage.findViewById(R.id.project_manage_header_tv_record) != null);
        click(manage.findViewById(R.id.project_manage_header_tv_record));
        FundraisingRecordActivity record = next(manage, FundraisingRecordActivity.class);

        assertTrue(texts(row(list(record), "老张")).contains("20"));
        assertEquals("累计筹款：70.00元", text(record, R.id.fundraising_record_header_tv_total_money));
        assertEquals("累计帮助：2人", text(record, R.id.fundraising_record_header_tv_total_count));
    }

    @Test
    public void oneToOneServiceShowsTheAdviser() throws Exception {
        // The first value is the adviser's name and the second is the number the screen shows.
        project.adviser = new String[]{"张顾问", "zhang_wx"};
        ProjectDetailActivity detail = detail();
        tapMenu(manageDialog(detail), "一对一服务");
        OneToOneServiceActivity service = next(detail, OneToOneServiceActivity.class);

        await(() -> "服务顾问：张顾问".equals(text(service, R.id.send_service_tv_name)));
        assertEquals("zhang_wx", text(service, R.id.send_service_tv_wx_number));
    }

    @Test
    public void ordersFilterByRewardAndSearchByPhone() throws Exception {
        // Two orders on different rewards (50 and 100) from different buyers, so the filter and
        // the phone search each drop one.
        server.manage.addOrder("P1", server.manage.addReward("P1", "50", "感谢信一封"),
                server.addMember("M2", "13900000002", "老李", "pw"), "北京市朝阳区");
        server.manage.addOrder("P1", server.manage.addReward("P1", "100", "纪念徽章"),
                server.addMember("M3", "13900000003", "小张", "pw"), "上海市");
        MyOrderActivity.start(AxcApplication.getInstance(), "P1");
        MyOrderActivity orders = started(MyOrderActivity.class);
        // Keeps the first page's list, so the filter's effect is checked on this same view.
        RecyclerView unfilled = (RecyclerView) ((ViewGroup) orders.findViewById(R.id.my_order_view_pager)).getChildAt(0)
                .findViewById(R.id.axc_recycler_view);
        // Waits until the second buyer's row is on screen before filtering.
        row(unfilled, "小张");

        click(orders.findViewById(R.id.my_order_rtv_filter));
        MyOrderFilterActivity filter = next(orders, MyOrderFilterActivity.class);
        RecyclerView choices = (RecyclerView) filter.findViewById(R.id.my_order_filter_rv);
        // Picks the 50 reward and the unshipped status.
        MessageTest.tap(row(choices, "50元"));
        MessageTest.tap(row(choices, "未发货"));
        click(filter.findViewById(R.id.my_order_filter_rtv_determine));
        assertTrue(filter.isFinishing());
        // The filter's result code and data are delivered back to the orders screen by hand.
        shadowOf(orders).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        await(() -> !texts(unfilled).contains("小张"));
        assertTrue(texts(unfilled).contains("老李"));
        // The filter button then shows the chosen reward.
        assertEquals("50元", text(orders, R.id.my_order_rtv_filter));

        click(orders.findViewById(R.id.my_order_rtv_phone));
        MyOrderSearchActivity search = next(orders, MyOrderSearchActivity.class);
        // Searching by M3's phone lists only that buyer's order, together with its 100 reward.
        type(search, R.id.my_order_search_edt_phone, "13900000003");
        click(search.findViewById(R.id.my_order_search_tv));
        assertTrue(texts(row(list(search), "小张")).contains("100元"));
        assertFalse(texts(list(search)).contains("老李"));
    }
}
