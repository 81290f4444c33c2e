/*
 * Lets the user rate a cure on three five-level scales (effect, side effect and price), write a
 * comment and optionally forward it, then posts the rating to the server. Each radio group's
 * change handler records the level from the checked button's text and shows only that level's hint
 * label. Levels start at "3", so any scale left untouched is sent as 3. Submitting with empty text
 * only shows a toast. Otherwise a dialog is shown and the request is queued under TAG, which
 * onDestroy cancels.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.util.HashMap;

/**
 * @ClassName: DrugCommentActivity
 * @Description: 药物评价界面
 */
public class DrugCommentActivity extends GestureActivity {

	@Bind(R.id.drug_comment_rg_effect)
	RadioGroup rgEffect;

	@Bind(R.id.drug_comment_rg_side_effect)
	RadioGroup rgSideEffect;

	@Bind(R.id.rg_drug_comment_price)
	RadioGroup rgPrice;

	@Bind(R.id.drug_comment_tv_effect1)
	TextView tvEffect1;
	@Bind(R.id.drug_comment_tv_effect2)
	TextView tvEffect2;
	@Bind(R.id.drug_comment_tv_effect3)
	TextView tvEffect3;
	@Bind(R.id.drug_comment_tv_effect4)
	TextView tvEffect4;
	@Bind(R.id.drug_comment_tv_effect5)
	TextView tvEffect5;

	@Bind(R.id.drug_comment_tv_side_effect1)
	TextView tvSideEffect1;
	@Bind(R.id.drug_comment_tv_side_effect2)
	TextView tvSideEffect2;
	@Bind(R.id.drug_comment_tv_side_effect3)
	TextView tvSideEffect3;
	@Bind(R.id.drug_comment_tv_side_effect4)
	TextView tvSideEffect4;
	@Bind(R.id.drug_comment_tv_side_effect5)
	TextView tvSideEffect5;

	@Bind(R.id.drug_comment_tv_price1)
	TextView tvPrice1;
	@Bind(R.id.drug_comment_tv_price2)
	TextView tvPrice2;
	@Bind(R.id.drug_comment_tv_price3)
	TextView tvPrice3;
	@Bind(R.id.drug_comment_tv_price4)
	TextView tvPrice4;
	@Bind(R.id.drug_comment_tv_price5)
	TextView tvPrice5;

	@Bind(R.id.drug_comment_tv_title)
	TextView tvTitle;
	@Bind(R.id.drug_comment_edt)
	TextView edtComment;
	@Bind(R.id.common_send_cb_forward)
	CheckBox cbForward;

	/**
	 * Taken from the launching intent in init(); both are sent with the rating.
	 */
	private String cureId;
	private String groupId;
	/**
	 * These defaults are used when the user never changes a group. Each handler overwrites its
	 * value with the checked button's label text.
	 */
	private String effectLevel = "3";
	private String sideEffectLevel = "3";
	private String priceLevel = "3";
	private String commentText;

	private static final String TAG = LogUtils.makeLogTag(DrugCommentActivity.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_comment);
		// Binding must come before init(), which dereferences tvTitle, cbForward and the radio
		// groups.
		ButterKnife.bind(DrugCommentActivity.this);
		init();
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		// Uses the same "id", "group_id" and "cure_name" keys that CureListFragment puts into the
		// intent it starts.
		cureId = intent.getStringExtra("id");
		groupId = intent.getStringExtra("group_id");
		tvTitle.setText(intent.getStringExtra("cure_name"));

		// The forward box starts checked only if the caller passed "is_refer" as true.
		cbForward.setChecked(intent.getBooleanExtra("is_refer", false));

		rgEffect.setOnCheckedChangeListener(new EffectCheckedListener(this));

		rgSideEffect.setOnCheckedChangeListener(new SideEffectCheckedListener(this));

		rgPrice.setOnCheckedChangeListener(new PriceCheckedListener(this));
	}

	final void onEffectChecked(RadioGroup group, int checkedId) {
		// Hides all five labels first so that, after the switch, at most one is visible. An id
		// that matches no case leaves all five hidden.
		hideViews(tvEffect1, tvEffect2, tvEffect3, tvEffect4, tvEffect5);
		RadioButton rb = (RadioButton) findViewById(checkedId);
		// The level sent to the server is the button's displayed text, not its id or position, so
		// changing a button's label changes what is submitted.
		effectLevel = rb.getText().toString();
		switch (checkedId) {
		case R.id.drug_comment_rb_effect1:
			showView(tvEffect1);
			break;
		case R.id.drug_comment_rb_effect2:
			showView(tvEffect2);
			break;
		case R.id.drug_comment_rb_effect3:
			showView(tvEffect3);
			break;
		case R.id.drug_comment_rb_effect4:
			showView(tvEffect4);
			break;
		case R.id.drug_comment_rb_effect5:
			showView(tvEffect5);
			break;
		}
	}

	final void onSideEffectChecked(RadioGroup group, int checkedId) {
		// Uses the same hide-then-show pattern as onEffectChecked, for the side-effect scale.
		hideViews(tvSideEffect1, tvSideEffect2, tvSideEffect3, tvSideEffect4, tvSideEffect5);
		RadioButton rb = (RadioButton) findViewById(checkedId);
		sideEffectLevel = rb.getText().toString();
		switch (checkedId) {
		case R.id.drug_comment_rb_side_effect1:
			showView(tvSideEffect1);
			break;
		case R.id.drug_comment_rb_side_effect2:
			showView(tvSideEffect2);
			break;
		case R.id.drug_comment_rb_side_effect3:
			showView(tvSideEffect3);
			break;
		case R.id.drug_comment_rb_side_effect4:
			showView(tvSideEffect4);
			break;
		case R.id.drug_comment_rb_side_effect5:
			showView(tvSideEffect5);
			break;
		}
	}

	final void onPriceChecked(RadioGroup group, int checkedId) {
		// Uses the same hide-then-show pattern, for the price scale.
		hideViews(tvPrice1, tvPrice2, tvPrice3, tvPrice4, tvPrice5);
		RadioButton rb = (RadioButton) findViewById(checkedId);
		priceLevel = rb.getText().toString();
		switch (checkedId) {
		case R.id.drug_comment_rb_price1:
			showView(tvPrice1);
			break;
		case R.id.drug_comment_rb_price2:
			showView(tvPrice2);
			break;
		case R.id.drug_comment_rb_price3:
			showView(tvPrice3);
			break;
		case R.id.drug_comment_rb_price4:
			showView(tvPrice4);
			break;
		case R.id.drug_comment_rb_price5:
			showView(tvPrice5);
			break;
		}
	}

	private void hideViews(TextView... views) {
		for (TextView view : views) {
			// INVISIBLE rather than GONE keeps each label's space, so the layout does not shift
			// when the selection changes.
			view.setVisibility(View.INVISIBLE);
		}
	}

	private void showView(TextView view) {
		view.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.drug_comment_tv_submit)
	public void onSubmitClick(View view) {
		// Whitespace-only text is not empty to TextUtils.isEmpty, so it passes this check and is
		// submitted.
		commentText = edtComment.getText().toString();
		if (TextUtils.isEmpty(commentText)) {
			showShortToast("请输入评价内容");
		} else {
			showDialog();
			submitComment();
		}

	}

	private void submitComment() {
		String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss71)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getUsername());
		params.put(getString(R.string.pp50), groupId);
		params.put(getString(R.string.pp64), cureId);
		params.put(getString(R.string.pp65), effectLevel);
		params.put(getString(R.string.pp66), sideEffectLevel);
		params.put(getString(R.string.pp67), priceLevel);
		params.put(getString(R.string.pp68), commentText);
		if (isForwardChecked())
			params.put(getString(R.string.pp13), "1");
		else
			params.put(getString(R.string.pp13), "0");
		// The request carries TAG so that onDestroy can cancel it if it is still pending.
		PostRequest request = new PostRequest(url, params, new FormSuccessListener(DrugCommentActivity.this),
				new FormErrorListener(DrugCommentActivity.this));
		mApplication.addToRequestQueue(request, TAG);
	}

	/**
	 * The comment is stored: the drug's detail (result 6) reloads its comments.
	 */
	void commentSent() {
		// Finishing right after setResult delivers code 6 to the activity that launched this form.
		setResult(6);
		finish();
	}

	final boolean isForwardChecked() {
		return cbForward.isChecked();
	}

	/**
	 * Closes the form without calling setResult, so the caller gets the default cancelled result
	 * rather than code 6.
	 */
	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a rating request that is still pending, so no response reaches a destroyed
		// activity.
		mApplication.cancelAll((Object) TAG);
	}

}
