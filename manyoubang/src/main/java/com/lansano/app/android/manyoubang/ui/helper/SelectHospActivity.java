/*
 * Lets the user pick a hospital inside a province and city, by opening a search screen or by
 * speaking a keyword into a speech recognizer. The province and city fields are shared state: init
 * sets them, the location button and a search result can replace them, and openHospSearch sends
 * them with the keyword to HospSearchActivity. The search screen's answer arrives in
 * onActivityResult, which either tries to finish at once or only fills the hospital label.
 * finishWithHosp hands id and name back to the caller only when both are set. The recognizer
 * created in init is destroyed in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.baidu.speech.VoiceRecognitionService;
import com.gun0912.tedpermission.TedPermission;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.find.ProvinceSelectListener;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * 选择医院
 */
public class SelectHospActivity extends GestureActivity implements RecognitionListener{

    /**
     * Tag for log lines and for cancelAll in onDestroy.
     */
    private final static String logTag = LogUtils.makeLogTag(SelectHospActivity.class);

    /**
     * Search scope passed to HospSearchActivity; init sets both, and OnLocationClick or a result
     * with code 49 can replace them.
     */
    String province;
    String city;

    /**
     * Chosen hospital; finishWithHosp returns it only when both id and name are non-empty.
     */
    private String hospId;
    private String hospName;

    /**
     * Dialog is created on the first OnCityClick and reused; cityWindow turning non-null marks
     * that its content was built, so the picker database is read once per activity.
     */
    Dialog cityDialog;
    private Window cityWindow;

    @Bind(R.id.helper_speak_iv)
    ImageView ivSpeak;//话筒切换图标
    @Bind(R.id.select_hosp_rl_speak)
    RelativeLayout rlSpeak;
    @Bind(R.id.helper_speak_tv_content)
    TextView tvContent;

    @Bind(R.id.select_hosp_tv_city)
    TextView tvCity;//所在城市

    @Bind(R.id.select_hosp_tv_hosp)
    TextView tvHosp;//选择的医院

    /**
     * Created in init and destroyed in onDestroy; every use in between assumes init has run.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * Null until the first startSpeechRecognition, which is why onTouch checks it before stopping.
     */
    private AnimatorSet animatorSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_select_hosp);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // If either value is empty both fall back to 北京市, so the pair is never mixed from
        // application and default values.
        if (TextUtils.isEmpty(mApplication.getProvince()) || TextUtils.isEmpty(mApplication.getCity())) {
            province = "北京市";
            city = "北京市";
        } else {
            province = mApplication.getProvince();
            city = mApplication.getCity();
        }
        tvCity.setText(city);

        // The recognizer is bound to VoiceRecognitionService by explicit ComponentName rather than
        // the system default, and this activity receives all of its callbacks.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(this);
    }

    @OnClick(R.id.select_hosp_tv_hosp)
    public void onHospClick() {
        // An empty keyword opens the search screen with no preset query.
        openHospSearch("");
    }

    /**
     * 关闭语音识别提示
     */
    @OnClick(R.id.helper_speak_iv_close)
    public void OnCloseClick() {
        rlSpeak.setVisibility(View.GONE);
    }

    /**
     * 语音识别：按下时申请录音权限，抬起时停止识别
     */
    @OnTouch(R.id.select_hosp_tv_speak)
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN consumes the gesture, so the view keeps getting events and
        // the matching ACTION_UP reaches this method; down only requests the permission.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestRecordPermission();
                return true;
            case MotionEvent.ACTION_UP:
                // cancel stops the endlessly repeating pulse and end then leaves both scales at
                // their final value 1f, so the icon returns to normal size.
                if (animatorSet != null) {
                    animatorSet.cancel();
                    animatorSet.end();
                }
                // stopListening ends capture but still lets the recognizer deliver results for
                // what was heard, unlike cancel.
                speechRecognizer.stopListening();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 开始语音识别
     */
    final void startSpeechRecognition() {
        rlSpeak.setVisibility(View.VISIBLE);
        // Each animator scales 1 to 1.5 and back to 1 over 2000 ms with repeat count -1, so the
        // microphone icon pulses until onTouch stops it on release.
        if (animatorSet == null) {
            ObjectAnimator objectAnimatorsx = ObjectAnimator.ofFloat(ivSpeak, "scaleX", 1f, 1.5f, 1f).setDuration(2000);
            objectAnimatorsx.setRepeatCount(-1);//动画重复播放
            ObjectAnimator objectAnimatorsy = ObjectAnimator.ofFloat(ivSpeak, "scaleY", 1f, 1.5f, 1f).setDuration(2000);
            objectAnimatorsy.setRepeatCount(-1);//动画重复播放
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimatorsx, objectAnimatorsy);
        }
        animatorSet.start();

        // Any recognition still running from an earlier press is cancelled before a new
        // startListening.
        speechRecognizer.cancel();
        Intent startSpeechRecgIntent = new Intent();
        putSoundExtras(startSpeechRecgIntent);

        startSpeechRecgIntent.putExtra("vad", "touch");
        speechRecognizer.startListening(startSpeechRecgIntent);
    }

    /**
     * 设置识别提示音
     */
    public void putSoundExtras(Intent intent) {
        // The values are raw resource ids, one per recognition stage.
        intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
        intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
        intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
        intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
        intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
    }

    /**
     * Asks for RECORD_AUDIO through TedPermission; the outcome goes to SpeechPermissionListener,
     * with rationale and denial texts from string resources.
     */
    private void requestRecordPermission() {
        SpeechPermissionListener permissionlistener = new SpeechPermissionListener(this);
        new TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setRationaleMessage(getString(R.string.ISTR640))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(new String[]{"android.permission.RECORD_AUDIO"})
                .check();
    }

    /**
     * Left empty: of the recognizer callbacks only errors, results, partial results and events are
     * handled.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {

    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onError(int error) {
        // A code not listed leaves the builder empty, so the toast shows only the 识别失败： prefix.
        StringBuilder sb = new StringBuilder();
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            default:
                break;
        }
        showShortToast("识别失败：" + sb.toString());
    }

    @Override
    public void onResults(Bundle results) {
        // The first entry of results_recognition is taken as the best guess; a missing or empty
        // list does nothing, leaving the speak panel visible.
        ArrayList<String> nbest = results.getStringArrayList("results_recognition");
        if (nbest != null && nbest.size() > 0) {
            String keyword = nbest.get(0);
            tvContent.setText(keyword);//识别结果

            rlSpeak.setVisibility(View.GONE);
            // The panel is hidden before the search screen opens with the spoken text as its
            // keyword.
            openHospSearch(keyword);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        // Partial results only refresh the panel text and never open the search.
        ArrayList<String> nbest = partialResults.getStringArrayList("results_recognition");
        if (nbest != null && nbest.size() > 0) {
            tvContent.setText(nbest.get(0));
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        // Only event type 11 is logged; concatenating with an empty string turns a missing reason
        // into the text null instead of throwing.
        switch (eventType) {
            case 11:
                String errorMsg = params.get("reason") + "";
                LogUtils.log(logTag, "EVENT_ERROR, " + errorMsg);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.select_hosp_tv_location)
    public void OnLocationClick() {
        // Unlike init, no fallback applies here: application values are copied as they are, even
        // when empty.
        province = mApplication.getProvince();
        city = mApplication.getCity();
        tvCity.setText(city);
    }

    /**
     * 展开城市选择框
     */
    @OnClick(R.id.select_hosp_tv_city)
    public void OnCityClick() {
        showCityPicker();
    }

    /**
     * 选择城市
     */
    private void showCityPicker() {
        if (cityDialog == null) {
            cityDialog = new AlertDialog.Builder(this).create();
            cityDialog.setCanceledOnTouchOutside(true);
        }
        cityDialog.show();

        // show runs first because the dialog installs its own layout when first shown; setting the
        // window content afterwards replaces it.
        if (cityWindow == null) {
            cityWindow = cityDialog.getWindow();
            View contentView = LayoutInflater.from(this).inflate(R.layout.find_create_room_city_picker_dialog, null);
            final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) contentView.findViewById(R.id.find_create_room_province);
            final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) contentView.findViewById(R.id.find_create_room_btn_city);
            populateCityPickers(provincePicker, cityPicker);
            cityWindow.setContentView(contentView);

            WindowManager.LayoutParams windowManagerParams = cityWindow.getAttributes();
            // Full width plus bottom gravity and a transparent background make the picker a sheet
            // sliding up from the bottom edge.
            windowManagerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cityWindow.setAttributes(windowManagerParams);

            cityWindow.setGravity(Gravity.BOTTOM);
            cityWindow.setBackgroundDrawableResource(R.color.transparent);
            cityWindow.setWindowAnimations(R.style.anim_push_bottom);
            contentView.findViewById(R.id.find_create_room_tv_cancel).setOnClickListener(new CityCancelListener(cityDialog));
            contentView.findViewById(R.id.find_create_room_tv_confirm).setOnClickListener(new CityConfirmClickListener(this,provincePicker, cityPicker));
        }
    }

    /**
     * 打开医院搜索界面
     */
    private void openHospSearch(String keyword) {
        Intent intent = new Intent (this, HospSearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        // Request code 48; onActivityResult below dispatches on the result code only, not on this
        // value.
        startActivityForResult(intent, 48);
    }

    private void populateCityPickers(ScrollerNumberPicker provincePicker, final ScrollerNumberPicker cityPicker) {
        SQLiteDatabase db;
        // Opens the user database at the path from ApiConfig; the finally block closes it on every
        // path.
        DatabaseHelper helper = new DatabaseHelper(this, ApiConfig.getUserDbPath(mApplication));
        db = helper.getWritableDatabase();
        Cursor cursor = null;
        final ArrayList<String> cityList = new ArrayList<>();
        ArrayList<String> provinceList = new ArrayList<>();
        try {
            cursor = db.rawQuery("SELECT province_name FROM province", null);
            while (cursor.moveToNext())
                provinceList.add(cursor.getString(0));

            // 文本形如“省 市”时拆分，否则省取当前省份
            String provinceAndCity = tvCity.getText().toString();
            String cityName = provinceAndCity;
            String provinceName = province;
            // For example, "广东省 广州市" gives province 广东省 and city 广州市, while "广州市" keeps the current
            // province. Parts after the second are ignored.
            if (provinceAndCity.contains(" ")) {
                String[] provinceAndCityArray = provinceAndCity.split(" ");
                provinceName = provinceAndCityArray[0];
                cityName = provinceAndCityArray[1];
            }
            // A province not found in the table falls back to index 0, the first row read.
            int defaultProvinceIndex = provinceList.indexOf(provinceName);
            defaultProvinceIndex = defaultProvinceIndex == -1 ? 0 : defaultProvinceIndex;
            provincePicker.setData(provinceList);
            provincePicker.setDefault(defaultProvinceIndex);

            cursor.close();
            // Cities are loaded only for the default province, by exact province_name match.
            cursor = db.rawQuery("SELECT city_name FROM city WHERE province_name = ? ", new String[]{provinceList.get(defaultProvinceIndex)});
            while (cursor.moveToNext()) {
                cityList.add(cursor.getString(0));
            }

            cityPicker.setData(cityList);
            // City lookup also falls back to index 0; e.g. label 广东省 深圳市 with 深圳市 absent from that
            // province's rows selects its first city.
            int defaultCityIndex = cityList.indexOf(cityName);
            defaultCityIndex = defaultCityIndex == -1 ? 0 : defaultCityIndex;
            cityPicker.setDefault(defaultCityIndex);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor on both the normal and the SQLException path.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // Registered after the finally block, so the listener is attached even if a query failed;
        // it receives the same cityList instance filled above.
        provincePicker.setOnSelectListener(new ProvinceSelectListener(this, cityPicker, cityList, provincePicker));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 72 stores the hospital and tries to finish at once; result 49 only fills the
        // hospital label and adopts the returned province and city when non-empty and different.
        switch (resultCode) {
            case 72:
                hospId = data.getStringExtra("hosp_id");
                hospName = data.getStringExtra("hosp_name");
                finishWithHosp();
                break;
            case 49:
                hospId = data.getStringExtra("hosp_id");
                hospName = data.getStringExtra("hosp_name");
                tvHosp.setText(hospName);

                String provinceName = data.getStringExtra("province");
                // Province is updated without touching tvCity; only a changed city rewrites the
                // label.
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.equals(province, provinceName)) {
                    province = provinceName;
                }
                String cityName = data.getStringExtra("city");
                if (!TextUtils.isEmpty(cityName) && !TextUtils.equals(city, cityName)) {
                    city = cityName;
                    tvCity.setText(city);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.select_hosp_tv_complete)
    public void onCompleteClick() {
        finishWithHosp();
    }

    private void finishWithHosp() {
        // With either value empty the call does nothing and the activity stays open; otherwise the
        // caller gets result code 49 with the id in param_val and the name in content.
        if (!TextUtils.isEmpty(hospId) && !TextUtils.isEmpty(hospName)) {
            Intent intent = new Intent();
            intent.putExtra("param_val", hospId);
            intent.putExtra("content", hospName);
            setResult(49, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged with logTag, then releases the recognizer created in
        // init.
        mApplication.cancelAll(logTag);
        speechRecognizer.destroy();
    }
}
