/*
 * Wires DrugCommentActivity's layout views into its fields and connects its submit button to a
 * click listener. bind looks up each view by id in the given source, casts it to the field's type
 * and assigns it directly to the target's field. The quoted description names that field or method
 * in the error raised when a required view is missing or has the wrong type. unbind sets every
 * bound field back to null so the target no longer holds the views.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

/**
 * The fields written here must stay non-private in DrugCommentActivity, in this same package,
 * because they are assigned directly.
 */
public class DrugCommentActivity$$ViewBinder<T extends DrugCommentActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single scratch variable is reused for each lookup; its value only matters until the
		// cast that follows.
		View view;
		// These are the five hint labels for the effect rating, one per level. The activity shows
		// only the one that matches the checked radio button.
		view = finder.findRequiredView(source, R.id.drug_comment_tv_effect1, "field 'tvEffect1'");
		target.tvEffect1 = finder.castView(view, R.id.drug_comment_tv_effect1, "field 'tvEffect1'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_effect2, "field 'tvEffect2'");
		target.tvEffect2 = finder.castView(view, R.id.drug_comment_tv_effect2, "field 'tvEffect2'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_effect3, "field 'tvEffect3'");
		target.tvEffect3 = finder.castView(view, R.id.drug_comment_tv_effect3, "field 'tvEffect3'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_effect4, "field 'tvEffect4'");
		target.tvEffect4 = finder.castView(view, R.id.drug_comment_tv_effect4, "field 'tvEffect4'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_effect5, "field 'tvEffect5'");
		target.tvEffect5 = finder.castView(view, R.id.drug_comment_tv_effect5, "field 'tvEffect5'");
		// The same five-label pattern, for the side-effect rating.
		view = finder.findRequiredView(source, R.id.drug_comment_tv_side_effect1, "field 'tvSideEffect1'");
		target.tvSideEffect1 = finder.castView(view, R.id.drug_comment_tv_side_effect1, "field 'tvSideEffect1'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_side_effect2, "field 'tvSideEffect2'");
		target.tvSideEffect2 = finder.castView(view, R.id.drug_comment_tv_side_effect2, "field 'tvSideEffect2'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_side_effect3, "field 'tvSideEffect3'");
		target.tvSideEffect3 = finder.castView(view, R.id.drug_comment_tv_side_effect3, "field 'tvSideEffect3'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_side_effect4, "field 'tvSideEffect4'");
		target.tvSideEffect4 = finder.castView(view, R.id.drug_comment_tv_side_effect4, "field 'tvSideEffect4'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_side_effect5, "field 'tvSideEffect5'");
		target.tvSideEffect5 = finder.castView(view, R.id.drug_comment_tv_side_effect5, "field 'tvSideEffect5'");
		// The same five-label pattern, for the price rating.
		view = finder.findRequiredView(source, R.id.drug_comment_tv_price1, "field 'tvPrice1'");
		target.tvPrice1 = finder.castView(view, R.id.drug_comment_tv_price1, "field 'tvPrice1'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_price2, "field 'tvPrice2'");
		target.tvPrice2 = finder.castView(view, R.id.drug_comment_tv_price2, "field 'tvPrice2'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_price3, "field 'tvPrice3'");
		target.tvPrice3 = finder.castView(view, R.id.drug_comment_tv_price3, "field 'tvPrice3'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_price4, "field 'tvPrice4'");
		target.tvPrice4 = finder.castView(view, R.id.drug_comment_tv_price4, "field 'tvPrice4'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_price5, "field 'tvPrice5'");
		target.tvPrice5 = finder.castView(view, R.id.drug_comment_tv_price5, "field 'tvPrice5'");
		view = finder.findRequiredView(source, R.id.drug_comment_tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.drug_comment_tv_title, "field 'tvTitle'");
		// The comment box is bound as a TextView, matching the field's declared type, so only
		// TextView methods are available on it through the field.
		view = finder.findRequiredView(source, R.id.drug_comment_edt, "field 'edtComment'");
		target.edtComment = finder.castView(view, R.id.drug_comment_edt, "field 'edtComment'");
		// The forward checkbox id has the common_send prefix rather than drug_comment, but it is
		// still looked up in the same source as the other views.
		view = finder.findRequiredView(source, R.id.common_send_cb_forward, "field 'cbForward'");
		target.cbForward = finder.castView(view, R.id.common_send_cb_forward, "field 'cbForward'");
		// These three radio groups drive the rating levels and the label visibility through their
		// check-change listeners.
		view = finder.findRequiredView(source, R.id.drug_comment_rg_effect, "field 'rgEffect'");
		target.rgEffect = finder.castView(view, R.id.drug_comment_rg_effect, "field 'rgEffect'");
		view = finder.findRequiredView(source, R.id.drug_comment_rg_side_effect, "field 'rgSideEffect'");
		target.rgSideEffect = finder.castView(view, R.id.drug_comment_rg_side_effect, "field 'rgSideEffect'");
		view = finder.findRequiredView(source, R.id.rg_drug_comment_price, "field 'rgPrice'");
		target.rgPrice = finder.castView(view, R.id.rg_drug_comment_price, "field 'rgPrice'");
		// The submit view is never stored in a field; it is looked up only to attach a listener
		// that receives both this binder and the target.
		view = finder.findRequiredView(source, R.id.drug_comment_tv_submit, "method 'onSubmitClick'");
		view.setOnClickListener(new SubmitClickListener(this, target));
	}

	/**
	 * Clears each of the 21 fields that bind assigned, in the same effect, side-effect, price and
	 * form groups.
	 */
	@Override public void unbind(T target) {
		target.tvEffect1 = null;
		target.tvEffect2 = null;
		target.tvEffect3 = null;
		target.tvEffect4 = null;
		target.tvEffect5 = null;
		target.tvSideEffect1 = null;
		target.tvSideEffect2 = null;
		target.tvSideEffect3 = null;
		target.tvSideEffect4 = null;
		target.tvSideEffect5 = null;
		target.tvPrice1 = null;
		target.tvPrice2 = null;
		target.tvPrice3 = null;
		target.tvPrice4 = null;
		target.tvPrice5 = null;
		target.tvTitle = null;
		target.edtComment = null;
		target.cbForward = null;
		target.rgEffect = null;
		target.rgSideEffect = null;
		target.rgPrice = null;
	}
}
