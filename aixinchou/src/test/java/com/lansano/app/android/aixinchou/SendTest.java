/*
 * Drives project launch, editing, green channel and payee verification screens under Robolectric
 * against the stub server that StartTest starts. It checks the parameters of requests the server
 * received and the project fields in its message store afterwards. Before each test the session is
 * logged in through MessageTest, and the Screens rule closes the screens opened through Screens.
 * Picture uploads are followed through the launch screen's private pics list, because the screen
 * shows no sign when an upload answer arrives. Waits use await on a condition, since Rx io and
 * computation work runs on the pool that the rule installs.
 */
package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.MessageTest.next;
import static com.lansano.app.android.aixinchou.MessageTest.open;
import static com.lansano.app.android.aixinchou.MessageTest.texts;
import static com.lansano.app.android.aixinchou.StartTest.await;
import static com.lansano.app.android.aixinchou.StartTest.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.model.Pic;
import com.lansano.app.android.aixinchou.ui.my.MyAddBankCardActivity;
import com.lansano.app.android.aixinchou.ui.my.MyProjectActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthIndexActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthInfoActivity;
import com.lansano.app.android.aixinchou.ui.send.AuthStatusActivity;
import com.lansano.app.android.aixinchou.ui.send.GreenChannelActivity;
import com.lansano.app.android.aixinchou.ui.send.HintActivity;
import com.lansano.app.android.aixinchou.ui.send.IllAuthActivity;
import com.lansano.app.android.aixinchou.ui.send.IllProjectDetailActivity;
import com.lansano.app.android.aixinchou.ui.send.SendDialogFragment;
import com.lansano.app.android.aixinchou.ui.send.SendOrEditProjectActivity;
import com.lzy.imagepicker.bean.ImageItem;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.AxcMessageRoutes;
import stub.AxcServer;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
    /**
     * The running stub server; store is its message routes, where tests seed projects and read
     * back what each save stored.
     */
    static AxcServer server;
    static AxcMessageRoutes store;
    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        // Delegates to StartTest so that one server serves both classes; stopServer stops it the
        // same way.
        StartTest.startServer();
        server = StartTest.server;
        store = server.messages;
    }

    @AfterClass
    public static void stopServer() {
        StartTest.stopServer();
    }

    @Before
    public void logIn() {
        new MessageTest().logIn();
    }

    /** The launch screen as the web page's sendProject opens it, once its texts have loaded. */
    static SendOrEditProjectActivity openSend() throws Exception {
        SendOrEditProjectActivity send = open(() -> SendOrEditProjectActivity.startSend(AxcApplication.getInstance()),
                SendOrEditProjectActivity.class);
        // The publish button becomes visible only once the screen's texts have loaded, so callers
        // may fill the form right away.
        await(() -> send.findViewById(R.id.send_tv_publish).getVisibility() == View.VISIBLE);
        return send;
    }

    /** Scrolls the view into sight, as a user would, and taps it. */
    static void tap(View view) {
        // Passing the view's own bounds with immediate set to true makes scrolling parents bring
        // it into sight at once. Idling the main looper then lets that scroll and any posted
        // layout finish before the tap.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        MessageTest.tap(view);
    }

    /** The next screen the activity starts, once it has. */
    static Intent started(Activity activity) throws InterruptedException {
        // A one-element array carries the intent out of the lambda, which cannot assign a local
        // variable; the condition both stores the intent and tests it.
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = startedActivity(activity)) != null);
        return intent[0];
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the grid's add slot and hands back a picture as the device's picker would. */
    static void pickPicture(SendOrEditProjectActivity send) throws Exception {
        RecyclerView grid = (RecyclerView) send.findViewById(R.id.send_rv);
        // Empties the queue of activities started for a result, so the one the add slot starts
        // next is the one left for ManageTest.pickPicture.
        while (shadowOf(send).getNextStartedActivityForResult() != null) {
            // screens started before (the launch screen itself) are not the picker
        }
        // The add slot is the grid's last child, after any pictures already picked.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.send_item_add_tv));
        ManageTest.pickPicture(send);
    }

    /** What the screen publishes as pics: the upload answers show no sign on the screen. */
    static java.util.List<?> pics(SendOrEditProjectActivity send) throws Exception {
        // Reads the private field by reflection and returns the live list, so later waits see
        // pictures added or answered after this call.
        java.lang.reflect.Field pics = SendOrEditProjectActivity.class.getDeclaredField("pics");
        pics.setAccessible(true);
        return (java.util.List<?>) pics.get(send);
    }

    /** Fills in a whole project, agrees to the terms and publishes it. */
    static void publish(SendOrEditProjectActivity send) {
        // Each tap goes through the scrolling tap, because the fields, the terms box and the
        // publish button may lie below the visible part of the form.
        type(send, R.id.send_edt_money, "50000");
        type(send, R.id.send_edt_title, "救救小明");
        type(send, R.id.send_edt_content, "小明今年八岁，患白血病需要骨髓移植");
        tap(send.findViewById(R.id.send_cb_provision));
        tap(send.findViewById(R.id.send_tv_publish));
    }

    @Test
    public void launchedProjectShowsInMyProjects() throws Exception {
        SendOrEditProjectActivity send = openSend();
        pickPicture(send);
        // A request reaching the server is not yet its answer, so the next wait is on the address
        // the answer fills in.
        await(() -> !server.received("service/uploadpic").isEmpty());
        // the upload's answer shows no sign on the screen: wait until its address joins what is published
        java.util.List<?> uploaded = pics(send);
        await(() -> !uploaded.isEmpty() && ((Pic) uploaded.get(0)).addr != null);
        publish(send);

        // Only a SendDialogFragment under the screen's tag counts as the success dialog; any other
        // fragment under that tag does not.
        await(() -> send.getFragmentManager().findFragmentByTag("SendOrEditProjectActivity") instanceof SendDialogFragment);
        assertEquals("other_pics", server.received("service/uploadpic").get(0).params.get("type"));
        AxcServer.Request sent = server.received("project/store/v2").get(0);
        assertEquals("救救小明", sent.params.get("title"));
        assertEquals("50000", sent.params.get("money_need"));
        // The pics parameter carries the address the upload answered, under the server's upload
        // path.
        assertTrue(sent.params.get("pics").contains(server.baseUrl() + "upload/"));
        SendDialogFragment done = (SendDialogFragment) send.getFragmentManager().findFragmentByTag("SendOrEditProjectActivity");
        assertEquals("发布成功|项目《救救小明》已发起，完成认证后即可筹款|去认证|转发|",
                texts(done.getDialog().getWindow().getDecorView()));

        // The new project appears first in my projects.
        MyProjectActivity mine = open(() -> MyProjectActivity.start(AxcApplication.getInstance()), MyProjectActivity.class);
        RecyclerView rows = MessageTest.list(mine.getWindow().getDecorView(), 1);
        assertTrue(texts(rows).startsWith("救救小明|"));
        // The dialog's forward button is handled by the launch screen, which opens the new
        // project's medical detail page showing the typed content.
        MessageTest.tap(done.getDialog().findViewById(R.id.send_rtv_forward));
        IllProjectDetailActivity detail = next(startedActivity(send), IllProjectDetailActivity.class);
        await(() -> texts(detail.getWindow().getDecorView()).contains("小明今年八岁，患白血病需要骨髓移植|"));
    }

    /** A picture deleted while its upload is on its way is not published with the next one. */
    @Test
    public void pictureDeletedWhileUploadingIsNotPublished() throws Exception {
        SendOrEditProjectActivity send = openSend();
        RecyclerView grid = (RecyclerView) send.findViewById(R.id.send_rv);
        // Leaving this block releases the held upload, so its answer arrives only after its
        // picture has been deleted.
        synchronized (server.send) {
            // the server holds the upload, as a slow network would, while the user deletes the picture
            pickPicture(send);
            // Two grid children means the picked picture plus the add slot; child 0 is the
            // picture, and its delete button removes it.
            await(() -> server.received("service/uploadpic").size() == 1 && grid.getChildCount() == 2);
            tap(grid.getChildAt(0).findViewById(R.id.send_item_iv_delete));
        }
        // The second picture causes a second upload, and the wait is on the last entry of pics
        // getting its address.
        pickPicture(send);
        java.util.List<?> uploaded = pics(send);
        await(() -> server.received("service/uploadpic").size() == 2 && !uploaded.isEmpty()
                && ((Pic) uploaded.get(uploaded.size() - 1)).addr != null);
        publish(send);

        await(() -> !server.received("project/store/v2").isEmpty());
        String sent = server.received("project/store/v2").get(0).params.get("pics");
        // Splitting on the quoted key addr counts its occurrences: JSON with one picture splits
        // into two pieces, so one address was sent. That address is the second upload's file, so
        // the deleted picture's late answer was not published.
        assertEquals(1, sent.split("\"addr\"").length - 1);
        assertTrue(sent.contains(server.received("service/uploadpic").get(1).params.get("file")));
    }

    /** A picture deleted in the preview is not published. */
    @Test
    public void pictureDeletedInThePreviewIsNotPublished() throws Exception {
        SendOrEditProjectActivity send = openSend();
        RecyclerView grid = (RecyclerView) send.findViewById(R.id.send_rv);
        pickPicture(send);
        java.util.List<?> uploaded = pics(send);
        await(() -> !uploaded.isEmpty() && ((Pic) uploaded.get(0)).addr != null && grid.getChildCount() == 2);
        // Tapping the picture starts the preview for a result. The test answers in the preview's
        // place with request code 1005 and an empty list, as if the only picture had been deleted
        // there.
        tap(grid.getChildAt(0).findViewById(R.id.send_item_iv));
        // the preview hands back the pictures left after its delete, as the device's preview would
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, 1005,
                new Intent().putExtra("extra_image_items", new java.util.ArrayList<ImageItem>()));
        publish(send);

        await(() -> !server.received("project/store/v2").isEmpty());
        // With no pictures left, the request carries no pics parameter at all.
        assertNull(server.received("project/store/v2").get(0).params.get("pics"));
    }

    /** A project of M1's in the server's store, with one picture. */
    static AxcMessageRoutes.Project addProject() {
        // A project under the code AXC1, owned by M1, with a 50000 target and one picture already
        // on the server; tests set needCheck or payee fields on the returned object.
        AxcMessageRoutes.Project p = store.addProject("AXC1", "M1", "救救小明");
        p.moneyNeed = 50000;
        p.content = "小明今年八岁，患白血病需要骨髓移植";
        p.pics.add(server.baseUrl() + "upload/1_a.jpg");
        return p;
    }

    @Test
    public void editingTheTitleStoresIt() throws Exception {
        AxcMessageRoutes.Project p = addProject();
        SendOrEditProjectActivity edit = open(() -> SendOrEditProjectActivity.startWithProjectCode(
                AxcApplication.getInstance(), "AXC1"), SendOrEditProjectActivity.class);
        EditText title = (EditText) edit.findViewById(R.id.send_edt_title);
        // Both waits are needed, for the stored title and for the progress overlay to be gone, so
        // that the load has finished before the title is changed.
        await(() -> "救救小明".contentEquals(title.getText()));
        await(() -> edit.findViewById(R.id.axc_fl_progress).getVisibility() == View.GONE);
        title.setText("救救八岁的小明");
        tap(edit.findViewById(R.id.send_cb_provision));
        tap(edit.findViewById(R.id.send_tv_publish));

        // The stored title changes only when the server handles the save; projectcode marks the
        // request as an edit of AXC1, and the picture count stays at one.
        await(() -> "救救八岁的小明".equals(p.title));
        assertEquals("AXC1", server.received("project/store/v2").get(0).params.get("projectcode"));
        assertEquals(1, p.pics.size());
        HintActivity hint = next(started(edit), HintActivity.class);
        await(() -> texts(hint.getWindow().getDecorView()).contains("修改成功|项目信息已更新|查看我的项目|"));
        tap(hint.findViewById(R.id.hint_tv_action));
        // The hint's action finishes it, and by then the edit screen is finishing too.
        await(edit::isFinishing);
    }

    @Test
    public void missingTitleIsRefused() throws Exception {
        SendOrEditProjectActivity send = openSend();
        type(send, R.id.send_edt_money, "50000");
        type(send, R.id.send_edt_content, "小明今年八岁，患白血病需要骨髓移植");
        tap(send.findViewById(R.id.send_cb_provision));
        tap(send.findViewById(R.id.send_tv_publish));

        // No wait is needed: the missing-title toast appears during the tap, and no
        // project/store/v2 request is sent.
        assertEquals("请输入筹款标题", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("project/store/v2").isEmpty());
    }

    /** The dialog the launch screen shows, once shown. */
    static View shownDialog(Activity screen) throws InterruptedException {
        // Both dialogs of the launch screen use the tag SendOrEditProjectActivity, so the first
        // must be gone before the second is looked up.
        await(() -> screen.getFragmentManager().findFragmentByTag("SendOrEditProjectActivity") != null);
        return ((DialogFragment) screen.getFragmentManager().findFragmentByTag("SendOrEditProjectActivity"))
                .getDialog().getWindow().getDecorView();
    }

    @Test
    public void hintsExplainTheForm() throws Exception {
        SendOrEditProjectActivity send = openSend();
        tap(send.findViewById(R.id.send_tv_pic_doubt));
        View pictures = shownDialog(send);
        assertTrue(texts(pictures).startsWith("图片示例|请上传患者本人照片和诊断证明|"));
        tap(pictures.findViewById(R.id.image_remark_tv_got_it));
        // Waiting for the fragment's removal keeps shownDialog from returning the picture hint
        // again instead of the terms dialog.
        await(() -> send.getFragmentManager().findFragmentByTag("SendOrEditProjectActivity") == null);

        TextView provision = (TextView) send.findViewById(R.id.send_tv_provision);
        Spanned text = (Spanned) provision.getText();
        // The terms link is a ClickableSpan inside the provision text, so its onClick is called
        // directly with that TextView.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(provision);
        assertTrue(texts(shownDialog(send)).startsWith("项目发起条款|发起人须遵守平台规则|"));
    }

    @Test
    public void greenChannelWritesTheForm() throws Exception {
        SendOrEditProjectActivity send = openSend();
        tap(send.findViewById(R.id.send_tv_green_channel));
        GreenChannelActivity green = next(startedActivity(send), GreenChannelActivity.class);
        type(green, R.id.green_channel_edt_name, "小明");
        type(green, R.id.green_channel_edt_area, "湖南长沙");
        type(green, R.id.green_channel_edt_disease, "白血病");
        // The money fields are in units of 万元: 20 spent becomes 已花费20万元 in the generated content.
        type(green, R.id.green_channel_edt_money_used, "20");
        EditText need = (EditText) green.findViewById(R.id.green_channel_edt_money_need);
        assertEquals("还需金额（万元）", need.getHint().toString());
        // Text is committed through an input connection, as a keyboard would, rather than with
        // setText. The field's handling turns 3.5 into 35, and the submit then sends money_need 35
        // × 10000 = 350000.
        need.onCreateInputConnection(new EditorInfo()).commitText("300000", 1);
        assertEquals("30000", need.getText().toString());
        need.setText("");
        need.onCreateInputConnection(new EditorInfo()).commitText("3.5", 1);
        assertEquals("35", need.getText().toString());
        tap(green.findViewById(R.id.green_channel_tv_time));
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) green.getFragmentManager()
                .findFragmentByTag("GreenChannelActivity")).getDialog();
        // DatePicker months count from 0, so month 0 is January; both the request and the
        // generated content show the date unpadded as year-month-day.
        picker.updateDate(2026, 0, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(green.findViewById(R.id.green_channel_tv_submit));

        await(green::isFinishing);
        AxcServer.Request sent = server.received("project/green/generate").get(0);
        assertEquals("2026-1-5", sent.params.get("confirm_date"));
        assertEquals("350000", sent.params.get("money_need"));
        // Submitting finishes the green channel screen and fills the launch form's title, content
        // and money from what was entered.
        assertEquals("救救患白血病的小明", ((TextView) send.findViewById(R.id.send_edt_title)).getText().toString());
        assertEquals("小明来自湖南长沙，2026-1-5确诊白血病，已花费20万元，恳请大家帮助",
                ((TextView) send.findViewById(R.id.send_edt_content)).getText().toString());
        assertEquals("350000", ((TextView) send.findViewById(R.id.send_edt_money)).getText().toString());
    }

    @Test
    public void verificationIsStoredThenSubmitted() throws Exception {
        AxcMessageRoutes.Project p = addProject();
        // With needCheck at 1 the project is unverified: the detail page shows the patient as not
        // verified and hides its progress view.
        p.needCheck = 1;
        View before = ProjectDetailTest.openMedical("AXC1").getWindow().getDecorView();
        assertEquals("患者身份未验证", ProjectDetailTest.text(before, R.id.my_project_detail_tv_info_audit_one));
        assertEquals(View.GONE, before.findViewById(R.id.my_project_detail_tv_progress).getVisibility());
        AuthStatusActivity status = open(() -> AuthStatusActivity.start(AxcApplication.getInstance(), "AXC1", true),
                AuthStatusActivity.class);
        View submit = status.findViewById(R.id.send_auth_status_tv_submit);
        // The submit button shows once the status screen has loaded; the same view is tapped and
        // checked at the end.
        await(() -> submit.getVisibility() == View.VISIBLE);

        tap(status.findViewById(R.id.send_auth_status_constraint_patient));
        AuthInfoActivity patient = next(startedActivity(status), AuthInfoActivity.class);
        await(() -> patient.findViewById(R.id.send_auth_info_tv_save).getVisibility() == View.VISIBLE);
        type(patient, R.id.send_auth_info_edt_name, "王小明");
        type(patient, R.id.send_auth_info_edt_id_card, "430102201801010011");
        tap(patient.findViewById(R.id.send_auth_info_tv_save));
        await(patient::isFinishing);
        // Saving the patient form finishes it, after which the status screen fills its patient
        // progress bar to 100.
        await(() -> ((ProgressBar) status.findViewById(R.id.send_auth_status_pb_patient)).getProgress() == 100);

        tap(status.findViewById(R.id.send_auth_status_constraint_payee));
        IllAuthActivity payee = next(startedActivity(status), IllAuthActivity.class);
        tap(payee.findViewById(R.id.ill_auth_tv_self));
        // Two seconds of main-looper time run anything the kind choice posted with a delay, before
        // the phone is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(payee, R.id.ill_auth_edt_phone, "13800000001");
        tap(payee.findViewById(R.id.ill_auth_tv_save));
        await(payee::isFinishing);
        await(() -> ((ProgressBar) status.findViewById(R.id.send_auth_status_pb_payee)).getProgress() == 100);

        // The saves stored the patient name under sj_username and the payee phone under sk_tel in
        // the project's info maps.
        assertEquals("王小明", p.patientInfo.get("sj_username"));
        assertEquals("13800000001", p.payeeInfo.get("sk_tel"));
        tap(submit);
        // Submitting hides the button, marks the project submitted and shows both parts as in
        // review. A freshly opened detail page then shows its progress view, and my projects shows
        // the review line.
        await(() -> submit.getVisibility() == View.GONE);
        assertTrue(p.submitted);
        assertEquals("审核中", ((TextView) status.findViewById(R.id.send_auth_status_tv_patient_status)).getText().toString());
        assertEquals("审核中", ((TextView) status.findViewById(R.id.send_auth_status_tv_payee_status)).getText().toString());
        View after = ProjectDetailTest.openMedical("AXC1").getWindow().getDecorView();
        assertEquals(View.VISIBLE, after.findViewById(R.id.my_project_detail_tv_progress).getVisibility());
        MyProjectActivity mine = open(() -> MyProjectActivity.start(AxcApplication.getInstance()), MyProjectActivity.class);
        assertTrue(texts(MessageTest.list(mine.getWindow().getDecorView(), 1)).contains("验证资料审核中，通过后即可提现|查看进度|"));
    }

    @Test
    public void storedPayeeReloadsWithManualCheckAndCardLinks() throws Exception {
        AxcMessageRoutes.Project p = addProject();
        // A stored payee with relation 1 and a name; the form, opened with kind 1, fills in that
        // name from the server.
        p.payeeInfo.put("relation", "1");
        p.payeeInfo.put("sk_username", "王大明");
        IllAuthActivity payee = open(() -> IllAuthActivity.launch(AxcApplication.getInstance(), "AXC1", "1", false),
                IllAuthActivity.class);
        EditText name = (EditText) payee.findViewById(R.id.ill_auth_edt_name);
        await(() -> "王大明".contentEquals(name.getText()));
        tap(payee.findViewById(R.id.ill_auth_tv_kinsfolk));
        // Two seconds of looper time, as after every kind choice in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        tap(payee.findViewById(R.id.ill_auth_tv_manual_check));
        // The manual check reaches the server's auth routes before a dialog confirms it; the
        // dialog is then dismissed so that it does not stay the latest one.
        await(() -> server.auth.manualChecks.contains("AXC1"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已申请人工审核|"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(payee.findViewById(R.id.ill_auth_tv_add_bank_card));
        // Adding a bank card starts MyAddBankCardActivity.
        assertEquals(MyAddBankCardActivity.class.getName(), startedActivity(payee).getComponent().getClassName());
    }

    @Test
    public void payeeOfAnotherKindIsStored() throws Exception {
        AxcMessageRoutes.Project p = addProject();
        p.needCheck = 1;
        // Before any payee is saved, the row of an unverified project asks the owner to verify it.
        assertTrue(texts(myProjects().getChildAt(0)).contains("项目尚未验证，验证后才可提现|去验证|"));
        // A payee of relation 0 with a phone is stored beforehand, and the form must show it
        // before it is changed.
        p.payeeInfo.put("relation", "0");
        p.payeeInfo.put("sk_tel", "13800000009");
        AuthIndexActivity index = open(() -> AuthIndexActivity.start(AxcApplication.getInstance(), "AXC1", "0", "", false),
                AuthIndexActivity.class);
        tap(index.findViewById(R.id.send_auth_index_tv_person));
        AuthActivity auth = next(startedActivity(index), AuthActivity.class);
        // the payee stored earlier is shown before it is changed
        await(() -> "13800000009".equals(((TextView) auth.findViewById(R.id.send_auth_edt_phone)).getText().toString()));
        type(auth, R.id.send_auth_edt_phone, "13800000002");
        tap(auth.findViewById(R.id.send_auth_rtv_save));

        await(auth::isFinishing);
        // Saving finishes both the form and the index screen that opened it, and stores the new
        // phone while relation stays 0.
        assertTrue(index.isFinishing());
        assertEquals("13800000002", p.payeeInfo.get("sk_tel"));
        assertEquals("0", p.payeeInfo.get("relation"));

        // the saved payee is in review until the review passes the project (needCheck 0)
        View row = myProjects().getChildAt(0);
        assertTrue(texts(row).contains("验证资料审核中，通过后即可提现|查看进度|"));
        tap(row.findViewById(R.id.my_project_item_tv_action));
        // The row's context is the my projects screen, which starts the status screen.
        AuthStatusActivity status = next(startedActivity((Activity) row.getContext()), AuthStatusActivity.class);
        await(() -> "审核中".equals(((TextView) status.findViewById(R.id.send_auth_status_tv_payee_status)).getText().toString()));
        p.needCheck = 0;
        // After needCheck becomes 0, reopening the status screen with its own intent makes it read
        // the project again and show the payee as passed.
        AuthStatusActivity passed = next(status.getIntent(), AuthStatusActivity.class);
        await(() -> "已通过".equals(((TextView) passed.findViewById(R.id.send_auth_status_tv_payee_status)).getText().toString()));
        assertTrue(texts(myProjects().getChildAt(0)).contains("转发项目，让更多人帮助你|去转发|"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payeesOtherPicturesComeBack() throws Exception {
        AxcMessageRoutes.Project p = addProject();
        p.needCheck = 1;
        // The grid starts with one child, the add slot, and has two once a picture is picked.
        AuthActivity auth = payeeForm();
        RecyclerView grid = (RecyclerView) auth.findViewById(R.id.send_auth_info_rv);
        await(() -> grid.getChildCount() == 1);
        type(auth, R.id.send_other_auth_edt_self_name, "王小明");
        type(auth, R.id.send_other_auth_edt_self_id_card, "110101199003074514");
        type(auth, R.id.send_other_auth_edt_self_phone, "13800000002");
        tap(grid.getChildAt(0).findViewById(R.id.send_item_add_tv));
        ManageTest.pickPicture(auth);
        await(() -> grid.getChildCount() == 2);
        tap(auth.findViewById(R.id.send_auth_rtv_save));
        await(auth::isFinishing);

        // the reopened form shows the picture the server kept
        RecyclerView again = (RecyclerView) payeeForm().findViewById(R.id.send_auth_info_rv);
        // A new form opened from the index loads the picture the save stored on the server;
        // ManageTest.loaded decides when the image view holds it.
        await(() -> again.getChildCount() > 0 && ManageTest.loaded((ImageView) again.getChildAt(0).findViewById(R.id.send_item_iv)));
    }

    /** A second project's payee form sends none of the payee photos of the first. */
    @Test
    public void payeePhotosStayWithTheirProject() throws Exception {
        AxcMessageRoutes.Project first = addProject();
        first.payeeInfo.put("relation", "1");
        first.payeeInfo.put("sk_username", "王大明");
        first.payeeInfo.put("sk_idnum", "430102198001010016");
        first.payeeInfo.put("sk_pic_sj", server.baseUrl() + "upload/AXC1_sj.jpg");
        first.payeeInfo.put("sk_pic_iden", server.baseUrl() + "upload/AXC1_iden.jpg");
        // The first project's form is opened with its payee photos and then destroyed through
        // Screens.close, before the second project's form opens.
        Screens.close(kinsfolkPayee("AXC1", "王大明"));
        AxcMessageRoutes.Project second = store.addProject("AXC2", "M1", "救救小红");
        second.payeeInfo.put("relation", "1");
        second.payeeInfo.put("sk_username", "李大红");
        second.payeeInfo.put("sk_idnum", "430102198001010032");

        IllAuthActivity payee = kinsfolkPayee("AXC2", "李大红");
        tap(payee.findViewById(R.id.ill_auth_tv_save));

        await(payee::isFinishing);
        // Saving the second form stores its payee name but neither photo key of the first project.
        assertEquals("李大红", second.payee);
        assertNull(second.payeeInfo.get("sk_pic_sj"));
        assertNull(second.payeeInfo.get("sk_pic_iden"));
    }

    /** The kinsfolk payee form of a project, shown once it holds the stored payee's name. */
    static IllAuthActivity kinsfolkPayee(String code, String name) throws InterruptedException {
        // Relation 1 opens the kinsfolk kind. The wait on the stored name makes the form finish
        // loading before the kinsfolk option is tapped and two seconds of looper time pass.
        IllAuthActivity payee = open(() -> IllAuthActivity.launch(AxcApplication.getInstance(), code, "1", false),
                IllAuthActivity.class);
        EditText field = (EditText) payee.findViewById(R.id.ill_auth_edt_name);
        await(() -> name.contentEquals(field.getText()));
        tap(payee.findViewById(R.id.ill_auth_tv_kinsfolk));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return payee;
    }

    /** The payee form of a project of another kind, opened from its verification index. */
    static AuthActivity payeeForm() throws Exception {
        // Kind 1 on the index screen; its person option starts the payee form AuthActivity.
        AuthIndexActivity index = open(() -> AuthIndexActivity.start(AxcApplication.getInstance(), "AXC1", "1", "", false),
                AuthIndexActivity.class);
        tap(index.findViewById(R.id.send_auth_index_tv_person));
        return next(startedActivity(index), AuthActivity.class);
    }

    /** My projects, opened afresh, once it lists the one project. */
    static RecyclerView myProjects() throws Exception {
        // Each call opens a new my projects screen, so its single row reflects the project as
        // stored at that moment.
        MyProjectActivity mine = open(() -> MyProjectActivity.start(AxcApplication.getInstance()), MyProjectActivity.class);
        return MessageTest.list(mine.getWindow().getDecorView(), 1);
    }
}
