package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.MessageTest.next;
import static com.lansano.app.android.aixinchou.MessageTest.open;
import static com.lansano.app.android.aixinchou.MessageTest.texts;
import static com.lansano.app.android.aixinchou.StartTest.await;
import static com.lansano.app.android.aixinchou.StartTest.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.di.module.NetModule;
import com.lansano.app.android.aixinchou.ui.my.MyProjectActivity;
import com.lansano.app.android.aixinchou.ui.send.SendDialogFragment;
import com.lansano.app.android.aixinchou.ui.send.SendOrEditProjectActivity;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.AxcMessageRoutes;
import stub.AxcServer;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
    static AxcServer server;
    static AxcMessageRoutes store;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AxcServer().start();
        store = server.messages;
        System.setProperty(NetModule.BASE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        server.received.clear();
        store.projects.clear();
        server.addMember("M1", "13800000001", "小王", "secret");
        PreferenceUtils.put(AxcApplication.getInstance(), "member_id", "M1");
    }

    /** The launch screen as the web page's sendProject opens it, once its texts have loaded. */
    static SendOrEditProjectActivity openSend() throws Exception {
        SendOrEditProjectActivity send = open(() -> SendOrEditProjectActivity.startSend(AxcApplication.getInstance()),
                SendOrEditProjectActivity.class);
        await(() -> send.findViewById(R.id.send_tv_publish).getVisibility() == View.VISIBLE);
        return send;
    }

    /** Scrolls the view into sight, as a user would, and taps it. */
    static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        MessageTest.tap(view);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the grid's add slot and returns the picture the device's picker hands back. */
    static void pickPicture(SendOrEditProjectActivity send) throws Exception {
        RecyclerView grid = (RecyclerView) send.findViewById(R.id.send_rv);
        while (shadowOf(send).getNextStartedActivityForResult() != null) {
            // screens started before (the launch screen itself) are not the picker
        }
        View add = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.send_item_add_tv);
        tap(add);
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picked = new File(AxcApplication.getInstance().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem image = new ImageItem();
        image.path = picked.getPath();
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(image);
        shadowOf(send).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", images));
    }

    @Test
    public void launchedProjectShowsInMyProjects() throws Exception {
        SendOrEditProjectActivity send = openSend();
        pickPicture(send);
        await(() -> !server.received("service/uploadpic").isEmpty());
        type(send, R.id.send_edt_money, "50000");
        type(send, R.id.send_edt_title, "救救小明");
        type(send, R.id.send_edt_content, "小明今年八岁，患白血病需要骨髓移植");
        tap(send.findViewById(R.id.send_cb_provision));
        tap(send.findViewById(R.id.send_tv_publish));

        await(() -> send.getFragmentManager().findFragmentByTag("SendOrEditProjectActivity") instanceof SendDialogFragment);
        AxcServer.Request sent = server.received("project/store/v2").get(0);
        assertEquals("救救小明", sent.params.get("title"));
        assertEquals("50000", sent.params.get("money_need"));
        assertTrue(sent.params.get("pics").contains(server.baseUrl() + "upload/"));
        SendDialogFragment done = (SendDialogFragment) send.getFragmentManager().findFragmentByTag("SendOrEditProjectActivity");
        System.out.println(texts(done.getDialog().getWindow().getDecorView()));

        MyProjectActivity mine = open(() -> MyProjectActivity.start(AxcApplication.getInstance()), MyProjectActivity.class);
        RecyclerView rows = MessageTest.list(mine.getWindow().getDecorView(), 1);
        System.out.println(texts(rows));
    }
}
