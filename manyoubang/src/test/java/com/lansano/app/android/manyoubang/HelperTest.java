/*
 * Robolectric tests walk the health helper's conversation on the home screen's third tab and the
 * pickers it launches. Each test sets me.helperStep so the stub server makes the helper ask a
 * chosen question first, opens the helper, and polls the conversation until its last row is that
 * question. It answers by tapping the choice button, typing a doctor's name, or running the picker
 * whose start-for-result intent home recorded. The picker's result goes back through
 * receiveResult, since Robolectric records started activities rather than launching them.
 * Assertions then check the next question, the answer shown, what the server stored in me.health
 * and the parameters of the requests it received.
 */
package com.lansano.app.android.manyoubang;

import static com.lansano.app.android.manyoubang.StartTest.await;
import static com.lansano.app.android.manyoubang.StartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.helper.AddDoctorActivity;
import com.lansano.app.android.manyoubang.ui.helper.AddHospActivity;
import com.lansano.app.android.manyoubang.ui.helper.HospSearchActivity;
import com.lansano.app.android.manyoubang.ui.helper.SelectComplicationActivity;
import com.lansano.app.android.manyoubang.ui.helper.SelectDrugActivity;
import com.lansano.app.android.manyoubang.ui.helper.SelectHospActivity;
import com.lansano.app.android.manyoubang.ui.helper.SelectSideEffectActivity;
import com.lansano.app.android.manyoubang.ui.my.MyDataActivity;
import com.lansano.app.android.manyoubang.ui.helper.SelectSymptomActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import stub.MybServer;
import stub.MybStart;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Recreated in setUp; helperStep and health on this user steer and record the conversation.
     */
    MybServer.User me;
    /**
     * Set by home(), then read by conversation, choice, picker and returned.
     */
    HomeActivity home;
    /**
     * The one seeded drug; answering the drug question is expected to add the user to its users.
     */
    MybServer.Cure drug;

    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    /** The user (糖尿病) and a drug users added before (ss93). */
    @Before
    public void setUp() {
        server.reset();
        me = server.addUser("1001", "小李", "123456");
        me.disease = "1";
        drug = new MybServer.Cure();
        // Id 301 is what the drug test expects stored in me.health under "drug".
        drug.cureid = "301";
        drug.curename = "二甲双胍";
        drug.leixing = "1";
        server.cures.add(drug);
    }

    /** Saved login, then home. */
    void home() throws Exception {
        MybStart.saveLogin(RuntimeEnvironment.getApplication(), me.userid, me.username, me.password);
        home = (HomeActivity) Screens.next(Screens.open(MainActivity.class, null), HomeActivity.class);
        // Pops the first intent home started off its shadow's queue, without checking it.
        shadowOf(home).getNextStartedActivity();
    }

    /** Home, then the helper tab, until the helper has asked its question. */
    void helper(String question) throws Exception {
        home();
        // Child 2 of home_indicator, counted from 0, is the helper tab.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_indicator)).getChildAt(2));
        asked(question);
    }

    /** Waits (the helper's clock running on) until the conversation ends in the question. */
    void asked(String question) throws Exception {
        await(() -> {
            // The helper posts its lines with delays; each poll moves the paused main looper's
            // clock on by 200 ms so they run, otherwise the question would never appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            List<String> said = conversation();
            // Only the last line counts, so an earlier appearance of the same question does not
            // end the wait.
            return !said.isEmpty() && said.get(said.size() - 1).equals(question);
        });
    }

    List<String> conversation() {
        List<String> said = new ArrayList<>();
        ListView list = (ListView) home.findViewById(R.id.helper_lv);
        // The helper list or its adapter may not exist yet, which yields an empty list instead of
        // a crash.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Helper.Item.Rows row = (Helper.Item.Rows) list.getAdapter().getItem(i);
            // Rows with no content are skipped, so only spoken lines are compared.
            if (row != null && row.content != null) said.add(row.content);
        }
        return said;
    }

    /** At the question of the step, the picker its choice opens. */
    <T extends Activity> T picker(int step, String question, Class<T> type) throws Exception {
        // The step picks the first question; in these tests 1 asks the hospital, 2 the doctor, 4
        // the drug, 5 symptoms, 6 complications and 7 side effects.
        me.helperStep = step;
        helper(question);
        choice().performClick();
        // The choice starts the picker for a result; opening it with that same intent lets
        // returned() match the answer to the request.
        return Screens.open(type, shadowOf(home).getNextStartedActivityForResult().intent);
    }

    /** The picker's answer handed back to the helper. */
    void returned(Activity picker) {
        // The intent the picker was opened with identifies which pending request of home the
        // result answers.
        shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    TextView choice() {
        return (TextView) home.findViewById(R.id.helper_action_tv_left);
    }

    @Test
    public void firstQuestionAndAChosenAnswerLeadsToTheNext() throws Exception {
        helper("您好，我是您的健康小助手。您得的是哪种类型？");
        assertEquals("1型糖尿病", choice().getText().toString());
        choice().performClick();
        // Tapping the first choice answers the type question, and the helper moves on to the
        // hospital.
        asked("您在哪家医院看病？");
        assertTrue(conversation().contains("1型糖尿病"));
        // The answer is the second robotss47 request (index 1), with "type" in pp65 and "101" in
        // pp66.
        Map<String, String> sent = server.received("robotss47").get(1).params;
        assertEquals("type", sent.get("pp65"));
        assertEquals("101", sent.get("pp66"));
        assertEquals("1型糖尿病", me.health.get("type"));
    }

    @Test
    public void aDrugPickedInSelectDrugIsStoredAndTheConversationGoesOn() throws Exception {
        me.helperStep = 4;
        helper("您正在用什么药？");
        assertEquals("选择药品", choice().getText().toString());
        choice().performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SelectDrugActivity.class.getName(), started.getComponent().getClassName());
        SelectDrugActivity picker = Screens.open(SelectDrugActivity.class, started);
        ListView drugs = (ListView) picker.findViewById(R.id.helper_select_drug_lv);
        // Waits until at least one drug row exists besides headers and footers.
        await(() -> drugs.getAdapter() != null && drugs.getAdapter().getCount() > drugs.getHeaderViewsCount() + drugs.getFooterViewsCount());
        int first = drugs.getHeaderViewsCount();
        // The id passed is the adapter's own id for that row, as a real tap would give.
        drugs.performItemClick(null, first, drugs.getAdapter().getItemId(first));
        // Picking one drug finishes the picker at once, with no confirm button.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        // Hands the picker's result back to home under the intent home started it with.
        shadowOf(home).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        asked("您最近有哪些症状？");
        assertTrue(conversation().contains("二甲双胍"));
        assertEquals("301", me.health.get("drug"));
        // Storing the answer also adds the user to the drug's users on the server.
        assertTrue(drug.users.contains(me.userid));
    }

    @Test
    public void aComplicationPickedReturnsToTheConversationAndIsStored() throws Exception {
        SelectComplicationActivity picker = picker(6, "您有哪些并发症？", SelectComplicationActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.helper_select_complication_lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Position 0 is the first complication; the complete button then sends the choice back.
        list.performItemClick(null, 0, 0);
        picker.findViewById(R.id.helper_select_complication_rtv_complete).performClick();
        returned(picker);
        asked("用药后出现过哪些不良反应？");
        assertTrue(conversation().contains("糖尿病肾病"));
        // The first complication the server holds for the disease is the one picked, the 糖尿病肾病
        // shown above.
        MybServer.Symptom kidney = server.diseases.get(0).complications.get(0);
        assertEquals(kidney.sympid, me.health.get("complication"));
        assertTrue(kidney.users.contains(me.userid));
    }

    @Test
    public void theSideEffectsAnsweredShowInTheHealthData() throws Exception {
        // Marks the user as taking the seeded drug, as a drug answer does in the test above.
        drug.users.add(me.userid);
        SelectSideEffectActivity picker = picker(7, "用药后出现过哪些不良反应？", SelectSideEffectActivity.class);
        GridView effects = (GridView) picker.findViewById(R.id.helper_select_side_effect_gv);
        await(() -> StartTest.shows(effects, "恶心"));
        // The cell view is passed along, unlike the list clicks that pass null.
        effects.performItemClick(effects.getChildAt(0), 0, 0);
        picker.findViewById(R.id.helper_select_side_effect_tv_ok).performClick();
        returned(picker);
        asked("不良反应严重吗？");
        // Drains every activity home started, the pickers included, so Screens.next finds
        // MyDataActivity.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the pickers started before
        }
        home.findViewById(R.id.helper_tv_data).performClick();
        MyDataActivity data = (MyDataActivity) Screens.next(home, MyDataActivity.class);
        ((ViewGroup) data.findViewById(R.id.my_data_indicator)).getChildAt(3).performClick();
        // The drug tab, child 3, counts the one user reporting a side effect.
        await(() -> StartTest.shows(data.findViewById(R.id.my_data_drug_lv), "副作用 1人"));
    }

    @Test
    public void symptomsPickedShowInTheConversationByNameAndHowBad() throws Exception {
        server.diseases.get(0).symptoms.add(new MybServer.Symptom("61", "口渴"));
        server.diseases.get(0).symptoms.add(new MybServer.Symptom("62", "视力模糊"));
        SelectSymptomActivity picker = picker(5, "您最近有哪些症状？", SelectSymptomActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.helper_select_symptom_lv);
        // Waits for exactly the two seeded symptoms as on-screen children.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.helper_select_symptom_rtv_ok).performClick();
        returned(picker);
        asked("您有哪些并发症？");
        ListView conversation = (ListView) home.findViewById(R.id.helper_lv);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < conversation.getAdapter().getCount(); i++) {
            // Rows are built through the adapter so the drawn text is checked, with the symptom's
            // severity after the colon, not the stored content.
            TextView row = (TextView) conversation.getAdapter().getView(i, null, conversation).findViewById(R.id.helper_chat_item_tv);
            if (row != null) shown.add(row.getText().toString());
        }
        // The message lists every drawn row when the check fails.
        assertTrue(shown.toString(), shown.contains("口渴：轻微"));
    }

    /** At the doctor's question, the name typed in (and sent with the keyboard's action key). */
    void typeDoctor(String name) throws Exception {
        me.helperStep = 2;
        helper("您的主治医生叫什么名字？");
        EditText edit = (EditText) home.findViewById(R.id.helper_action_doctor_edt);
        edit.setText(name);
        // IME_ACTION_DONE sends the name as the keyboard's action key would, with no button tap.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void aTypedDoctorIsAnsweredByTheNextStep() throws Exception {
        MybServer.User doctor = server.addUser("2001", "王医生", "654321");
        doctor.doctor = true;
        doctor.docname = "王医生";
        typeDoctor("王医生");
        asked("您正在用哪些治疗方法？");
        assertTrue(conversation().contains("王医生"));
        // A known doctor is answered through ss71 with "1" in zhushou, and the user's id 2001 is
        // stored.
        assertEquals("1", server.received("ss71").get(0).params.get("zhushou"));
        assertEquals("2001", me.health.get("doctor"));
    }

    @Test
    public void anUnknownTypedDoctorIsAddedAtTheHospitalAnswered() throws Exception {
        MybServer.Hospital hosp = new MybServer.Hospital();
        hosp.hospid = "501";
        hosp.hospname = "协和医院";
        server.hospitals.add(hosp);
        // The hospital is already answered, so an unknown doctor gets added at hospital 501.
        me.health.put("hospital", "501");
        typeDoctor("李医生");
        Intent[] started = new Intent[1];
        // Other results may be started first, so this polls the for-result queue until an
        // AddDoctorActivity intent appears; the one-element array lets the lambda set it.
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            if (next != null && AddDoctorActivity.class.getName().equals(next.intent.getComponent().getClassName())) started[0] = next.intent;
            return started[0] != null;
        });
        Intent add = started[0];
        AddDoctorActivity addDoctor = Screens.open(AddDoctorActivity.class, add);
        assertEquals("协和医院", ((TextView) addDoctor.findViewById(R.id.add_doctor_tv_hosp)).getText().toString());
        assertEquals("李医生", ((EditText) addDoctor.findViewById(R.id.add_doctor_edt_name)).getText().toString());
        addDoctor.findViewById(R.id.add_doctor_tv_add).performClick();
        // The add request finishes the screen only once it completes, so this waits for that.
        await(addDoctor::isFinishing);
        shadowOf(home).receiveResult(add, shadowOf(addDoctor).getResultCode(), shadowOf(addDoctor).getResultIntent());
        asked("您正在用哪些治疗方法？");
        // The add request ss92 carries the hospital id 501 in pp68.
        assertEquals("501", server.received("ss92").get(0).params.get("pp68"));
        // The stored doctor id leads to the newly added user, which takes the answered hospital's
        // name.
        MybServer.User added = server.userById(me.health.get("doctor"));
        assertEquals("协和医院", added.hospname);
    }

    @Test
    public void aHospitalAddedWithProvinceAndCityIsFoundBySearch() throws Exception {
        home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospSearchActivity.class)
                .putExtra("keyword", "中山").putExtra("province", "广东省").putExtra("city", "广州市");
        HospSearchActivity search = Screens.open(HospSearchActivity.class, intent);
        TextView empty = (TextView) search.findViewById(R.id.helper_hosp_search_tv_empty);
        // No hospital matches the keyword yet, so the empty hint shows, and clicking it starts
        // AddHospActivity for a result.
        await(() -> empty.getVisibility() == View.VISIBLE);
        empty.performClick();
        Intent add = shadowOf(search).getNextStartedActivityForResult().intent;
        AddHospActivity addHosp = Screens.open(AddHospActivity.class, add);
        // Province and city from the search intent are shown joined by one space.
        assertEquals("广东省 广州市", ((TextView) addHosp.findViewById(R.id.add_hosp_tv_city)).getText().toString());
        ((EditText) addHosp.findViewById(R.id.add_hosp_edt_hosp)).setText("中山大学附属第一医院");
        addHosp.findViewById(R.id.add_hosp_tv_add).performClick();
        await(addHosp::isFinishing);
        shadowOf(search).receiveResult(add, shadowOf(addHosp).getResultCode(), shadowOf(addHosp).getResultIntent());
        // The search screen passes the added name on as its own result, in hosp_name.
        assertEquals("中山大学附属第一医院", shadowOf(search).getResultIntent().getStringExtra("hosp_name"));

        // The same intent again, so the search now finds the hospital just added.
        HospSearchActivity again = Screens.open(HospSearchActivity.class, intent);
        ListView found = (ListView) again.findViewById(R.id.helper_hosp_search_lv);
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() > found.getHeaderViewsCount() + found.getFooterViewsCount());
        // The first ss91 request carries the province in pp49 and the city in pp85.
        Map<String, String> sent = server.received("ss91").get(0).params;
        assertEquals("广东省", sent.get("pp49"));
        assertEquals("广州市", sent.get("pp85"));
    }

    @Test
    public void anEmptyHospitalNameIsNotSent() throws Exception {
        home();
        Activity addHosp = Screens.open(AddHospActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddHospActivity.class)
                .putExtra("province", "广东省").putExtra("city", "广州市"));
        Screens.tap(addHosp.findViewById(R.id.add_hosp_tv_add));
        // An empty name sends no ss91 request, and the screen stays open.
        assertTrue(server.received("ss91").isEmpty());
        assertTrue(!addHosp.isFinishing());
    }

    @Test
    public void aFailedRecognitionLeavesTheVoicePanelOpenUntilItIsClosed() throws Exception {
        SelectHospActivity picker = picker(1, "您在哪家医院看病？", SelectHospActivity.class);
        // Granted before the touch, so the speak button can start a recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View root = picker.getWindow().getDecorView();
        touch(root, picker.findViewById(R.id.select_hosp_tv_speak), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // The shadow reports ERROR_NO_MATCH to the app's listener; idle then runs the toast and
        // the panel update.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("识别失败：没有匹配的识别结果", ShadowToast.getTextOfLatestToast());
        View panel = picker.findViewById(R.id.select_hosp_rl_speak);
        View microphone = picker.findViewById(R.id.helper_speak_iv);
        // Sizes are measured pixels after layout; the panel must stay shown with a usable
        // microphone.
        assertTrue(panel.isShown() && microphone.getWidth() >= 40 && microphone.getHeight() >= 40);

        View close = picker.findViewById(R.id.helper_speak_iv_close);
        assertTrue(close.getWidth() >= 48 && close.getHeight() >= 48);
        touch(root, close, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // Closing hides the panel as GONE, not INVISIBLE.
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** A finger put down (and lifted) at the view's centre, as the screen delivers it. */
    static void touch(View root, View view, int... actions) {
        // Window coordinates match what the decor view receives, so the events reach the view
        // through normal hit testing.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : actions) {
            // Each event shares one down time and aims at the centre: a view at (100, 200) of 80
            // by 40 is touched at (140, 220).
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        // Runs the work the touch queued, such as starting recognition or hiding the panel.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
