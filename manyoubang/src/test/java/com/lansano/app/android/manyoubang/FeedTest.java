/*
 * Robolectric tests that drive the app's feed, topic detail, comment and post screens against a
 * stub server started once for the whole class. Before each test the shared server is reset and
 * given two users and twelve topics by the second user. Each test starts the home screen with the
 * first user's saved login, taps through screens, then checks the views, toasts and clipboard, and
 * what the server received and stored. Robolectric does not run activities started for a result,
 * so tests pass each result back by hand with receiveResult. Tests that pick photos call photo()
 * first, which writes a JPEG and registers a fake media provider that lists it.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.next;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static com.lansano.app.android.manyoubang.StartTest.startWithSavedLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.text.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.entity.TopicComment;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.MybGuideActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.AtUserActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DialogueActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSendActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicShowPhotoActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSendSelectRoomActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.SelectPhotoActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicCommentActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.my.MyTopicActivity;
import com.lansano.app.android.manyoubang.view.XListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.MybFeedRoutes;
import stub.MybServer;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Both users are created again in setUp for every test, so tests can change their flags and
     * follow lists freely.
     */
    MybServer.User me, other;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is static and shared by every test, which is why setUp resets it instead of
        // starting a new one.
        StartTest.startServer();
    }

    @Before
    public void setUp() {
        // Without the reset, topics, users and recorded requests from earlier tests would leak
        // into this one and break the counts and indexes below.
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        other = server.addUser("1002", "老张", "111111");
        // Twelve topics by the other user; the feed lists them newest first, ten to a page, so the
        // first page runs from the 12th down to the 3rd and the second page holds the 2nd and the
        // 1st.
        for (int i = 1; i <= 12; i++) MybFeedRoutes.addTopic(server, "1002", "1", "", "老张的第" + i + "条动态");
    }

    /** The device's media library: every image is one of the given files. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, not the test; photo() fills
         * this list and tests may append more paths.
         */
        static final List<String> photos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow whatever projection the app asks for, so any column it requests
            // exists in the result.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored: every query returns all listed
            // photos, in list order.
            for (int i = 0; i < photos.size(); i++) {
                Object[] row = new Object[projection.length];
                // The data column gets the file path and id-like columns get i + 1, so the first
                // photo has id 1; any other column gets a fixed text.
                for (int c = 0; c < row.length; c++)
                    row[c] = projection[c].equals(MediaStore.Images.Media.DATA) ? photos.get(i)
                            : projection[c].endsWith("_id") || projection[c].equals("image_id") ? i + 1 : "相机";
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are accepted but change nothing in the photo list.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A photo of the media library. */
    static String photo() throws Exception {
        // The same file name is used on every call, so each call overwrites the previous photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 image; the post test later checks that the server recorded the size "8x8".
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Cleared so the library holds exactly this one photo; a test that needs more appends them
        // after this call.
        Gallery.photos.clear();
        Gallery.photos.add(file.getPath());
        // Registers the provider under the MediaStore authority, so queries on MediaStore image
        // URIs reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The read permission is granted so the app can read the media library under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return file.getPath();
    }

    /** The saved login's home, on the feed tab once its first page is in. */
    HomeActivity home() throws Exception {
        HomeActivity home = startWithSavedLogin(me);
        // Reading the started guide screen also takes it off Robolectric's queue, so later lookups
        // of the next started activity see the screens the test opens.
        assertEquals(MybGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Ten rows means the first page of the twelve topics has loaded.
        await(() -> texts(feed(home)).size() == 10);
        return home;
    }

    static XListView feed(Activity home) {
        return (XListView) home.findViewById(R.id.dynamic_lv);
    }

    /** The title, or else the text, of each topic row of the list. */
    static List<String> texts(XListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list, so the await loops can poll this before the list is
        // filled.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only Topic items count; rows of other item types in the same adapter are skipped.
            if (adapter.getItem(i) instanceof Topic) {
                Topic topic = (Topic) adapter.getItem(i);
                // A topic with a null or empty title is shown by its content, which is how the
                // setUp topics appear.
                texts.add(topic.title == null || topic.title.isEmpty() ? topic.content : topic.title);
            }
        }
        return texts;
    }

    /** Scrolls the list to its end, as a user would, and taps its "load more" footer. */
    static void tapFooter(XListView list) {
        list.setSelection(list.getCount() - 2); // the last row (the footer itself can't be selected)
        // Idling 100 ms lets the scroll and any delayed posts run before the footer is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ((View) list.getFooterTextView().getParent()).performClick();
    }

    /** Taps a view and lets the main looper run what the tap leaves (ButterKnife takes the next tap only then). */
    static void tap(Activity screen, int id) {
        Screens.tap(screen.findViewById(id));
    }

    /**
     * Sets the text directly, without key events, so any input filters tied to typing are not
     * exercised.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the feed's first topic ("老张的第12条动态") and waits for it (its counts) and its comments. */
    static TopicDetailActivity openFirst(HomeActivity home, int comments) throws Exception {
        // Position 2 is the feed row of the topic named in this helper's comment.
        feed(home).performItemClick(null, 2, 0);
        TopicDetailActivity detail = (TopicDetailActivity) next(home, TopicDetailActivity.class);
        TextView counts = (TextView) detail.findViewById(R.id.topic_detail_tv_forward);
        // The counts text fills in only once the topic detail has arrived; the comment count is
        // the caller's expected number of comments.
        await(() -> counts.length() > 0 && texts(detail.listView).size() == comments);
        return detail;
    }

    @Test
    public void feedListsServerTopicsAndLoadMoreAppendsNextPage() throws Exception {
        XListView feed = feed(home());
        // Newest first: the 12th topic heads the page and the 3rd ends it.
        assertEquals("老张的第12条动态", texts(feed).get(0));
        assertEquals("老张的第3条动态", texts(feed).get(9));

        tapFooter(feed);
        await(() -> texts(feed).size() == 12);
        // Loading more appends the last two topics after the ten already shown.
        assertEquals(Arrays.asList("老张的第2条动态", "老张的第1条动态"), texts(feed).subList(10, 12));
        // Index 1 is the second ss28 request, the one sent by tapping the footer, and it carries
        // "2" in pp52.
        assertEquals("2", server.received("ss28").get(1).params.get("pp52"));
    }

    @Test
    public void openingATopicShowsItsComments() throws Exception {
        // The server's first topic is the one that openFirst opens.
        MybFeedRoutes.Topic topic = server.topics.get(0);
        MybFeedRoutes.addComment(topic, "1001", "加油", null);
        MybFeedRoutes.addComment(topic, "1002", "谢谢大家", null);
        topic.pics.addAll(Arrays.asList("a.jpg", "b.jpg"));
        topic.top = "1";
        // The author's doctor flag shows up as the doctor badge drawable in the detail header.
        other.doctor = true;

        TopicDetailActivity detail = openFirst(home(), 2);
        assertEquals(Arrays.asList("加油", "谢谢大家"), texts(detail.listView));
        assertEquals(topic.id, server.received("ss61").get(0).params.get("pp55"));
        // findViewById on the list returns the first match, which is the detail header showing the
        // topic itself.
        assertEquals("老张", ((TextView) detail.listView.findViewById(R.id.topic_item_tv_name)).getText().toString());
        ImageView badge = (ImageView) detail.listView.findViewById(R.id.topic_item_iv_type);
        assertEquals(R.drawable.home_page_doctor, shadowOf(badge.getDrawable()).getCreatedFromResId());
        // pinned, not essence: its marker is not the essence one's
        ImageView pinned = (ImageView) detail.listView.findViewById(R.id.topic_item_iv_top);
        ImageView essence = (ImageView) detail.listView.findViewById(R.id.topic_item_iv_good);
        assertTrue(pinned.isShown());
        assertEquals(View.GONE, essence.getVisibility());
        assertTrue(shadowOf(pinned.getDrawable()).getCreatedFromResId() != shadowOf(essence.getDrawable()).getCreatedFromResId());
        // Two comments were added above and none were forwarded, which gives these counts.
        assertEquals("转发 0 评论 2", ((TextView) detail.findViewById(R.id.topic_detail_tv_forward)).getText().toString());

        ((GridView) detail.listView.findViewById(R.id.topic_detail_header_grid_view)).performItemClick(null, 1, 1);
        Activity photos = next(detail, DynamicShowPhotoActivity.class);
        assertEquals(1, photos.getIntent().getIntExtra("position", 0));
    }

    @Test
    public void aCommentWithAPhotoIsListed() throws Exception {
        // Called before the comment screen opens so the media provider and permission are in
        // place.
        photo();
        TopicDetailActivity detail = openFirst(home(), 0);
        Screens.tap(detail.findViewById(R.id.common_bottom_iv_comment));
        Activity comment = next(detail, TopicCommentActivity.class);

        tap(comment, R.id.common_send_iv_photo);
        // The album entry of the photo dialog starts a pick for a result, which Robolectric does
        // not run.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_settings_info_album));
        ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Stands in for the picker's answer: the content URI ends in "1", the id Gallery gives its
        // first row.
        shadowOf(comment).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // The preview frame becomes visible once a photo is chosen.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.dynamic_send_fl).getVisibility());
        type(comment, R.id.topic_comment_edt_content, "我也是这样");
        tap(comment, R.id.topic_comment_tv_submit);
        await(comment::isFinishing);

        // The detail screen started the comment screen for a result; handing the result code back
        // makes it reload its comments.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, shadowOf(comment).getResultCode(), null);
        await(() -> texts(detail.listView).equals(Arrays.asList("我也是这样")));
        MybFeedRoutes.Comment stored = server.topics.get(0).comments.get(0);
        assertEquals("1001", stored.userid);
        assertTrue(stored.pic.endsWith(".jpg"));
    }

    @Test
    public void aMoodIsSentAndTheFeedReloads() throws Exception {
        HomeActivity home = home();
        tap(home, R.id.dynamic_list_btn);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_data_dialog_mood_iv_very_good));

        // The mood choice is stored on the server as "A", and it triggers a second ss28 request.
        await(() -> "A".equals(server.moods.get("1001")) && server.received("ss28").size() == 2);
        // This reload carries "1" in pp52, unlike the "2" sent by loading more.
        assertEquals("1", server.received("ss28").get(1).params.get("pp52"));
    }

    @Test
    public void theAuthorDeletesATopicAndTheFeedDropsIt() throws Exception {
        // Added after the twelve in setUp, so it heads the feed; it belongs to the logged-in user,
        // so its more dialog offers pin and delete.
        MybFeedRoutes.addTopic(server, "1001", "1", "", "我的动态");
        HomeActivity home = home();
        feed(home).performItemClick(null, 2, 0);
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        // The start intent was taken off the queue to keep it for receiveResult below, so the
        // detail screen is built by hand from it.
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, opened.intent).setup().get();
        await(() -> detail.listView.getAdapter() != null);

        Screens.tap(detail.findViewById(R.id.common_bottom_iv_more));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.topic_detail_more_top).isShown());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.topic_detail_more_del));
        await(detail::isFinishing);
        // After the delete the server's first topic is the 12th again.
        assertEquals("老张的第12条动态", server.topics.get(0).content);
        // Passing the detail screen's result back to home makes the feed drop the deleted topic.
        shadowOf(home).receiveResult(opened.intent, shadowOf(detail).getResultCode(), null);
        assertEquals("老张的第12条动态", texts(feed(home)).get(0));
    }

    /** A plain topic of card type "12", opened from the user's own topics, is deleted by its author. */
    @Test
    public void theAuthorDeletesATopicOfCardType12() throws Exception {
        MybFeedRoutes.Topic mine = MybFeedRoutes.addTopic(server, "1001", "1", "", "我的动态");
        // The card type is changed after creation; the author's delete must still reach the server
        // for this type.
        mine.cardType = "12";
        HomeActivity home = home();
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(4)); // the "my" tab
        Activity list = MyTest.entry(home, R.id.my_ll_topic, MyTopicActivity.class);
        XListView topics = (XListView) list.findViewById(R.id.my_send_topic_lv);
        await(() -> texts(topics).size() == 1);
        // Position 1 of this list is its single topic.
        topics.performItemClick(null, 1, 0);
        TopicDetailActivity detail = (TopicDetailActivity) next(list, TopicDetailActivity.class);
        await(() -> detail.listView.getAdapter() != null);

        Screens.tap(detail.findViewById(R.id.common_bottom_iv_more));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.topic_detail_more_del));
        await(detail::isFinishing);
        // The lookup returns null once the server has removed the topic.
        assertTrue(MybFeedRoutes.topic(server, mine.id) == null);
    }

    @Test
    public void theShareDialogCopiesTheTopicsLink() throws Exception {
        TopicDetailActivity detail = openFirst(home(), 0);
        Screens.tap(detail.findViewById(R.id.common_bottom_iv_share));
        // The share dialog's link button is tapped only after the ss138 request has arrived.
        await(() -> !server.received("ss138").isEmpty());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_share_iv_link));

        // The expected link is the server's base URL, then "topic/", then the topic id.
        String link = server.baseUrl() + "topic/" + server.topics.get(0).id;
        // String.valueOf turns an empty clipboard into the text "null", so the wait keeps polling
        // instead of throwing.
        await(() -> link.equals(String.valueOf(((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText())));
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareToWeChatSaysItIsNotInstalled() throws Exception {
        TopicDetailActivity detail = openFirst(home(), 0);
        tap(detail, R.id.common_bottom_iv_share);
        // No such app is installed under Robolectric, so the share ends in the not-installed
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_share_iv_wx).performClick();
        assertEquals("您的手机未安装该应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerOpensItsConversation() throws Exception {
        MybFeedRoutes.Topic topic = server.topics.get(0);
        MybFeedRoutes.Comment question = MybFeedRoutes.addComment(topic, "1001", "多久复查一次？", null);
        // The answer is linked to the question through its id, which lets the two form one
        // conversation.
        MybFeedRoutes.addComment(topic, "1002", "三个月一次", question.id);
        TopicDetailActivity detail = openFirst(home(), 2);

        // Clicking the answer's row opens a reply dialog that offers the conversation.
        detail.listView.performItemClick(null, 4, 0);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.topic_detail_reply_dialogue));
        Activity dialogue = next(detail, DialogueActivity.class);
        ListView messages = (ListView) dialogue.findViewById(R.id.dynamic_dialogue_lv);
        // The conversation holds two messages: the question from the logged-in user, then the
        // answer.
        await(() -> messages.getAdapter().getCount() == 2);
        assertEquals("小李", ((TopicComment) messages.getAdapter().getItem(0)).sendusname);
        assertEquals("三个月一次", ((TopicComment) messages.getAdapter().getItem(1)).sendmsg);
    }

    @Test
    public void aCommentAtsAFollowedUser() throws Exception {
        // Each followed user follows back, so three users are offered on the @ screen.
        me.follows.addAll(Arrays.asList("1002", "1003", "1004"));
        other.follows.add("1001");
        server.addUser("1003", "林姐", "x").follows.add("1001");
        server.addUser("1004", "周伯", "x").follows.add("1001");
        TopicDetailActivity detail = openFirst(home(), 0);
        Screens.tap(detail.findViewById(R.id.common_bottom_iv_comment));
        Activity comment = next(detail, TopicCommentActivity.class);
        type(comment, R.id.topic_comment_edt_content, "同问");

        tap(comment, R.id.common_send_iv_at);
        Activity at = next(comment, AtUserActivity.class);
        ListView users = (ListView) at.findViewById(R.id.at_user_lv);
        await(() -> users.getAdapter() != null && users.getAdapter().getCount() == 3);
        ListAdapter rows = users.getAdapter(); // 林姐 in 老张's group L, 周伯 starting Z
        assertTrue(FindTest.has(rows.getView(0, null, users), "L") && FindTest.has(rows.getView(1, null, users), "林姐"));
        assertTrue(FindTest.has(rows.getView(2, null, users), "Z") && FindTest.has(rows.getView(2, null, users), "周伯"));
        // Position 0 is the other user's row, first in group L.
        users.performItemClick(null, 0, 0);
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivityForResult().intent,
                shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        // The chosen name is appended as "@name" followed by a space.
        assertEquals("同问 @老张 ", ((EditText) comment.findViewById(R.id.topic_comment_edt_content)).getText().toString());
    }

    @Test
    public void aHugAndAFavouriteChangeTheirCounts() throws Exception {
        // A hug by another user is seeded, so the count starts at 1 and the user's own hug makes
        // it 2.
        server.topics.get(0).hugs.add("1003");
        TopicDetailActivity detail = openFirst(home(), 0);
        TextView hugs = (TextView) detail.findViewById(R.id.topic_detail_tv_hug);
        await(() -> "1".equals(hugs.getText().toString())); // the detail may still be on its way

        Screens.tap((View) detail.findViewById(R.id.common_bottom_iv_hug).getParent()); // the dot and its word 抱抱
        await(() -> "2".equals(hugs.getText().toString()));
        assertTrue(server.topics.get(0).hugs.contains("1001"));

        Screens.tap(detail.findViewById(R.id.common_bottom_iv_more));
        Dialog more = ShadowDialog.getLatestDialog();
        assertFalse(more.findViewById(R.id.topic_detail_more_top).isShown() || more.findViewById(R.id.topic_detail_more_del).isShown()); // another user's topic
        Screens.tap(more.findViewById(R.id.topic_detail_more_collect));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // One favourite is stored for the logged-in user.
        assertEquals(1, server.topics.get(0).favourites.size());
        Screens.tap(detail.findViewById(R.id.common_bottom_iv_more));
        // Reopening the dialog shows that the collect item now undoes the favourite.
        assertEquals("取消收藏", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.topic_detail_more_collect)).getText().toString());
    }

    @Test
    public void aNewPostWithTextAPhotoAndARoomTopsTheFeed() throws Exception {
        String photo = photo();
        HomeActivity home = home();
        Activity send = newPost(home);
        // Picking list item 1 in newPost shows this group name; the stored groupid is "2".
        assertEquals("高血压", ((TextView) send.findViewById(R.id.dynamic_send_tv_title)).getText().toString());

        // A room with the logged-in user as a member, so it appears in the room picker.
        server.addRoom("71", "糖友互助群", "1").members.add("1001");
        tap(send, R.id.dynamic_send_rl_room);
        Activity rooms = next(send, DynamicSendSelectRoomActivity.class);
        ListView roomList = (ListView) rooms.findViewById(R.id.dynamic_send_select_room_item_view);
        await(() -> roomList.getAdapter().getCount() == 2);
        // Child 1 of the room list is the new room; confirming returns it, and its result is
        // handed back to the post screen.
        Screens.tap(roomList.getChildAt(1));
        tap(rooms, R.id.dynamic_send_select_room_tv_confirm);
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent,
                shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        // One room chip is shown for the chosen room.
        assertEquals(1, ((ViewGroup) send.findViewById(R.id.dynamic_send_ll_room)).getChildCount());

        assertEquals("完成(1)", pickPhoto(send, 1));
        tap(send, R.id.dynamic_send_tv_submit);
        await(send::isFinishing);

        MybFeedRoutes.Topic topic = server.topics.get(0);
        // Photos are stored by file name and rooms by id.
        assertEquals(Arrays.asList("1001", "2", "今天复查血压", "photo.jpg", "71"),
                Arrays.asList(topic.userid, topic.groupid, topic.title, String.join(",", topic.pics), String.join(",", topic.rooms)));
        assertTrue(photo.endsWith(topic.pics.get(0)));
        assertEquals("8x8", server.imageSizes.get("photo.jpg"));
        // Refreshing pulls the new topic, which heads the feed by its title.
        feed(home).startRefresh();
        await(() -> "今天复查血压".equals(texts(feed(home)).get(0)));
    }

    /** Photos picked on a second visit to the picker join those picked before, and the post carries them all. */
    @Test
    public void photosPickedAgainJoinThoseAlreadyPicked() throws Exception {
        // A second photo file in the same cache directory, a copy of the first, is added to the
        // media library.
        File second = new File(photo().replace("photo.jpg", "photo2.jpg"));
        java.nio.file.Files.copy(new File(Gallery.photos.get(0)).toPath(), second.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Gallery.photos.add(second.getPath());
        HomeActivity home = home();
        Activity send = newPost(home);

        assertEquals("完成(1)", pickPhoto(send, 1));
        // The count reads 2, so the first pick carried into the picker's second visit.
        assertEquals("完成(2)", pickPhoto(send, 2));
        tap(send, R.id.dynamic_send_tv_submit);
        await(send::isFinishing);
        assertEquals("photo.jpg,photo2.jpg", String.join(",", server.topics.get(0).pics));
    }

    /** A post that can't be sent (its photo was deleted since it was picked) closes "发送中..." and says so, and stays to be sent again. */
    @Test
    public void aPostThatFailsToSendSaysSoAndStays() throws Exception {
        String photo = photo();
        Activity send = newPost(home());
        pickPhoto(send, 1);
        // Removing the file after it was picked makes the send fail.
        assertTrue(new File(photo).delete());
        tap(send, R.id.dynamic_send_tv_submit);
        await(() -> "发送失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and the sending dialog has been closed.
        assertFalse(send.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the post writer from the feed, picks the second group, and types a title and a text. */
    private static Activity newPost(HomeActivity home) throws Exception {
        tap(home, R.id.dynamic_tv_write);
        Activity send = next(home, DynamicSendActivity.class);
        // Taps the title until a list dialog appears, because a tap may not show it at first.
        await(() -> {
            tap(send, R.id.dynamic_send_tv_title);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        type(send, R.id.dynamic_send_edt_title, "今天复查血压");
        type(send, R.id.dynamic_send_edt_content, "血压一百三，比上个月好多了");
        return send;
    }

    /** Opens the post's photo picker, ticks the photo at a grid position and finishes: the done button's text before finishing. */
    private static String pickPhoto(Activity send, int position) throws Exception {
        tap(send, R.id.dynamic_send_iv_photo);
        Activity select = next(send, SelectPhotoActivity.class);
        GridView grid = (GridView) select.findViewById(R.id.dynamic_select_photo_gv);
        // Waits until the grid has a child at the requested position.
        await(() -> grid.getChildCount() > position);
        Screens.tap(grid.getChildAt(position).findViewById(R.id.dynamic_select_photo_item_cb));
        // Read before tapping done, because done finishes the picker screen.
        String done = ((TextView) select.findViewById(R.id.dynamic_select_photo_tv_done)).getText().toString();
        tap(select, R.id.dynamic_select_photo_tv_done);
        // Hands the picker's result back, since Robolectric does not deliver it.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        return done;
    }

    @Test
    public void anEmptyPostOrCommentIsRefused() throws Exception {
        HomeActivity home = home();
        tap(home, R.id.dynamic_tv_write);
        Activity send = next(home, DynamicSendActivity.class);
        // Submitting with no title shows a toast instead of sending.
        tap(send, R.id.dynamic_send_tv_submit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        TopicDetailActivity detail = openFirst(home, 0);
        Screens.tap(detail.findViewById(R.id.common_bottom_iv_comment));
        Activity comment = next(detail, TopicCommentActivity.class);
        // A comment of only spaces counts as empty.
        type(comment, R.id.topic_comment_edt_content, "  ");
        tap(comment, R.id.topic_comment_tv_submit);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Running the looper lets any posted requests go out before the server is checked for
        // none.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("ss64").isEmpty());
        assertTrue(server.received("ss38").isEmpty());
    }
}
