package com.lansano.app.android.aixinchou.ui.my;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansano.app.android.aixinchou.R;

import java.util.List;

/**
 * 送花 adapter
 */
class LoveFlowerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	LoveFlowerAdapter(List<String> data) {
		super(R.layout.my_love_flower_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		// The second value is helper.getAdapterPosition() plus one as a float, e.g. 0 gives 1.0 and 2 gives 3.0.
		helper
				.setText(R.id.my_love_flower_item_tv, item)
				.setRating(R.id.my_love_flower_item_rb, (float) (helper.getAdapterPosition() +
						1));
	}
}
