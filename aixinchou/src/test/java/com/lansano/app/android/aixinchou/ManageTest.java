package com.lansano.app.android.aixinchou;

import static com.lansano.app.android.aixinchou.LoginTest.type;
import static com.lansano.app.android.aixinchou.MessageTest.texts;
import static com.lansano.app.android.aixinchou.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.app.android.aixinchou.di.module.NetModule;
import com.lansano.app.android.aixinchou.ui.send.AddDynamicActivity;
import com.lansano.app.android.aixinchou.ui.send.ProjectManageActivity;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.AxcManageRoutes;
import stub.AxcMessageRoutes;
import stub.AxcServer;

@RunWith(RobolectricTestRunner.class)
public class ManageTest {
    static AxcServer server;
    AxcMessageRoutes.Project project;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AxcServer().start();
        System.setProperty(NetModule.BASE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        server.received.clear();
        server.messages.projects.clear();
        server.messages.comments.clear();
        server.addMember("M1", "13800000001", "小王", "secret");
        project = server.messages.addProject("P1", "M1", "救救小明");
        project.moneyNeed = 5000;
        PreferenceUtils.put(AxcApplication.getInstance(), "member_id", "M1");
    }

    /** Opens the screen the activity started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return LoginTest.next(from, type);
    }

    /** The row of a list that shows the text, once the list shows it. */
    static View row(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null && !list.isLayoutRequested();
        });
        return found[0];
    }

    /** Taps a view (rows may lie below the screen's edge), then lets the main looper run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The manage screen of the project, as its detail page opens it. */
    static ProjectManageActivity manage() {
        ProjectManageActivity.start(AxcApplication.getInstance(), "P1", "0", "");
        Intent intent = shadowOf(AxcApplication.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(ProjectManageActivity.class, intent).setup().get();
    }

    static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.axc_recycler_view);
    }

    @Test
    public void progressUpdateAppearsInTimeline() throws Exception {
        ProjectManageActivity manage = manage();
        click(row(list(manage), "更新进展"));
        AddDynamicActivity add = next(manage, AddDynamicActivity.class);
        type(add, R.id.add_dynamic_edt, "今天做完了第一次手术");
        click(add.findViewById(R.id.add_dynamic_tv_submit));
        await(add::isFinishing);

        assertEquals("今天做完了第一次手术", project.timeline.get(0).content);
        assertEquals("timeline_success", shadowOf(add).getNextStartedActivity().getStringExtra("type"));
        AddDynamicActivity again = Robolectric.buildActivity(AddDynamicActivity.class, add.getIntent()).setup().get();
        await(() -> texts(again.findViewById(R.id.add_dynamic_lv)).contains("今天做完了第一次手术"));
    }
}
