/*
 * Handles the red packet list reply. Gson parses the JSON array, the result replaces the adapter's
 * contents, and the packets' money strings are summed with BigDecimal for the total line.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RedPacket;
import java.math.BigDecimal;
import java.util.List;

/**
 * The user's red packets fill the list and their money is summed; none shows the empty hint.
 */
class RedPacketsResponseListener implements Response.Listener<String> {
    private final MyRedPacketActivity activity;

    RedPacketsResponseListener(MyRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        List<RedPacket> packets;
        try {
            packets = new Gson().fromJson(response, new TypeToken<List<RedPacket>>() {
            }.getType());
        } catch (JsonParseException e) {
            // Malformed JSON is treated like no data, so the list is cleared and the total shows
            // zero.
            packets = null;
        }
        activity.adapter.clear();
        BigDecimal total = BigDecimal.ZERO;
        if (packets != null) {
            activity.adapter.addAll(packets);
            // BigDecimal keeps decimal money exact: "0.10" plus "0.20" gives 0.30, not
            // 0.30000000000000004. A money string that is not a number throws
            // NumberFormatException here.
            for (RedPacket packet : packets) total = total.add(new BigDecimal(packet.money));
        }
        // toPlainString never uses exponent notation.
        activity.tvTotal.setText(activity.getString(R.string.my_red_packet_total, total.toPlainString()));
        // The count is read after the refill, so an empty array and a parse failure both show the
        // hint.
        activity.tvEmpty.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
