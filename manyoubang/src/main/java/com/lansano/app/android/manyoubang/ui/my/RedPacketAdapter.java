/*
 * Binds red packet entities to list rows. The base adapter gets the row layout id from
 * getItemLayoutId, and getView fills the title, time and money text views of the holder for the
 * item at that position.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RedPacket;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * Rows of red packets: what it is for, when it came and its money.
 */
public class RedPacketAdapter extends ItemListAdapter<RedPacket> {

    public RedPacketAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        // Layout inflated for each row; it must contain the three text view ids used in getView.
        return R.layout.my_red_packet_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        RedPacket packet = (RedPacket) getItem(position);
        ((TextView) holder.findView(R.id.my_red_packet_item_tv_title)).setText(packet.title);
        ((TextView) holder.findView(R.id.my_red_packet_item_tv_time)).setText(packet.addtime);
        ((TextView) holder.findView(R.id.my_red_packet_item_tv_money)).setText(
                context.getString(R.string.my_red_packet_money, packet.money));
        return convertView;
    }
}
