package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The assistant's conversation: its rows on the left, the user's answers on the right, and a
 * waiting row while a reply is on its way.
 */
class ChatAdapter extends ItemListAdapter<Helper.Item.Rows> {

    ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.helper_chat_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Helper.Item.Rows rows = (Helper.Item.Rows) getItem(position);
        TextView content = (TextView) holder.findView(R.id.helper_chat_item_tv);
        content.setText(TextUtils.equals("loading", rows.itemtype) ? "…" : rows.content);
        ((LinearLayout) convertView).setGravity(TextUtils.equals("right", rows.side) ? Gravity.END : Gravity.START);
        return convertView;
    }
}
