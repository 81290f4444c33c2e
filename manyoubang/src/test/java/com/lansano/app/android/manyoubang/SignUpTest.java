/*
 * Drives the sign-up flow end to end under Robolectric, against the shared stub server that
 * StartTest starts and points the app at. The static helpers build on one another. signUpScreen
 * reaches the sign-up screen from a first start, codeSent asks for a texted code and waits until
 * the server holds it, settingsInfo types a code and moves to the details screen, and register
 * submits the details and lands on the disease step. Each test then walks further screens with
 * next, which launches each started activity by hand, and checks what the screens show and what
 * the server and the local user table recorded.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.next;
import static com.lansano.app.android.manyoubang.StartTest.onlyRequest;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static com.lansano.app.android.manyoubang.StartTest.shows;
import static com.lansano.app.android.manyoubang.StartTest.userRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.MybGuideActivity;
import com.lansano.app.android.manyoubang.ui.WelcomeActivity;
import com.lansano.app.android.manyoubang.ui.my.LoginActivity;
import com.lansano.app.android.manyoubang.ui.my.SettingsInfoActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpCompleteActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpSelectDiseaseActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpSelectOtherDiseaseActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpSetAgeActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpSetNameActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpSetSexActivity;
import com.lansano.app.android.manyoubang.ui.my.SignUpUseEmailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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

import stub.MybServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Phone number that register and most tests use; the server's smsCodes map is keyed by it, so
     * helpers look up the sent code under this value.
     */
    static final String PHONE = "13800000000";

    @BeforeClass
    public static void startServer() throws Exception {
        // Delegates to StartTest, so both classes share one server and the same system properties
        // that point the app at it.
        StartTest.startServer();
    }

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from a reset server plus the one fellow user
        // seeded below.
        server.reset();
        // User 1002 is the only other user; the completion step expects exactly one suggested
        // fellow, 老张, and the happy path later checks that 1002 is followed.
        MybServer.User fellow = server.addUser("1002", "老张", "111111");
        // The fellow's disease matches the "1" that the first grid item saves for the new user in
        // the happy path.
        fellow.disease = "1";
        fellow.birthday = "1960-5-1";
    }

    /** A first start, then the welcome screen's sign-up. */
    static Activity signUpScreen() throws Exception {
        // A fresh start of MainActivity leads to WelcomeActivity; next waits for that start and
        // launches the welcome screen.
        Activity welcome = next(Robolectric.buildActivity(MainActivity.class).setup().get(), WelcomeActivity.class);
        welcome.findViewById(R.id.welcome_tv_sign_up).performClick();
        return next(welcome, SignUpActivity.class);
    }

    /** The sign-up screen once the server has texted a code to the phone. */
    static Activity codeSent(String phone) throws Exception {
        Activity signUp = signUpScreen();
        type(signUp, R.id.sign_up_edt_phone, phone);
        Screens.tap(signUp.findViewById(R.id.sign_up_btn_code));
        // Keeps idling the main looper until the stub server has recorded a code for this phone,
        // so callers can read it from smsCodes.
        await(() -> server.smsCodes.containsKey(phone));
        return signUp;
    }

    /** The user's details after the code is typed. */
    static Activity settingsInfo(Activity signUp, String code) throws Exception {
        type(signUp, R.id.sign_up_edt_code, code);
        Screens.tap(signUp.findViewById(R.id.sign_up_btn_next));
        // Any code reaches the details screen; a wrong one is only refused after the details are
        // submitted, which wrongSmsCodeIsRefusedByTheServer relies on.
        return next(signUp, SettingsInfoActivity.class);
    }

    /**
     * Fills and submits the details screen, always choosing female; the password is typed even
     * when its field is hidden, as in e-mail sign-up.
     */
    static void fillIn(Activity info, String name, String password) {
        type(info, R.id.settings_info_edt_name, name);
        type(info, R.id.settings_info_edt_pwd, password);
        info.findViewById(R.id.settings_info_rb_female).performClick();
        // Submitting does not wait; callers follow with next, or read the toast for a refusal.
        info.findViewById(R.id.settings_info_tv_submit).performClick();
    }

    /** A woman registered by phone, on the disease step. */
    static Activity register(String name, String password) throws Exception {
        // The typed code is the one the server recorded, so this path always passes the code
        // check.
        Activity info = settingsInfo(codeSent(PHONE), server.smsCodes.get(PHONE));
        fillIn(info, name, password);
        return next(info, SignUpSelectDiseaseActivity.class);
    }

    /**
     * Sets the text directly, without key events; the view must be an EditText or the cast throws.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a picture in the album and crops it, as the device's gallery and crop apps would. */
    static void pickPhoto(Activity screen) throws Exception {
        Screens.tap(screen.findViewById(R.id.sign_up_set_name_iv_icon));
        // The icon tap opens a dialog, and its album entry starts the pick request.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_settings_info_album));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // No gallery app runs, so the test checks the pick request and answers it itself.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An 8x8 JPEG written to the app's cache dir is the picture returned to the screen.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering the pick result makes the screen start a crop request next.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The screen reads the cropped picture from the file named by the crop request's
        // EXTRA_OUTPUT; the parent dirs are made and the picked JPEG is copied there, because the
        // crop result comes back with no data.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        Files.copy(picked.toPath(), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Two further started intents are popped from the shadow's queue, so a later next call
        // does not pick them up.
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).getNextStartedActivity();
        // Idling lets the screen finish loading the cropped picture before callers check the icon.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneSignUpThroughAllStepsOpensHomeAndALaterStartLogsIn() throws Exception {
        Activity disease = register("小王", "abcdef");
        MybServer.User user = server.users.get("小王");
        assertEquals(PHONE, user.phone);
        // The local table holds one row of mid, userid, username and islogin; after registering it
        // has the new user's id and name, with islogin "1".
        assertEquals(Arrays.asList("0", user.userid, "小王", "1"), Arrays.asList(userRow()));

        GridView diseases = (GridView) disease.findViewById(R.id.my_sign_up_select_disease_gv);
        // The disease grid fills from the server asynchronously; the test needs all four entries
        // before clicking.
        await(() -> diseases.getAdapter() != null && diseases.getAdapter().getCount() == 4);
        // Clicking position 0 is what saves disease "1" for the user, as the next assertion
        // checks.
        diseases.performItemClick(null, 0, 0);
        Activity name = next(disease, SignUpSetNameActivity.class);
        assertEquals("1", user.disease);
        // The name screen prefills the name given at registration, once it has loaded.
        await(() -> "小王".equals(((EditText) name.findViewById(R.id.sign_up_set_name_edt_name)).getText().toString()));
        ImageView icon = (ImageView) name.findViewById(R.id.sign_up_set_name_iv_icon);
        Drawable before = icon.getDrawable();
        pickPhoto(name);
        // A different Drawable object shows that the cropped picture replaced the default icon.
        assertNotSame(before, icon.getDrawable());
        type(name, R.id.sign_up_set_name_edt_name, "王芳");
        Screens.tap(name.findViewById(R.id.sign_up_set_name_tv_next));

        Activity sex = next(name, SignUpSetSexActivity.class);
        // The server now holds the edited name and the uploaded photo under the name
        // myb_user_face.jpg.
        assertEquals(Arrays.asList("王芳", "myb_user_face.jpg"), Arrays.asList(user.username, user.photo));
        await(() -> shows(sex.getWindow().getDecorView(), "男 50%") && shows(sex.getWindow().getDecorView(), "女 50%"));
        Screens.tap(sex.findViewById(R.id.sign_up_set_sex_rb_female));
        Screens.tap(sex.findViewById(R.id.sign_up_set_sex_tv_next));

        Activity age = next(sex, SignUpSetAgeActivity.class);
        BarChart chart = (BarChart) age.findViewById(R.id.sign_up_set_age_chart);
        await(() -> chart.getData() != null);
        List<Float> bars = new ArrayList<>();
        // Collects one Y value per bar of the chart's first data set; only the last of the six
        // bars is 1.
        for (Entry e : chart.getData().getDataSets().get(0).getYVals()) bars.add(e.getVal());
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 1f), bars);
        ((ListView) age.findViewById(R.id.sign_up_set_age_year)).performItemClick(null, 1985 - 1900, 0);
        Screens.tap(age.findViewById(R.id.sign_up_set_age_tv_next));

        Activity complete = next(age, SignUpCompleteActivity.class);
        GridView fellows = (GridView) complete.findViewById(R.id.sign_up_complete_rg);
        // The single fellow must be in the adapter and laid out as a child, so tapping child 0
        // hits it.
        await(() -> fellows.getAdapter().getCount() == 1 && fellows.getChildCount() == 1);
        assertTrue(shows(fellows, "老张"));
        Screens.tap(fellows.getChildAt(0));
        Screens.tap(complete.findViewById(R.id.sign_up_complete_tv_next));

        // Completion opens home, and a first home opens the guide.
        next(next(complete, HomeActivity.class), MybGuideActivity.class);
        // Sex "2" results from the female choice on the sex step; the disease is still the "1"
        // picked earlier.
        assertEquals(Arrays.asList("2", "1985-1-1", "1"), Arrays.asList(user.sex, user.birthday, user.disease));
        await(() -> user.follows.contains("1002"));
        assertEquals(Arrays.asList("0", user.userid, "王芳", "1"), Arrays.asList(userRow()));

        // a later start logs in again; on a new install, welcome, then login as the new user
        next(next(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeActivity.class), MybGuideActivity.class);
        // onlyRequest fails on more than one ss57 request, so registration itself sent none and
        // the relogin sent the edited name in pp44.
        assertEquals("王芳", onlyRequest("ss57").get("pp44"));
        // Deleting the user database makes the next start behave as a new install, leading to
        // welcome and login.
        assertTrue(new File(ApiConfig.getUserDbPath(RuntimeEnvironment.getApplication())).delete());
        Activity login = LoginTest.loginScreen();
        LoginTest.login(login, "王芳", "abcdef");
        next(login, HomeActivity.class);
    }

    @Test
    public void otherDiseaseIsPickedFromTheSearchedList() throws Exception {
        Activity disease = register("小王", "abcdef");
        Screens.tap(disease.findViewById(R.id.my_sign_up_select_disease_tv_other));
        Activity other = next(disease, SignUpSelectOtherDiseaseActivity.class);
        ListView list = (ListView) other.findViewById(R.id.sign_up_select_other_disease_lv);
        // The full list has three diseases before any search.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        EditText search = (EditText) other.findViewById(R.id.common_search_edt);
        search.setText("帕金森");
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Choosing a disease sets a result and finishes the screen.
        await(other::isFinishing);

        // Robolectric does not deliver results on its own, so the finished screen's result code
        // and intent are fed back; the request intent is built to match the one the disease screen
        // started, so the shadow can find its request code.
        shadowOf(disease).receiveResult(new Intent(disease, SignUpSelectOtherDiseaseActivity.class),
                shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        Activity name = next(disease, SignUpSetNameActivity.class);
        // The searched disease has id "12"; it is passed on to the name screen and also saved on
        // the server.
        assertEquals("12", name.getIntent().getStringExtra("disease_id"));
        assertEquals("12", server.users.get("小王").disease);
    }

    @Test
    public void emailSignUpGoesOnToTheDetailsWithoutAPasswordField() throws Exception {
        Activity signUp = signUpScreen();
        Screens.tap(signUp.findViewById(R.id.sign_up_tv_email));
        Activity email = next(signUp, SignUpUseEmailActivity.class);
        type(email, R.id.sign_up_email_edt_email, "wang@example.com");
        type(email, R.id.sign_up_email_edt_pwd, "abcdef");
        Screens.tap(email.findViewById(R.id.sign_up_email_btn));

        Activity info = next(email, SettingsInfoActivity.class);
        // E-mail sign-up records a mail code on the server instead of an SMS code.
        assertTrue(server.mailCodes.containsKey("wang@example.com"));
        // The details screen hides its password field, since the password was already given on the
        // e-mail screen.
        assertEquals(View.GONE, info.findViewById(R.id.settings_info_ll_pwd).getVisibility());
        fillIn(info, "小王", "");
        next(info, SignUpSelectDiseaseActivity.class);
        MybServer.User user = server.users.get("小王");
        // The password saved is the one from the e-mail screen, not the empty one from the details
        // form.
        assertEquals(Arrays.asList("wang@example.com", "abcdef"), Arrays.asList(user.email, user.password));
    }

    @Test
    public void wrongSmsCodeIsRefusedByTheServer() throws Exception {
        Activity signUp = codeSent(PHONE);
        // Adds one to the sent code modulo 10000 and pads to four digits, so it always differs:
        // code 9999 gives 0000, code 0042 gives 0043.
        String wrong = String.format("%04d", (Integer.parseInt(server.smsCodes.get(PHONE)) + 1) % 10000);
        Activity info = settingsInfo(signUp, wrong);
        fillIn(info, "小王", "abcdef");

        // The refusal comes back as the toast, after the server checks the code.
        await(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(info).getNextStartedActivity());
        // A refused code creates no user on the server.
        assertNull(server.users.get("小王"));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        Activity info = settingsInfo(codeSent(PHONE), server.smsCodes.get(PHONE));
        fillIn(info, "", "abcdef");
        // The empty name is refused at once, on the screen, without waiting for the server.
        assertEquals("给自己起个亮堂堂的名字吧", toast());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling the looper, no ss101 request has reached the server, so the empty name was
        // never sent.
        assertTrue(server.received("ss101").isEmpty());

        fillIn(info, "小王", "abcdef");
        Activity disease = next(info, SignUpSelectDiseaseActivity.class);
        GridView diseases = (GridView) disease.findViewById(R.id.my_sign_up_select_disease_gv);
        await(() -> diseases.getAdapter() != null && diseases.getAdapter().getCount() > 0);
        diseases.performItemClick(null, 0, 0);
        Activity name = next(disease, SignUpSetNameActivity.class);
        await(() -> RoomTest.text(name, R.id.sign_up_set_name_edt_name).equals("小王"));
        // A name of only a space is refused on the name step too.
        type(name, R.id.sign_up_set_name_edt_name, " ");
        Screens.tap(name.findViewById(R.id.sign_up_set_name_tv_next));

        TextView failed = (TextView) name.findViewById(R.id.sign_up_set_name_tv_name_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals("起一个好听的名字吧~", failed.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly three ss13 requests have reached the server after idling, so none is missed that
        // arrives late.
        assertEquals(3, server.received("ss13").size());
    }
}
