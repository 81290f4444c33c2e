/*
 * List adapter for topic rows built on ItemListAdapter. getItemLayoutId names the row layout, and
 * getView fills each row's views through the ViewHolder's findView. The hot flag switches the time
 * column between the formatted refer and comment counts and addtime. setHot redraws the list,
 * while removeItem changes the data without redrawing it.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

/**
 * Rows of posts: the author's face and name, the group, the title or text, and the time; a list
 * ordered by heat shows the forward and comment counts in place of the time.
 */
public class TopicAdapter2 extends ItemListAdapter<Topic> {
    /**
     * Picasso tag on every avatar request from this adapter, so its owner can pause, resume or
     * cancel them together.
     */
    private final String tag;
    /**
     * False by default, so a new adapter shows addtime until setHot(true) is called.
     */
    private boolean hot;

    public TopicAdapter2(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dynamic_topic_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Topic topic = (Topic) getItem(position);
        ((TextView) holder.findView(R.id.topic_item_tv_name)).setText(topic.username);
        ((TextView) holder.findView(R.id.topic_item_tv_group_name)).setText(topic.groupname);
        ((TextView) holder.findView(R.id.topic_item_tv_content))
                .setText(TextUtils.isEmpty(topic.title) ? topic.content : topic.title);
        ((TextView) holder.findView(R.id.topic_item_tv_time)).setText(hot
                ? context.getString(R.string.ISTR43, topic.count_refer, topic.count_comment) : topic.addtime);
        // With a face path, the avatar loads from imageBaseUrl plus that path, and the loading
        // placeholder shows until it arrives.
        if (!TextUtils.isEmpty(topic.face)) {
            Picasso.with(context).load(ApiConfig.imageBaseUrl + topic.face).tag(tag)
                    .placeholder(R.drawable.dl_img_loading).into((ImageView) holder.findView(R.id.topic_item_iv_icon));
        } else {
            // A recycled row may still have an earlier row's load pending. Cancelling it and
            // clearing the image stops another topic's avatar from landing here.
            ImageView icon = (ImageView) holder.findView(R.id.topic_item_iv_icon);
            Picasso.with(context).cancelRequest(icon);
            icon.setImageDrawable(null);
        }
        return convertView;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // An out-of-range position is ignored. Nothing is redrawn here, so the caller must call
        // notifyDataSetChanged.
        if (position >= 0 && position < getCount()) getList().remove(position);
    }

    /**
     * position is not used; the whole list is redrawn.
     */
    public void updateItem(int position) {
        notifyDataSetChanged();
    }
}
