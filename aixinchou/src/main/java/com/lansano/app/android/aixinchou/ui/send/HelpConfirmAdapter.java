/*
 * Binds help-confirmation rows in a RecyclerView. Each bind loads the face image, fills the text
 * fields, shows or hides the divider and the delete view, and registers child clicks for the
 * hosting screen to handle. Rows stay empty until data is supplied, and every row bind shares one
 * cached colour list.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.HelpConfirm;

/**
 * Row adapter for help confirmations: face, name, relation, content and date, with a divider under
 * each row.
 */
class HelpConfirmAdapter extends BaseQuickAdapter<HelpConfirm.DataBean.ListBean,
        BaseViewHolder> {

    /**
     * Holds the relation text colours as first read from the layout, so a recycled row that was
     * recoloured for zs_name can get them back.
     */
    private ColorStateList mRelationColors;

    HelpConfirmAdapter() {
        // Passing null data leaves the list empty until rows are supplied later.
        super(R.layout.send_help_confirm_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpConfirm.DataBean.ListBean item) {
        AppUtils.loadImage(mContext, item.face, (ImageView) helper.getView
                (R.id.send_help_confirm_item_iv));
        // setGone shows the divider when true, so it is hidden only on the last data row, and the
        // load-more footer is left out of the count: 5 rows plus a footer give 6 - 1 - 1 = 4.
        helper.setText(R.id.send_help_confirm_item_tv_name, item.username)
                .setText(R.id.send_help_confirm_item_tv_relation, item.relation)
                .setText(R.id.send_help_confirm_item_tv_content, item.content)
                .setText(R.id.send_help_confirm_item_tv_date, item.addtime)
                .setGone(R.id.send_help_confirm_item_divider, helper.getLayoutPosition() !=
                        getItemCount() - getLoadMoreViewCount() - 1)
                .addOnClickListener(R.id.send_help_confirm_item_iv);
        // The relation colour and the tv_del view are set when zs_name has text; a null
        // or empty zs_name restores the layout colour and hides tv_del.
        TextView relation = helper.getView(R.id.send_help_confirm_item_tv_relation);
        // The colours are captured on the first bind, before any row can have been recoloured.
        if (mRelationColors == null) {
            mRelationColors = relation.getTextColors();
        }
        if (!TextUtils.isEmpty(item.zs_name)) {
            helper.setTextColor(R.id.send_help_confirm_item_tv_relation, ContextCompat.getColor
                    (mContext, R.color.clr_text8))
                    .setGone(R.id.send_help_confirm_item_tv_del, true)
                    .addOnClickListener(R.id.send_help_confirm_item_tv_del);
        } else {
            // Holders are recycled, so a row that lost zs_name must be reset here or it would keep
            // the clr_text8 colour.
            relation.setTextColor(mRelationColors);
            helper.setGone(R.id.send_help_confirm_item_tv_del, false);
        }
    }
}
