/*
 * Shows the user's profile (avatar, nickname, signature, sex and region), lets the user change
 * each one, and hands the displayed values back as a result when the screen closes. Starting
 * values arrive as intent extras and are written into views bound by Butter Knife. To change the
 * avatar, the user picks from the album or takes a photo; the image goes through the system crop
 * into one temporary file at imageUri, which is decoded into ivIcon and then uploaded as a
 * multipart request. Name and signature are edited in other activities and come back through
 * onActivityResult. Sex and region are chosen in scroll-picker dialogs that slide up from the
 * bottom; the region lists are read from a local SQLite database. Each dialog and its window are
 * built on first use and reused afterwards, and every network request is tagged with TAG so
 * onDestroy can cancel it.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.find.ProvinceSelectListener;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.ImageOptions;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyInfoActivity extends GestureActivity implements View.OnClickListener {

	/**
	 * Tag used both for logging and for the request queue, so that onDestroy can cancel every
	 * request this screen started.
	 */
	private static final String TAG = LogUtils.makeLogTag(MyInfoActivity.class);

	/** 头像 */
	@Bind(R.id.my_info_iv)
	ImageView ivIcon;
	/** 昵称 */
	@Bind(R.id.my_info_tv_name)
	TextView tvName;
	/** 签名 */
	@Bind(R.id.my_info_tv_intro)
	TextView tvIntro;
	/** 性别 */
	@Bind(R.id.my_info_tv_sex)
	TextView tvSex;
	/** 地区 */
	@Bind(R.id.my_info_tv_city)
	TextView tvCity;

	// Dialogs
	private Dialog iconDialog;
	/**
	 * Null until the first show; once set, it marks that the dialog's layout and button listeners
	 * are already in place, so later opens only call show().
	 */
	private Window iconWindow;
	/**
	 * Package-private rather than private, so listener classes in the same package can reach it.
	 */
	Dialog cityDialog;
	private Window cityWindow;
	Dialog sexDialog;
	private Window sexWindow;

	/** 头像路径 */
	String faceUrl;

	/** 本地存储头像的临时文件名字 */
	private static final String FACE_FILE_NAME = "/myb_user_face.jpg";
	/** 拍照返回本地图片文件的临时Uri */
	Uri imageUri;

	// ++++++++++++++++++++++++++++++++++++++++++++++++在此处本地请求码++++++++++++++

	/** 相册选择图片的请求码 */
	private final int REQUEST_ALBUM = 1;
	/** 手机拍照选择图片的请求码 */
	private final int REQUEST_CAMERA = 2;
	/** 裁切修改之后得到图片 */
	private final int REQUEST_CROP = 3;

	// ++++++++++++++++++++++++++++++++++++++++++++++++在此以上本地请求码++++++++++++++

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
		// Binding must come after setContentView so the views exist, and before init(), which
		// writes into them.
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		// Extras read here are name, face, signed, sex and city; saveAndFinish returns the
		// signature under a different key, "intro".
		Intent intent = getIntent();
		tvName.setText(intent.getStringExtra("name"));
		faceUrl = intent.getStringExtra("face");
		ImageLoader.getInstance().displayImage(ApiConfig.IMAGE_URL + faceUrl, ivIcon,
				ImageOptions.getDefault());
		tvIntro.setText(intent.getStringExtra("signed"));
		String sex = intent.getStringExtra("sex");
		// Maps the server sex code to a label: "2" becomes 女, "0" becomes 保密, and anything else
		// (including "1" or a missing extra) becomes 男.
		if ("2".equals(sex)) {
			sex = "女";
		} else if ("0".equals(sex)) {
			sex = "保密";
		} else {
			sex = "男";
		}
		tvSex.setText(sex);
		tvCity.setText(intent.getStringExtra("city"));
	}

	/**
	 * Handles a back view's click in the same way as the system back key, but calls no super
	 * method.
	 */
	public void onBackClick(View view) {
		saveAndFinish();
	}

	@Override
	public void onBackPressed() {
		// The result is set inside saveAndFinish before super.onBackPressed runs its own finish,
		// so the caller still receives the edited values.
		saveAndFinish();
		super.onBackPressed();
	}

	/**
	 * 传递数据到上个页面，并结束当前Activity
	 */
	private void saveAndFinish() {
		// The values returned are the displayed texts, so sex comes back as a label such as 保密
		// rather than as the numeric code. The result code is 37.
		Intent intent = new Intent(this, HomepageActivity.class);
		intent.putExtra("name", tvName.getText().toString());
		intent.putExtra("sex", tvSex.getText().toString());
		intent.putExtra("city", tvCity.getText().toString());
		intent.putExtra("intro", tvIntro.getText().toString());
		intent.putExtra("face", faceUrl);
		setResult(37, intent);
		finish();
	}

	@OnClick(R.id.my_info_tv_icon)
	public void onIconClick(View view) {
		// The temporary avatar Uri is built lazily here and again in onActivityResult, because
		// this field is not saved if the activity is recreated while the camera or crop screen is
		// open.
		if (imageUri == null) {
			// 用户头像临时文件的Uri，拍照和裁切的结果都输出到这里
			imageUri = Uri.fromFile(Environment.getExternalStorageDirectory())
					.buildUpon().appendPath(FACE_FILE_NAME).build();
		}
		if (iconDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			iconDialog = builder.create();
			iconDialog.setCanceledOnTouchOutside(true);
		}
		// show() must come before the window's content is replaced, because AlertDialog installs
		// its own layout when first shown and would overwrite the custom one.
		iconDialog.show();
		if (iconWindow == null) {
			iconWindow = iconDialog.getWindow();
			iconWindow.setContentView(R.layout.my_info_icon);
			WindowManager.LayoutParams lp = iconWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			iconWindow.setAttributes(lp);
			iconWindow.setGravity(Gravity.BOTTOM);
			iconWindow.setBackgroundDrawableResource(R.color.transparent);
			iconWindow.setWindowAnimations(R.style.anim_push_bottom);

			bindIconDialog();
		}
	}

	/**
	 * 为选择头像对话框的“相册”、“拍照”和“取消”按钮设置点击监听.
	 */
	private void bindIconDialog() {
		TextView tvAlbum = (TextView) iconWindow
				.findViewById(R.id.my_info_icon_album);
		TextView tvCamera = (TextView) iconWindow
				.findViewById(R.id.my_info_icon_camera);
		TextView tvCancel = (TextView) iconWindow
				.findViewById(R.id.my_info_icon_cancel);
		setClickListeners(tvAlbum, tvCamera, tvCancel);
	}

	/**
	 * Makes this activity the click handler for each view passed in; a null view would throw.
	 */
	private void setClickListeners(View... views) {
		for (View v : views) {
			v.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed after any of the three buttons, so Cancel needs no case of its
		// own.
		switch (v.getId()) {
		case R.id.my_info_icon_album:
			// 从相册选择图片
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			// The openable category with an image type asks for a content Uri, which
			// onActivityResult reads from data.getData().
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			intent.putExtra("return-data", false);
			startActivityForResult(intent, REQUEST_ALBUM);
			break;
		case R.id.my_info_icon_camera:
			Intent imageCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 拍照结果输出到 imageUri 指向的文件
			imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(imageCapture, REQUEST_CAMERA);
			break;
		default:
			break;
		}
		iconDialog.dismiss();
	}

	@OnClick(R.id.my_info_tv_name_key)
	public void onNameClick(View view) {
		Intent intent = new Intent(this, UpdateNameActivity.class);
		intent.putExtra("name", tvName.getText().toString());
		// The name and signature editors share request code 32; onActivityResult tells their
		// answers apart by result code (34 for a name, 33 for a signature).
		startActivityForResult(intent, 32);
	}

	@OnClick(R.id.my_info_tv_intro_key)
	public void onIntroClick(View view) {
		Intent intent = new Intent(this, UpdateIntroActivity.class);
		intent.putExtra("intro", tvIntro.getText().toString());
		startActivityForResult(intent, 32);
	}

	@OnClick(R.id.my_info_tv_sex_key)
	public void onSexClick(View view) {
		showSexDialog();
	}

	private void showSexDialog() {
		// The picker's starting position is worked out only when the dialog is first built; later
		// opens keep whatever the picker last showed.
		if (sexDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			sexDialog = builder.create();
			sexDialog.setCanceledOnTouchOutside(true);
		}
		sexDialog.show();
		if (sexWindow == null) {
			sexWindow = sexDialog.getWindow();
			View picker = LayoutInflater.from(this).inflate(
					R.layout.my_sex_picker_dialog, null);
			ScrollerNumberPicker snpSex = (ScrollerNumberPicker) picker
					.findViewById(R.id.sex_picker_dialog);
			ArrayList<String> list = new ArrayList<String>();
			list.add("男");
			list.add("女");
			list.add("保密");
			snpSex.setData(list);
			// The list order matches the labels produced in init, so the current label selects its
			// own row; for example 女 gives index 1.
			snpSex.setDefault(list.indexOf(tvSex.getText().toString()));
			sexWindow.setContentView(picker);
			WindowManager.LayoutParams lp = sexWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			sexWindow.setAttributes(lp);
			sexWindow.setGravity(Gravity.BOTTOM);
			sexWindow.setBackgroundDrawableResource(R.color.transparent);
			sexWindow.setWindowAnimations(R.style.anim_push_bottom);

			picker.findViewById(R.id.sex_picker_tv_cancel)
					.setOnClickListener(new SexCancelListener(this));
			picker.findViewById(R.id.sex_picker_tv_confirm)
					.setOnClickListener(new SexConfirmListener(this, snpSex));
		}
	}

	@OnClick(R.id.my_info_tv_city_key)
	public void onCityClick(View view) {
		showCityDialog();
	}

	private void showCityDialog() {
		if (cityDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			cityDialog = builder.create();
			cityDialog.setCanceledOnTouchOutside(true);
		}
		cityDialog.show();
		// As with the sex dialog, the region pickers are filled only once, from the region text
		// shown when the dialog is first opened.
		if (cityWindow == null) {
			cityWindow = cityDialog.getWindow();
			View picker = LayoutInflater.from(this).inflate(
					R.layout.find_create_room_city_picker_dialog, null);
			ScrollerNumberPicker snpProvince = (ScrollerNumberPicker) picker
					.findViewById(R.id.find_create_room_province);
			ScrollerNumberPicker snpCity = (ScrollerNumberPicker) picker
					.findViewById(R.id.find_create_room_btn_city);

			initCityPickers(snpProvince, snpCity);

			cityWindow.setContentView(picker);
			WindowManager.LayoutParams lp = cityWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			cityWindow.setAttributes(lp);
			cityWindow.setGravity(Gravity.BOTTOM);
			cityWindow.setBackgroundDrawableResource(R.color.transparent);
			cityWindow.setWindowAnimations(R.style.anim_push_bottom);

			picker.findViewById(R.id.find_create_room_tv_cancel)
					.setOnClickListener(new CityCancelListener(this));
			picker.findViewById(R.id.find_create_room_tv_confirm)
					.setOnClickListener(new CityConfirmListener(this, snpProvince, snpCity));
		}
	}

	/**
	 * Opens the city database at a fixed app-data path and reads every province. It then
	 * preselects the current region and fills the city picker with that province's cities. The
	 * connection is closed before returning, so later province changes rely on the shared citys
	 * list and ProvinceSelectListener.
	 */
	private void initCityPickers(final ScrollerNumberPicker snpProvince,
								 final ScrollerNumberPicker snpCity) {
		String address = "/data/data/com.lansano.app.android.manyoubang/data/city.db";
		DatabaseHelper dbHelper = new DatabaseHelper(this, address);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		final ArrayList<String> citys = new ArrayList<String>();
		ArrayList<String> provinces = new ArrayList<String>();
		try {
			// If a query throws SQLException, the error is printed and the pickers may be left
			// partly or wholly unfilled, but the province listener is still attached below.
			cursor = database.rawQuery("SELECT province_name FROM province", null);
			while (cursor.moveToNext()) {
				provinces.add(cursor.getString(0));
			}
			String address2 = tvCity.getText().toString();
			String province;
			String city;
			// The displayed region is "province city" split at spaces, e.g. "Guangdong Shenzhen"
			// gives province Guangdong and city Shenzhen; text without a space is used as both
			// province and city.
			if (address2.contains(" ")) {
				String[] addresses = address2.split(" ");
				province = addresses[0];
				city = addresses[1];
			} else {
				province = address2;
				city = address2;
			}
			// An unknown province falls back to the first row, and the city query then runs for
			// that province.
			int provinceIndex = provinces.indexOf(province);
			if (provinceIndex == -1) {
				provinceIndex = 0;
			}
			snpProvince.setData(provinces);
			snpProvince.setDefault(provinceIndex);
			// The first cursor is closed before the variable is reused, so the finally block only
			// has to close the second.
			cursor.close();
			cursor = database.rawQuery("SELECT city_name FROM city WHERE province_name = ? ",
					new String[]{provinces.get(provinceIndex)});
			while (cursor.moveToNext()) {
				citys.add(cursor.getString(0));
			}
			snpCity.setData(citys);
			// A city not found in the list falls back to index 0, the province's first city.
			int cityIndex = citys.indexOf(city);
			snpCity.setDefault(cityIndex == -1 ? 0 : cityIndex);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
		}

		// The same citys list filled above is handed to the listener, so reloading cities for a
		// new province can update what snpCity shows.
		snpProvince.setOnSelectListener(new ProvinceSelectListener(this, snpCity, citys, snpProvince));
	}

	/**
	 * 提交修改的用户资料
	 */
	void postUserInfo(String key, String content) {
		// Every update carries the access key, user id and password. A "sex" update sends only the
		// new value under its own parameter, while any other key sends both the key name and the
		// new content.
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		if (TextUtils.equals("sex", key)) {
			params.put(getString(R.string.pp48), content);
		} else {
			params.put(getString(R.string.pp49), key);
			params.put(getString(R.string.pp85), content);
		}

		// The endpoint path is put together from string resources; the request joins the
		// application queue under TAG, and its outcome goes to the two listeners.
		String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss45) +
				getString(R.string.sevtag1) + getString(R.string.sevtag2);
		PostRequest request = new PostRequest(url,
				params, new UpdateSuccessListener(this), new UpdateErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (imageUri == null) {
			// 用户头像临时文件的Uri，拍照和裁切的结果都输出到这里
			imageUri = Uri.fromFile(Environment.getExternalStorageDirectory())
					.buildUpon().appendPath(FACE_FILE_NAME).build();
		}
		// The outer switch is on resultCode, not requestCode: RESULT_OK starts the image steps
		// chosen by request code, while 34 and 33 from the editor screens are handled whatever the
		// request code was.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// An album pick is cropped from the Uri it returns, a camera shot from imageUri, and
			// both crops write their output back to imageUri.
			case REQUEST_ALBUM:
				// 转到裁切页面
				cropImage(data.getData());
				break;
			case REQUEST_CAMERA:
				// 转到裁切页面
				cropImage(imageUri);
				break;
			case REQUEST_CROP:
				// After a crop, the image is read back from imageUri, shown at once and then
				// uploaded; if the file cannot be opened, the error is only printed and nothing is
				// uploaded.
				try {
					InputStream in = getContentResolver().openInputStream(imageUri);
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						try {
							in.close();
						} catch (IOException ignored) {
						}
					}
					ivIcon.setImageBitmap(bitmap);
					uploadIcon();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			break;
		case 34:
			tvName.setText(data.getStringExtra("name"));
			break;
		case 33:
			tvIntro.setText(data.getStringExtra("intro"));
			break;
		default:
			break;
		}
	}

	/**
	 * 选择相册图片或者拍照完毕后，转到裁切图片页面
	 * @param sourceImageUri uri to the source image
	 */
	private void cropImage(Uri sourceImageUri) {
		// Asks the system crop activity for a square (1:1) cut scaled to 500 by 500, written as
		// JPEG to imageUri. With return-data false, no bitmap travels back in the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP", null)
				.setDataAndType(sourceImageUri, "image/*")
				.putExtra("crop", "true").putExtra("aspectY", 1)
				.putExtra("aspectX", 1).putExtra("outputX", 500)
				.putExtra("outputY", 500).putExtra("scale", true)
				.putExtra("return-data", false)
				.putExtra("noFaceDetection", true)
				.putExtra("scaleUpIfNeeded", true).putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
				.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * 上传修改后的用户头像
	 */
	private void uploadIcon() {
		// showDialog here is matched by closeDialog in deliverError below; the success path is
		// left to UploadResultListener.
		showDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss78) +
				getString(R.string.sevtag1) + getString(R.string.sevtag2);
		// The upload sends the cropped file at imageUri's path as the part named by R.string.pp60,
		// along with the same credential parameters postUserInfo uses.
		File file = new File(imageUri.getPath());
		MultipartRequest request = new MultipartRequest(url,
				getString(R.string.pp60), file, params,
				new UploadResultListener(this)) {
			// Overriding deliverError sends network failures to this block, which closes the
			// dialog and shows a toast.
			@Override
			public void deliverError(VolleyError error) {
				closeDialog();
				showShortToast("更新头像失败，请检查网络");
			}
		};
		mApplication.addToRequestQueue(request, TAG);
	}

	/**
	 * 拉取用户资料
	 */
	final void fetchUserInfo() {
		// Unlike the update requests, this request sends only the user id, with no access key or
		// password.
		String url = ApiConfig.BASE_URL + getString(R.string.murl) +
				getString(R.string.ss105) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.pp43), mApplication.getUserId());
		PostRequest request = new PostRequest(url, params,
				new FetchSuccessListener(this), new FetchErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any requests still queued under TAG, so responses that arrive after the screen
		// is destroyed are not delivered.
		mApplication.cancelAll(TAG);
	}

}
