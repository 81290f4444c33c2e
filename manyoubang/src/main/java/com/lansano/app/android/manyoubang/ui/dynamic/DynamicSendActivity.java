/*
 * Lets the user compose a post with a title, text, emoji, photos, mentioned users and chosen chat
 * rooms, then sends it as one multipart request. init reads intent extras for a preset doctor and
 * group, and fetches a group list when no group is given. Picker screens report back through
 * onActivityResult, which fills selectedPhotos, roomIds and roomFaces and the widgets that show
 * them. Keyboard and emoji panel share the space below the editor: ResizeLayout height changes
 * pass through the WeakHandler to set inputMode, which toggleEmojiPanel then reads. onSubmitClick
 * validates the fields, and uploadPost sends the post and closes the screen with a result on
 * success.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Group;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.EmojiUtil;
import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.ResizeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DynamicSendActivity extends BaseActivity {

	@Bind(R.id.dynamic_send)
	ResizeLayout resizeLayout;
	@Bind(R.id.dynamic_send_tv_title)
	TextView tvTitle;
	@Bind(R.id.dynamic_send_edt_title)
	EditText edtTitle;
	@Bind(R.id.dynamic_send_edt_content)
	EditText edtContent;
	@Bind(R.id.dynamic_send_gv)
	GridView gvPhoto;
	@Bind(R.id.chat_face_vp)
	ViewPager mViewPager;
	@Bind(R.id.chat_face_dots_ll)
	LinearLayout mDotsLayout;
	@Bind(R.id.dynamic_send_emoji_ll)
	LinearLayout llEmoji;
	@Bind(R.id.dynamic_send_iv_emoji)
	ImageView ivEmoji;
	@Bind(R.id.common_send_cb_ask_doc)
	CheckBox cbAskAoc;

	@Bind(R.id.dynamic_send_ll_room)
	LinearLayout llRoom;

	/**
	 * Put on every request from this screen so that onDestroy can cancel the ones still pending.
	 */
	private static final String requestTag = LogUtils
			.makeLogTag(DynamicSendActivity.class);

	/**
	 * Absolute photo paths chosen so far. Null until the photo button is first tapped, and shared
	 * with PhotoAdapter's delete action and uploadPost.
	 */
	ArrayList<String> selectedPhotos;
	WeakHandler handler;
	/**
	 * inputMode takes these values and stays 0 until the first resize. MODE_EMOJI has the same
	 * value as MODE_DEFAULT, so a test for one also matches the other.
	 */
	private final static int MODE_DEFAULT = 1;
	private final static int MODE_KEYBOARD = 2;
	private final static int MODE_EMOJI = 1;
	int inputMode;
	private List<View> emojiViews = new ArrayList<View>();
	private EmojiVPAdapter emojiAdapter;
	private PhotoAdapter photoAdapter;
    /**
     * Thumbnail size: a third of the screen width by 100dp. For example, a 1080 px wide screen
     * gives columns 360 px wide.
     */
    private int columnWidth;
    private int imageSize;
	/**
	 * groups is filled by loadGroups. groupId is where the post goes, taken from the intent or
	 * picked in showGroupDialog, and it must be non-empty to submit.
	 */
	List<Group> groups;
	String groupId;
	/**
	 * Set from the doctor_id extra. When present, asking is forced on and the id is sent with the
	 * post.
	 */
	private String doctorId;
	// 选中的聊天室
	private ArrayList<String> roomIds;
	/**
	 * Image paths of the chosen rooms, kept in step with roomIds. Both lists are handed back to
	 * the room picker so it can show the current choice.
	 */
	private ArrayList<String> roomFaces;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_send);
		ButterKnife.bind(this);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		columnWidth = metrics.widthPixels / 3;
		imageSize = DensityUtils.dip2px(mApplication, 100);
		// init uses the bound views, so it has to run after ButterKnife.bind.
		init();
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		doctorId = intent.getStringExtra("doctor_id");
		// 传入医生时默认向医生提问
		boolean ask = (doctorId != null);

		// A preset doctor checks the box and hides it; INVISIBLE keeps its space. The user then
		// cannot turn asking off.
		cbAskAoc.setChecked(ask);
		if (ask) {
			cbAskAoc.setVisibility(View.INVISIBLE);
		edtContent.setHint("安康圈目前提供的健康咨询，请勿直接问诊。请务必不要以“怎么办？”、“怎么治？”等之类的标题笼统进行提问，最好能结合您的实际情况提出一个具体些的问题，比如：“我是糖尿病Ⅱ型，去年9月确诊的，40岁，身高175，体重78kg，目前用药诺和龙，空腹血糖在7.9，请问我目前应该注意什么，是否需要调整用药？”");
		}

		groupId = intent.getStringExtra("group_id");
		String groupName = intent.getStringExtra("group_name");
		// Without a group_id extra the groups list is fetched and the title picks one of them;
		// submit refuses until one is picked.
		if (TextUtils.isEmpty(groupId)) {
			loadGroups();
			tvTitle.setText("请选择版块");
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showGroupDialog();
				}
			});
		} else {
			tvTitle.setText(groupName);
		}

		// Resize events arrive here as messages whose arg1 carries MODE_KEYBOARD or MODE_DEFAULT.
		// Keyboard up hides the emoji panel. Keyboard down shows the panel only if ivEmoji's tag
		// still asks for it, as setPanelVisible decides.
		handler = new WeakHandler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.arg1 == MODE_KEYBOARD) {
					// 键盘弹出，收起表情面板
					inputMode = MODE_KEYBOARD;
					setPanelVisible(false, llEmoji, ivEmoji);
				} else {
					// 键盘收起，按标记显示表情面板
					inputMode = MODE_DEFAULT;
					setPanelVisible(true, llEmoji, ivEmoji);
				}
				return true;
			}
		});

		resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {

			@Override
			public void onResize(int w, int h, int oldw, int oldh) {
				// 布局变矮说明键盘弹出
				Message msg = Message.obtain();
				// A shrinking height is read as the keyboard opening: for example, 1200 to 700 px
				// gives MODE_KEYBOARD. An equal or taller height gives MODE_DEFAULT.
				msg.arg1 = h < oldh ? MODE_KEYBOARD : MODE_DEFAULT;
				handler.sendMessage(msg);
			}

		});

	}

	private void loadGroups() {
		// 加载版块列表
		String url = ApiConfig.serverUrl + getString(R.string.murl)
				+ getString(R.string.ss35) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		// Credentials from the application object; the same three keys also open uploadPost's
		// params.
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());

		PostRequest postReq = new PostRequest(url, params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// On malformed JSON, groups keeps its old value, which is null on the
						// first load, and a server error message is shown.
						try {
							groups = new Gson().fromJson(response,
									new TypeToken<List<Group>>() {
									}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							Toast.makeText(DynamicSendActivity.this,
									R.string.server_error, Toast.LENGTH_SHORT)
									.show();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(DynamicSendActivity.this,
								R.string.server_error, Toast.LENGTH_SHORT)
								.show();
					}
				});
		mApplication.addToRequestQueue(postReq, requestTag);
	}

	/**
	 * 选择版块: lists the groups ss35 gave; the one picked is where the post goes.
	 */
	private void showGroupDialog() {
		// Nothing opens until loadGroups has returned a non-empty list, so a tap before then, or
		// after a failed load, does nothing.
		if (groups == null || groups.isEmpty()) {
			return;
		}
		String[] names = new String[groups.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = groups.get(i).groupname;
		}
		new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes names, and names was built in the same order as groups, so the
				// same index picks the group.
				groupId = groups.get(which).groupid;
				tvTitle.setText(groups.get(which).groupname);
			}
		}).show();
	}

	@OnClick(R.id.dynamic_send_iv_photo)
	public void onPhotoClick(View v) {
		// Hides an open emoji panel without changing ivEmoji's tag.
		if (llEmoji.getVisibility() == View.VISIBLE) {
			llEmoji.setVisibility(View.GONE);
		}
		// The selection list is created on the first tap and kept, so photos picked earlier are
		// passed to the picker.
		if (selectedPhotos == null) {
			selectedPhotos = new ArrayList<String>();
		}
		Intent intent = new Intent(this, SelectPhotoActivity.class);
		intent.putStringArrayListExtra("select_img", selectedPhotos);
		// Request code 24. The picker's answer arrives in onActivityResult's photo branch.
		startActivityForResult(intent, 24);
	}

	@OnClick(R.id.dynamic_send_iv_at)
	public void onAtClick(View v) {
		Intent intent = new Intent(this, AtUserActivity.class);
		intent.putExtra("from_type", "send");
		// Request code 11. A result code of 12 carries the chosen user_name.
		startActivityForResult(intent, 11);
	}

	@OnClick(R.id.dynamic_send_iv_emoji)
	public void onEmojiClick(View v) {
		// The emoji pages and dots are built only on the first tap, then reused by every later
		// toggle.
		if (emojiAdapter == null) {
			// One page view for each page EmojiUtil counts for the emoji list. Each page writes
			// into edtContent, and each gets a dot whose id is its page index.
			int pagerCount = EmojiUtil.getPageCount(EmojiUtil.emojiResIds.size());
			for (int i = 0; i < pagerCount; i++) { // 加载表情的不同界面
				emojiViews.add(EmojiUtil.createPageView(mApplication, i, edtContent));

				// 创建小圆点
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
				ImageView img = createDotView(i);
				mDotsLayout.addView(img, params); // 将小圆点图片添加到ll中
			}
			emojiAdapter = new EmojiVPAdapter(emojiViews);

			// 将完整集添加到ViewPager中
			mViewPager.setAdapter(emojiAdapter);
			// Marks the first dot as the starting page. This needs at least one page to exist.
			mDotsLayout.getChildAt(0).setSelected(true);

			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Selects the dot at position and clears every other dot.
					for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
						mDotsLayout.getChildAt(position).setSelected(true);
						if (position != i) {
							mDotsLayout.getChildAt(i).setSelected(false);
						}
					}

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}

		toggleEmojiPanel(llEmoji, ivEmoji);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open emoji panel; only a press with the panel hidden leaves the
		// screen.
		if (llEmoji.getVisibility() == View.VISIBLE) {
			llEmoji.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * ivEmoji's tag records whether the panel is wanted: "2" means open and "1" means closed. The
	 * tag must be set before the first tap, or getTag() is null. Opening while the keyboard is up
	 * only toggles the keyboard off, and the resize that follows shows the panel through the
	 * handler. Closing hides the panel directly, unless the mode, focus and visibility check
	 * passes, in which case only the keyboard is toggled.
	 */
	private void toggleEmojiPanel(LinearLayout emojiLL, ImageView ivEmoji) {
		String tag = ivEmoji.getTag().toString();
		if (tag.equals("1")) {
			ivEmoji.setTag("2");
			if (inputMode == MODE_KEYBOARD) {
				hideKeyboard();
			} else {
				setPanelVisible(true, emojiLL, ivEmoji);
			}
		} else {
			ivEmoji.setTag("1");
			if (inputMode == MODE_EMOJI && edtContent.isFocused()
					&& emojiLL.getVisibility() == View.VISIBLE) {
				hideKeyboard();
			} else {
				setPanelVisible(false, emojiLL, ivEmoji);
			}
		}
	}

	private void setPanelVisible(Boolean open, LinearLayout panelLL,
			ImageView tagIV) {
		// The panel shows only when open is true and the tag is already "2". On keyboard-down, tag
		// "2" shows the panel and tag "1" keeps it gone. A false open always resets the tag to
		// "1".
		tagIV.setTag(open && tagIV.getTag().toString().equals("2") ? "2" : "1");
		panelLL.setVisibility(open && tagIV.getTag().toString().equals("2") ? View.VISIBLE
				: View.GONE);
	}

	private void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private ImageView createDotView(int id) {
		View dotViewLayout = LayoutInflater.from(this).inflate(
				R.layout.common_dot_image, null);
		ImageView dotView = (ImageView) dotViewLayout
				.findViewById(R.id.face_dot);
		// The dot's id is its page index, but onPageSelected reads the dots by child position, not
		// by id.
		dotView.setId(id);
		return dotView;
	}

	@OnClick(R.id.dynamic_send_tv_submit)
	public void onSubmitClick(View v) {
		String _roomIds = null;
		// Room ids are joined with commas for the request: for example ["7", "9"] becomes "7,9".
		// With no rooms chosen, _roomIds stays null and uploadPost leaves it out.
		if (roomIds != null && roomIds.size() > 0) {
			StringBuilder tmp = new StringBuilder();
			Iterator<String> iterIds = roomIds.iterator();
			while (iterIds.hasNext()) {
				tmp.append(iterIds.next());
				if (iterIds.hasNext()) {
					tmp.append(",");
				}
			}
			_roomIds = tmp.toString();
		}

		String title = edtTitle.getText().toString();
		// The checks run in this order and only the first failure is shown. Lengths count chars: a
		// 6-char title passes, while 5 or 19 chars fail. Content needs at least 10 chars.
		int len = title.length();
		String content = edtContent.getText().toString();
		if (TextUtils.isEmpty(title)) {
			showShortToast("请输入标题");
		} else if (len < 6) {
			showShortToast("标题应不少于6个汉字");
		} else if (len > 18) {
			showShortToast("标题应不多于18个汉字");
		} else if (TextUtils.isEmpty(content)) {
			showShortToast("请输入内容");
		} else if (content.length() < 10) {
			showShortToast("内容应不少于10个汉字");
		} else if (TextUtils.isEmpty(groupId)) {
			showShortToast("请选择版块");
		} else {
			try {
				InputMethodManager imm = (InputMethodManager) edtContent
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				// 2 is InputMethodManager.HIDE_NOT_ALWAYS. Failures here are only logged, so the
				// post still goes out.
				imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 2);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// The dialog stays up until uploadPost's listener or deliverError closes it.
			showDialog("发送中...");
			submitPost(title, content, _roomIds);
		}
	}

	/**
	 * 提交
	 * 
	 * @param title
	 * @param content
	 * @param _roomIds
	 */
	private void submitPost(final String title, final String content,
			final String _roomIds) {
		// This Handler is bound to the calling thread, which is the UI thread when reached from
		// onSubmitClick. The background thread only posts an empty message, so uploadPost itself
		// runs back on that thread.
		final Handler uploadHandler = new Handler(
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						uploadPost(title, content, _roomIds);
						return true;
					}
				});

		// 在后台线程处理后通知主线程上传
		new Thread(new Runnable() {
			@Override
			public void run() {
				uploadHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	final void uploadPost(String title, String content, String _roomIds) {
		String url = ApiConfig.serverUrl + getString(R.string.murl)
				+ getString(R.string.ss64) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		// Fixed values and form state are sent as strings. pp59 is "1" when cbAskAoc is checked
		// and "0" otherwise.
		params.put(getString(R.string.pp47), "3");
		params.put(getString(R.string.pp50), groupId);
		params.put(getString(R.string.pp57), title);
		params.put(getString(R.string.pp58), content);
		params.put(getString(R.string.pp59), cbAskAoc.isChecked() ? "1" : "0");
		// The doctor and room keys are added only when they have a value, so an empty one is left
		// out of the request.
		if (!TextUtils.isEmpty(doctorId)) {
			params.put(getString(R.string.pp105), doctorId);
		}
		if (!TextUtils.isEmpty(_roomIds)) {
			params.put(getString(R.string.pp25), _roomIds);
		}
		// With no photos the request gets an empty, immutable list. Otherwise each path becomes a
		// File, in selection order.
		List<File> fs = Collections.emptyList();
		if (selectedPhotos != null && selectedPhotos.size() > 0) {
			int imgCount = selectedPhotos.size();
			fs = new ArrayList<File>();
			for (int i = 0; i < imgCount; i++) {
				fs.add(new File(selectedPhotos.get(i)));
			}
		}
		// Every file goes under the same field name, "picfile[]". The sending dialog is dismissed
		// on an answer and on a failure; a refusal or a failure keeps the screen and says why.
		MultipartRequest multiPostReq = new MultipartRequest(url, "picfile[]",
				fs, params, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						closeDialog();
						// Answer parses the reply. When it reports no success, its message is
						// shown and the screen stays open.
						Answer answer = new Answer(response);
						if (!answer.success) {
							showShortToast(answer.message);
							return;
						}
						Intent intent = new Intent();
						intent.putExtra("send_result", 1);
						// Success hands send_result 1 to the caller with result code 0, then
						// closes the screen.
						setResult(0, intent);
						finish();
					}

				}) {
			@Override
			public void deliverError(VolleyError error) {
				closeDialog();
				showShortToast("发送失败，请检查网络");
			}
		};
		mApplication.addToRequestQueue(multiPostReq, requestTag);
	}

	/**
	 * 删除已选图片文件
	 */
	final void deleteTempPhotos() {
		// Deletes each selected path's file. Nothing happens before any photo has been picked.
		if (selectedPhotos != null) {
			for (String path : selectedPhotos) {
				FileUtils.deleteFile(path);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Appends the mention only if the name is not already in the text. For example, "hi" with
		// user "Li" becomes "hi @Li ", and the cursor moves to position 7.
		if (requestCode == 11 && resultCode == 12) {
			String userName = data.getStringExtra("user_name");
			String text = edtContent.getText().toString();
			// 如果未@过此用户
			if (!text.contains(userName)) {
				StringBuilder sb = new StringBuilder(text);
				sb.append(" @").append(userName).append(" ");
				edtContent.setText(sb.toString());
				// 设置焦点到末尾
				edtContent.setSelection(sb.length());
			}
		} else if (resultCode == 4) {
			// Room results are matched on result code 4 alone, whatever the request code. The row
			// is rebuilt from scratch each time.
			roomIds = data.getStringArrayListExtra("room_ids");
			roomFaces = data.getStringArrayListExtra("room_faces");
			if (llRoom.getChildCount() > 0) {
				llRoom.removeAllViews();
			}
			int count = roomFaces.size();
			// At most three 30dp icons with 8dp gaps are shown, and more rooms add a trailing "…".
			// For example, 5 rooms give 3 icons followed by the ellipsis.
			boolean hasMore = count > 3;
			int rightMargin = DensityUtils.dip2px(mApplication, 8);
			int iconWidth = DensityUtils.dip2px(mApplication, 30);
			for (int i = 0, len = hasMore ? 3 : count; i < len; i++) {
				String roomFace = roomFaces.get(i);
				ImageView imgRoom = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						iconWidth, iconWidth);
				params.rightMargin = rightMargin;
				imgRoom.setLayoutParams(params);
				Picasso.with(mApplication)
						.load(ApiConfig.imageServerUrl + roomFace)
						.placeholder(R.drawable.dl_img_loading)
						.error(R.drawable.dl_img_error)
						.into(imgRoom);
				llRoom.addView(imgRoom);
			}
			if (hasMore) {
				TextView tv = new TextView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.rightMargin = rightMargin;
				tv.setLayoutParams(params);
				tv.setText("…");
				tv.setTextColor(getResources().getColor(R.color.common_time_clr));
				llRoom.addView(tv);
			}
		} else {
			// Any other result, including a cancelled picker, creates the photo adapter once and
			// makes the grid visible.
			if (photoAdapter == null) {
				photoAdapter = new PhotoAdapter(this);
				gvPhoto.setAdapter(photoAdapter);
				gvPhoto.setVisibility(View.VISIBLE);
			}
			// Result 25 returns the picker's full selection. New paths are appended to
			// selectedPhotos without duplicates, and the adapter list is replaced with it. Paths
			// left out of the returned list stay selected.
			if (resultCode == 25) {
				try {
					ArrayList<String> select_imgs = data
							.getStringArrayListExtra("select_img");
					for (String img : select_imgs) {
						if (!selectedPhotos.contains(img)) {
							selectedPhotos.add(img);
						}
					}
					photoAdapter.getList().clear();
					photoAdapter.getList().addAll(selectedPhotos);
					photoAdapter.notifyDataSetChanged();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				}
			} else if (resultCode == 31) {
				try {
					// Result 31 returns a single path in img_path. It is added to both lists
					// unless the adapter already holds it.
					String img_path = data.getStringExtra("img_path");
					if (!photoAdapter.getList().contains(img_path)) {
						selectedPhotos.add(img_path);
						photoAdapter.getList().add(img_path);
						photoAdapter.notifyDataSetChanged();
					}
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				}
			}
		}
	}

	@OnClick(R.id.dynamic_send_rl_room)
	public void onRoomClick(View view) {
		// 采用startActivityForResult，然后得到选中的聊天室id组合，以逗号分隔
		Intent intent = new Intent(DynamicSendActivity.this,
				DynamicSendSelectRoomActivity.class);
		// Passing the current choice lets the picker start from it. The picker answers with result
		// code 4.
		intent.putStringArrayListExtra("room_ids", roomIds);
		intent.putStringArrayListExtra("room_faces", roomFaces);
		startActivityForResult(intent, 3);
	}

	/**
	 * Shows selectedPhotos as grid cells, plus an extra add cell after them while there are 1 to 8
	 * photos.
	 */
	class PhotoAdapter extends ItemListAdapter<String> {

		private static final int TYPE_PHOTO = 0;
		private static final int TYPE_ADD = 1;
		private int viewType;

		public PhotoAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			int count = super.getCount();
			// For example, 0 photos give 0 cells, 4 give 5 cells, and 9 give 9 cells with no add
			// cell.
			if (count > 0 && count < 9) {
				return count + 1;
			} else {
				return count;
			}
		}

		@Override
		public int getItemLayoutId() {
			// Reads viewType as left by the latest getItemViewType call, so that call must come
			// first for the same position, as getView does.
			int layout = R.layout.dynamic_send_photo_item;
			switch (viewType) {
			case TYPE_ADD:
				layout = R.layout.dynamic_send_photo_item_add;
				break;
			}
			return layout;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			int count = getCount();
			if (getList().size() >= 9) {
				viewType = TYPE_PHOTO;
			} else {
				// The add cell is the last position. With 4 photos getCount is 5, so position 4 is
				// TYPE_ADD.
				if (--count == position) {
					viewType = TYPE_ADD;
				} else {
					viewType = TYPE_PHOTO;
				}
			}
			return viewType;
		}

		@Override
		public View getView(final int position, View convertView,
				ItemListAdapter<String>.ViewHolder holder) {
			int type = getItemViewType(position);
			if (type == TYPE_PHOTO) {
				final String item = (String) getItem(position);
				ImageView imgPhoto = (ImageView) holder
						.findView(R.id.dynamic_send_photo_item_iv);
				// 显示图片
				Picasso.with(context)
						.load("file://" + item)
						.placeholder(R.drawable.dl_img_loading)
						.error(R.drawable.dl_img_error)
						.resize(columnWidth,
								imageSize).centerCrop().into(imgPhoto);

				imgPhoto.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DynamicSendActivity.this,
								ShowPhotoActivity.class);
						intent.putExtra("show_photo", true);
						// Request code 42, whose result lands in onActivityResult's photo branch.
						intent.putExtra("select_position", position);
						intent.putStringArrayListExtra("photo_list",
								(ArrayList<String>) getList());
						startActivityForResult(intent, 42);
					}
				});
				View viewDel = holder
						.findView(R.id.dynamic_send_photo_item_iv_del);
				viewDel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Removing from both lists keeps the grid and the upload in step. The add
						// cell reappears once fewer than 9 photos remain.
						getList().remove(item);
						if (selectedPhotos != null) {
							selectedPhotos.remove(item);
						}
						notifyDataSetChanged();
					}
				});
			} else if (type == TYPE_ADD) {
				// 打开选择界面继续添加图片
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The picker gets a copy of the current list, so its changes come back
						// only through the result.
						ArrayList<String> selected = new ArrayList<String>(getList());

						Intent intent = new Intent(DynamicSendActivity.this,
								SelectPhotoActivity.class);
						intent.putStringArrayListExtra("select_img",
								selected);
						startActivityForResult(intent, 24);
					}
				});
			}
			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the group-list and upload requests that are still queued under requestTag.
		mApplication.cancelAll(requestTag);
	}

}
