package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.CureTest.tapRow;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.message.AtMeActivity;
import com.lansano.app.android.manyoubang.ui.message.CommentMeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.MybFeedRoutes;
import stub.MybServer;

/** The messages tab's screens: mentions and comments, ... */
@RunWith(RobolectricTestRunner.class)
public class MessageToolsTest {
    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    @Before
    public void setUp() {
        server.reset();
        server.addUser("1001", "小李", "123456");
        server.addUser("1002", "老张", "111111");
        CureTest.login();
    }

    /** Opens a screen of the messages tab as it does, with no extras. */
    static <T extends Activity> T open(Class<T> type) {
        return Screens.open(type, new Intent(MYBApplication.getInstance(), type));
    }

    @Test
    public void aCommentOnTheUsersTopicShowsUnderCommentsToMe_andAMentionUnderAtMe() throws Exception {
        MybFeedRoutes.Topic mine = MybFeedRoutes.addTopic(server, "1001", "1", "", "今天血糖不错");
        MybFeedRoutes.addTopic(server, "1001", "1", "", "没人理的动态");
        MybFeedRoutes.addComment(mine, "1002", "坚持就好", "0");
        MybFeedRoutes.Topic mention = MybFeedRoutes.addTopic(server, "1002", "1", "", "一起跑步吧 @小李 ");

        Activity comments = open(CommentMeActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.comment_me_lv);
        tapRow(list, "今天血糖不错");
        assertEquals(-1, RoomTest.position(list, "没人理的动态"));
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.id, detail.getStringExtra("topic_id"));

        Activity atMe = open(AtMeActivity.class);
        tapRow((ListView) atMe.findViewById(R.id.at_me_lv), "一起跑步吧 @小李 ");
        assertEquals(mention.id, shadowOf(atMe).getNextStartedActivityForResult().intent.getStringExtra("topic_id"));
        assertEquals("1001", StartTest.onlyRequest("ss130").get("pp43"));
    }
}
