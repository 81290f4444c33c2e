/*
 * Collects the settings for a new group (name, city, labels, description and join way) and passes
 * them on to LinkmanActivity. The city starts from the application's province and city and can be
 * changed in a bottom dialog whose two pickers are filled from the user database. Labels and join
 * way come back from SelectLabelActivity and JoinRoomWayActivity through onActivityResult, which
 * stores them in selectedLabels, joinWay and on tvLabel. The next button checks that a name and a
 * join way are set before starting the next screen with these values.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 创建群组页面
 */
public class CreateMybRoomActivity extends GestureActivity {

    @Bind(R.id.find_create_myb_room_edt_room)
    EditText edtRoom;
    @Bind(R.id.find_create_myb_room_tv_city)
    TextView tvCity;
    @Bind(R.id.find_create_myb_room_tv_label)
    TextView tvLabel;
    @Bind(R.id.find_create_myb_room_edt_desc)
    EditText edtDesc;
    @Bind(R.id.find_create_myb_room_tv_way)
    TextView tvJoinRoomWay;

    /**
     * The five keys are checked in this fixed order when labels come back, so ids and names are
     * joined in that order whatever order the returned map holds; entries under any other key are
     * ignored.
     */
    private static final String labelKeyA = "健康";
    private static final String labelKeyB = "生活1";
    private static final String labelKeyC = "生活2";
    private static final String labelKeyD = "运动1";
    private static final String labelKeyE = "运动2";
    private static final String labelSeparator = ",";//标签分割符
    /**
     * Join-way code taken from the result extra; it is null until a way is chosen, which blocks
     * creation in OnButtonClick.
     */
    private String joinWay;
    /**
     * Null until a non-empty label result arrives; it is also sent back to SelectLabelActivity on
     * the next label click.
     */
    private HashMap<String, RoomLabel> selectedLabels;//选择的标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_create_myb_room);
        // Views must be bound before init writes to tvCity.
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void init() {
        //默认城市
        if (TextUtils.equals(mApplication.getCity(), mApplication.getProvince())) {//直辖市只显示城市名
            tvCity.setText(mApplication.getCity());
        } else {
            // Otherwise province and city are formatted together through ISTR388; loadCityPickers
            // later splits this text on a space to find the province and city again.
            tvCity.setText(getString(R.string.ISTR388, mApplication.getProvince(), mApplication.getCity()));
        }
    }

    /**
     * 选择城市
     */
    @OnClick(R.id.find_create_myb_room_tv_city)
    public void OnCityClick(View view) {
        showCityDialog();
    }

    /**
     * The dialog and its window are kept across openings, so the picker layout is built only once.
     */
    Dialog cityDialog;
    private Window cityWindow;

    /**
     * 显示城市选择对话框
     */
    private void showCityDialog() {
        if (cityDialog == null) {
            cityDialog = new AlertDialog.Builder(this).create();
            cityDialog.setCanceledOnTouchOutside(true);
        }
        // show() runs before the window gets the custom layout, since an AlertDialog installs its
        // own content when first shown and would replace a layout set earlier.
        cityDialog.show();

        // Only the first opening inflates the layout and loads the pickers from the database;
        // later openings show the same pickers in whatever state they were left, without
        // re-reading tvCity.
        if (cityWindow == null) {
            cityWindow = cityDialog.getWindow();
            View root = LayoutInflater.from(this).inflate(R.layout.find_create_room_city_picker_dialog, null);
            final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) root
                    .findViewById(R.id.find_create_room_province);
            final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) root
                    .findViewById(R.id.find_create_room_btn_city);

            loadCityPickers(provincePicker, cityPicker);

            cityWindow.setContentView(root);
            // 设置窗口的宽度
            WindowManager.LayoutParams lp = cityWindow
                    .getAttributes();

            // Full width, bottom gravity and a transparent background make the dialog sit as a
            // sheet along the bottom of the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            cityWindow.setAttributes(lp);
            cityWindow.setGravity(Gravity.BOTTOM);
            cityWindow.setBackgroundDrawableResource(R.color.transparent);
            // 设置窗口动画
            cityWindow.setWindowAnimations(R.style.anim_push_bottom);

            root.findViewById(R.id.find_create_room_tv_cancel).setOnClickListener(new CancelClickListener3(this));

            root.findViewById(R.id.find_create_room_tv_confirm).setOnClickListener(new ConfirmClickListener(this, provincePicker, cityPicker));
        }
    }

    /**
     * 初始化城市选择器
     */
    private void loadCityPickers(final ScrollerNumberPicker provincePicker, final ScrollerNumberPicker cityPicker) {
        // Opens the user database, fills the province picker with every province and preselects
        // the one in tvCity. It then fills the city picker with that province's cities only. For
        // the text "A B", province A and city B are looked up, and a name not found falls back to
        // position 0. The cursor and database are closed in finally.
        Cursor cursor = null;
        DatabaseHelper dbHelper = new DatabaseHelper(CreateMybRoomActivity.this,
                ApiConfig.getUserDbPath(mApplication));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        final ArrayList<String> cities = new ArrayList<String>();//城市
        final ArrayList<String> provinces = new ArrayList<String>();//省份
        try {
            cursor = db.rawQuery("SELECT province_name FROM province", null);

            while (cursor.moveToNext()) {
                provinces.add(cursor.getString(0));
            }

            String curCity = tvCity.getText().toString();
            String curProvince = curCity;
            // Text without a space (a single name from init) is used as both province and city, so
            // it is matched against both lists.
            if (curCity.contains(" ")) {
                String[] tmp = curCity.split(" ");
                curProvince = tmp[0];
                curCity = tmp[1];
            }

            int curProvincePos = provinces.indexOf(curProvince);
            if (curProvincePos == -1) {
                curProvincePos = 0;//默认第一个省份
            }
            provincePicker.setData(provinces);
            provincePicker.setDefault(curProvincePos);

            //查询所选省份下的城市
            cursor.close();
            // Cities are read for the preselected province, which is the first province when the
            // current one was not found.
            cursor = db.rawQuery("SELECT city_name FROM city WHERE province_name = ? ", new String[]{provinces.get(curProvincePos)});
            while (cursor.moveToNext()) {
                cities.add(cursor.getString(0));
            }
            cityPicker.setData(cities);
            int curCityPos = cities.indexOf(curCity);
            if (curCityPos == -1) {//默认城市第一个
                curCityPos = 0;
            }
            cityPicker.setDefault(curCityPos);
        } catch (SQLException e) {
            // On an SQLException the pickers keep whatever data was set before the failure, and
            // the listener below is still registered.
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        //注册选中省份监听
        provincePicker.setOnSelectListener(new ProvinceSelectListener(this, cityPicker, cities, provincePicker));
    }

    /**
     * 标签
     */
    @OnClick(R.id.find_create_myb_room_tv_label)
    public void OnLabelClick(View view) {
        // Request code 26; the reply is matched only by its result code in onActivityResult.
        Intent intent = new Intent(this, SelectLabelActivity.class);
        intent.putExtra("label", selectedLabels);//如果加入标签过
        intent.putExtra("type", "create");
        startActivityForResult(intent, 26);
    }

    /**
     * 确定入群方式
     */
    @OnClick(R.id.find_create_myb_room_tv_way)
    public void OnWayClick(View view) {
        // The current joinWay, null at first, is sent along; request code 44.
        Intent intent = new Intent(this, JoinRoomWayActivity.class);
        intent.putExtra("type", "create_room");
        intent.putExtra("join_room_way", joinWay);
        startActivityForResult(intent, 44);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked; the branch is chosen by resultCode alone. A null data intent
        // throws inside the try and is caught, leaving the fields unchanged.
        try {
            if (resultCode == 27) {//修改标签成功
                // When is_empty is missing or true, selectedLabels and tvLabel keep their earlier
                // values.
                if (!data.getBooleanExtra("is_empty", true)) {//修改有标签
                    selectedLabels = (HashMap<String, RoomLabel>) data.getSerializableExtra("label");
                    StringBuilder joinedLabels = new StringBuilder();
                    StringBuilder joinedLabelNames = new StringBuilder();

                    if (selectedLabels.containsKey(labelKeyA)) {
                        joinedLabels.append(selectedLabels.get(labelKeyA).tagid).append(labelSeparator);
                        joinedLabelNames.append(selectedLabels.get(labelKeyA).tagname).append(labelSeparator);
                    }

                    if (selectedLabels.containsKey(labelKeyB)) {
                        joinedLabels.append(selectedLabels.get(labelKeyB).tagid).append(labelSeparator);
                        joinedLabelNames.append(selectedLabels.get(labelKeyB).tagname).append(labelSeparator);
                    }

                    if (selectedLabels.containsKey(labelKeyC)) {
                        joinedLabels.append(selectedLabels.get(labelKeyC).tagid).append(labelSeparator);
                        joinedLabelNames.append(selectedLabels.get(labelKeyC).tagname).append(labelSeparator);
                    }

                    if (selectedLabels.containsKey(labelKeyD)) {
                        joinedLabels.append(selectedLabels.get(labelKeyD).tagid).append(labelSeparator);
                        joinedLabelNames.append(selectedLabels.get(labelKeyD).tagname).append(labelSeparator);
                    }

                    if (selectedLabels.containsKey(labelKeyE)) {
                        joinedLabels.append(selectedLabels.get(labelKeyE).tagid).append(labelSeparator);
                        joinedLabelNames.append(selectedLabels.get(labelKeyE).tagname).append(labelSeparator);
                    }

                    // Example: if keys A and D map to labels with tagid 3 and 7, joinedLabels is
                    // "3,7," and the trailing separator is cut to give "3,7". With no known key,
                    // both builders stay empty and the tag becomes "". The tag holds ids and the
                    // text holds names.
                    tvLabel.setTag(joinedLabels.toString().endsWith(labelSeparator) ?
                            joinedLabels.substring(0, joinedLabels.lastIndexOf(labelSeparator)) : joinedLabels.toString());//TAGS

                    tvLabel.setText(joinedLabelNames.toString().endsWith(labelSeparator) ?
                            joinedLabelNames.substring(0, joinedLabelNames.lastIndexOf(labelSeparator)) : joinedLabelNames.toString());//NAMES
                }

            } else if (resultCode == 45) {//选择入群方式成功
                // A null extra sets joinWay to null, and the switch then throws, which is caught
                // below. Any other unknown code leaves the text unchanged while joinWay still
                // holds it.
                joinWay = data.getStringExtra("join_room_way");

                switch (joinWay) {
                    case "0":
                        tvJoinRoomWay.setText(R.string.ISTR555);
                        break;
                    case "1":
                        tvJoinRoomWay.setText(R.string.ISTR556);
                        break;
                    case "2":
                        tvJoinRoomWay.setText(R.string.ISTR557);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建群组
     */
    @OnClick(R.id.find_create_myb_room_tv_next)
    public void OnButtonClick(View view) {
        // The name is trimmed before the empty check, so an all-space name is rejected.
        String name = edtRoom.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("给你的群组起个好名字吧~");
            return;
        }

        if (TextUtils.isEmpty(joinWay)) {
            showShortToast("请选择入群方式");
            return;
        }

        Intent intent = new Intent(this, LinkmanActivity.class);
        intent.putExtra("group_name", name);//群名
        // Sends the displayed city text, either a single name or the ISTR388 form.
        intent.putExtra("city", tvCity.getText() == null ? "" : tvCity.getText().toString());//城市
        // Label ids come from tvLabel's tag set in onActivityResult; with no labels chosen an
        // empty string is sent.
        intent.putExtra("label", tvLabel.getTag() == null ? "" : tvLabel.getTag().toString());//标签
        intent.putExtra("desc", edtDesc.getText().toString());//描述
        intent.putExtra("join_room_way", joinWay);//加入群方式
        startActivity(intent);
    }
}
