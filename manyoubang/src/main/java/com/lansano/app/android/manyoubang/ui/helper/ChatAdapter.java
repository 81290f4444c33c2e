package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.entity.Symptom;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The assistant's conversation: its rows on the left, the user's answers on the right (symptoms
 * by name and how bad), and a waiting row while a reply is on its way.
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
        content.setText(TextUtils.equals("loading", rows.itemtype) ? "…"
                : TextUtils.equals("symptom", rows.itemtype) ? symptoms(rows.content) : rows.content);
        ((LinearLayout) convertView).setGravity(TextUtils.equals("right", rows.side) ? Gravity.END : Gravity.START);
        return convertView;
    }

    /** A symptom answer (SelectSymptomActivity's list as JSON): each symptom's name and how bad it is, a line each. */
    private static String symptoms(String json) {
        StringBuilder text = new StringBuilder();
        for (Symptom.SymptomData symptom : new Gson().fromJson(json, Symptom.SymptomData[].class)) {
            text.append(text.length() > 0 ? "\n" : "").append(symptom.sympname).append("：").append(symptom.chengdu);
        }
        return text.toString();
    }
}
