/*
 * Binds topic comments to rows that show the sender's name, send time, message and face, with the
 * face loaded by Picasso. The topic, group and type ids are fixed at construction, and setData
 * swaps the whole list.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.TopicComment;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The messages of one comment conversation: face, name, time and text of each.
 */
public class DialogueAdapter extends ItemListAdapter<TopicComment> {
    /** The topic the conversation belongs to. */
    final String topicId, groupId, typeId;

    public DialogueAdapter(Context context, String topicId, String groupId, String typeId) {
        super(context);
        this.topicId = topicId;
        this.groupId = groupId;
        this.typeId = typeId;
    }

    /**
     * Replaces the list rather than appending to it, and does not call notifyDataSetChanged, so
     * the caller must refresh the list afterwards.
     */
    public void setData(List<TopicComment> comments) {
        getList().clear();
        getList().addAll(comments);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dynamic_dialogue_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        TopicComment comment = (TopicComment) getItem(position);
        ((TextView) holder.findView(R.id.dynamic_dialogue_item_tv_name)).setText(comment.sendusname);
        ((TextView) holder.findView(R.id.dynamic_dialogue_item_tv_time)).setText(comment.sendtime);
        ((TextView) holder.findView(R.id.dynamic_dialogue_item_tv_content)).setText(comment.sendmsg);
        if (!TextUtils.isEmpty(comment.sendusface)) {
            // The path is appended with no separator added, so a face of "a.jpg" loads
            // imageBaseUrl followed directly by "a.jpg".
            Picasso.with(context).load(ApiConfig.imageBaseUrl + comment.sendusface)
                    .placeholder(R.drawable.dl_img_loading)
                    .into((ImageView) holder.findView(R.id.dynamic_dialogue_item_iv_face));
        } else {
            // An empty or null face skips loading. Cancelling first stops a pending load from a
            // recycled row from showing another sender's face later, and then the old image is
            // cleared.
            ImageView face = (ImageView) holder.findView(R.id.dynamic_dialogue_item_iv_face);
            Picasso.with(context).cancelRequest(face);
            face.setImageDrawable(null);
        }
        return convertView;
    }
}
