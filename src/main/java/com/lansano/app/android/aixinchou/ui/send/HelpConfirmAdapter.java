package com.lansano.app.android.aixinchou.ui.send;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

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

    HelpConfirmAdapter() {
        super(R.layout.send_help_confirm_item, null);
    }

    @Override
    protected void a(BaseViewHolder helper, HelpConfirm.DataBean.ListBean item) {
        AppUtils.loadImage(p, item.face, (ImageView) helper.g
                (R.id.send_help_confirm_item_iv));
        helper.a(R.id.send_help_confirm_item_tv_name, item.username)
                .a(R.id.send_help_confirm_item_tv_relation, item.relation)
                .a(R.id.send_help_confirm_item_tv_content, item.content)
                .a(R.id.send_help_confirm_item_tv_date, item.addtime)
                .b(R.id.send_help_confirm_item_divider, helper.e() !=
                        getItemCount() - n() - 1)
                .d(R.id.send_help_confirm_item_iv);
        // The relation colour and the tv_del view are touched only when zs_name has text; a null
        // or empty zs_name leaves both as they were.
        if (!TextUtils.isEmpty(item.zs_name)) {
            helper.f(R.id.send_help_confirm_item_tv_relation, ContextCompat.getColor
                    (p, R.color.clr_text8))
                    .b(R.id.send_help_confirm_item_tv_del, true)
                    .d(R.id.send_help_confirm_item_tv_del);
        }
    }
}
