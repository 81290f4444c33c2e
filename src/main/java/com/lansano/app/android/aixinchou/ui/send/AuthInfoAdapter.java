package com.lansano.app.android.aixinchou.ui.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.b_2;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.h6ah4i.android.widget.advrecyclerview.e.d;
import com.h6ah4i.android.widget.advrecyclerview.e.k;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.model.RxBusEvent;

import java.util.ArrayList;

/**
 * 认证信息适配器
 */

class AuthInfoAdapter extends RecyclerView.a_2<AuthInfoAdapter.AuthInfoViewHolder> implements d<AuthInfoAdapter.AuthInfoViewHolder> {

    /**
     * The view type is never stored. b(position) derives it from whether the item's path is empty.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;
    /**
     * 最大图片数量
     */
    static final int MAX_IMAGES = 7;
    /**
     * 图片列表
     */
    private ArrayList<ImageItem> mItems = new ArrayList<>();
    private Context mContext;
    private ScreenUtils mScreenUtils;
    /**
     * 图片高宽
     */
    private int mItemSize;
    private boolean mDeletable;
    private RxBus mRxBus;

    AuthInfoAdapter(RxBus rxBus) {
        mRxBus = rxBus;
        b(true);
    }

    /**
     * Item ids come from each item's addTime. A position past the end, or a null item, yields 100.
     */
    @Override
    public long a(int position) {
        return mItems.size() > 0 && position <= mItems.size() - 1 && mItems.get(position) != null ? mItems.get(position).addTime : 100;
    }

    @Override
    public AuthInfoViewHolder b(ViewGroup parent, int viewType) {
        // Context, screen helper and item size are captured at view creation. Binding relies on
        // them.
        mContext = parent.getContext();
        mScreenUtils = ScreenUtils.getInstance(mContext);
        // Half the screen width minus 6 dp per square. For example, 1080 px wide with dpToPx(6) =
        // 18 gives 522 px.
        mItemSize = mScreenUtils.getScreenWidth() / 2 - mScreenUtils.dpToPx(6);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AuthInfoViewHolder(inflater.inflate(R.layout.send_auth_info_item, parent, false));
    }

    @Override
    public void a(AuthInfoViewHolder holder, int position) {
        holder.mImageView.setLayoutParams(new ConstraintLayout.LayoutParams(mItemSize, mItemSize));
        switch (b(position)) {
            case TYPE_IMAGE:
                String path = mItems.get(position).path;
                com.bumptech.glide.l.c(mContext).a(!path.contains("http") ? "file://" + path : path).j().b(R.color.clr_f5).d(R.color.clr_f5).a(mItemSize, mItemSize).f().a(holder.mImageView);
                holder.mImageView.setOnClickListener(v -> {
                    // The trailing add slot is removed before the list goes to the preview, so the
                    // preview only sees real images. The activity re-adds the slot when the result
                    // comes back.
                    int lastIndex = mItems.size() - 1;
                    if (TextUtils.isEmpty(mItems.get(lastIndex).path)) {
                        mItems.remove(lastIndex);
                    }
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_image_items", mItems);
                    intent.putExtra("selected_image_position", holder.f());
                    ((Activity) mContext).startActivityForResult(intent, 1003);
                });
                // The same ImageButton is used for both delete and add. Its constraints are
                // therefore reset on every bind, since a recycled holder may carry the other
                // layout.
                if (mDeletable) {
                    layoutDeleteButton(holder.mDeleteButton);
                    holder.mDeleteButton.setImageResource(R.mipmap.ic_delete);
                    holder.mDeleteButton.setOnClickListener(v -> {
                        // The file is deleted from disk, the item is removed, and "delete_image"
                        // is posted with the removed path.
                        ImageItem item = mItems.get(holder.f());
                        if (item != null) {
                            BitmapUtils.deleteFiles(new String[]{item.path});
                            mItems.remove(item);
                            mRxBus.post(new RxBusEvent("delete_image", item.path));
                        }
                        // An add slot is appended only if the new last item has a non-null path,
                        // which keeps a single trailing slot.
                        if (mItems.get(mItems.size() - 1).path != null) {
                            mItems.add(new ImageItem());
                        }
                        f();
                    });
                } else {
                    holder.mDeleteButton.setVisibility(View.GONE);
                }
                break;
            case TYPE_ADD:
                holder.mDeleteButton.setImageResource(R.mipmap.ic_upload);
                layoutAddButton(holder.mDeleteButton);
                holder.mDeleteButton.setOnClickListener(v -> {
                    com.lzy.imagepicker.d imagePicker = com.lzy.imagepicker.d.a();
                    imagePicker.a(true);
                    imagePicker.b(false);
                    // The picker limit is MAX_IMAGES minus the current count, and that count
                    // includes the add slot. For example, 3 images plus the slot gives 7 - 4 = 3.
                    imagePicker.a(MAX_IMAGES - a());
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 1001);
                });
                break;
            default:
                break;
        }
    }

    /**
     * 布局按钮
     */
    private void layoutDeleteButton(ImageButton ibDelete) {
        ConstraintLayout layout = (ConstraintLayout) ibDelete.getParent();
        b_2 constraintSet = new b_2();
        constraintSet.a(layout);
        int id = ibDelete.getId();
        constraintSet.a(id);
        int margin = mScreenUtils.dpToPx(20);
        constraintSet.a(id, 3, R.id.send_auth_info_item_iv, 3, margin);
        constraintSet.a(id, 7, R.id.send_auth_info_item_iv, 7, margin);
        constraintSet.a(id, 2, R.id.send_auth_info_item_iv, 2, margin);
        constraintSet.g(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.f(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.b(layout);
    }

    /**
     * 设置添加按钮
     */
    private void layoutAddButton(ImageButton ibAdd) {
        ConstraintLayout layout = (ConstraintLayout) ibAdd.getParent();
        b_2 constraintSet = new b_2();
        constraintSet.a(layout);
        int id = ibAdd.getId();
        constraintSet.a(id);
        constraintSet.a(id, 6, R.id.send_auth_info_item_iv, 6);
        constraintSet.a(id, 7, R.id.send_auth_info_item_iv, 7);
        constraintSet.a(id, 4, R.id.send_auth_info_item_iv, 4, mScreenUtils.dpToPx(15));
        constraintSet.g(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.f(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.b(layout);
    }

    @Override
    public boolean a(AuthInfoViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public k a_(AuthInfoViewHolder holder, int position) {
        return null;
    }

    @Override
    public boolean a_(int fromPosition, int toPosition) {
        return true;
    }

    @Override
    public int a() {
        return mItems.size();
    }

    public ArrayList<ImageItem> getItems() {
        return mItems;
    }

    void setDeletable(boolean deletable) {
        mDeletable = deletable;
    }

    @Override
    public int b(int position) {
        // A null or empty path marks the add slot. Every other item is an image.
        return TextUtils.isEmpty(mItems.get(position).path) ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public void b_(int fromPosition, int toPosition) {
        // Moves from or onto the add slot, and moves to the same position, are ignored. This keeps
        // the add slot last.
        if (b(fromPosition) == TYPE_ADD)
            return;
        if (b(toPosition) == TYPE_ADD)
            return;
        if (fromPosition == toPosition)
            return;
        // Removing and then inserting shifts every item between the two positions by one.
        ImageItem item = mItems.remove(fromPosition);
        mItems.add(toPosition, item);
        d_(fromPosition, toPosition);
    }

    static class AuthInfoViewHolder extends com.h6ah4i.android.widget.advrecyclerview.j.a_2 {

        ImageView mImageView;
        ImageButton mDeleteButton;

        AuthInfoViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.send_auth_info_item_iv);
            // The send_auth_info_ib_add button is shared: image rows use it for delete, and the
            // add row uses it for upload.
            mDeleteButton = (ImageButton) itemView.findViewById(R.id.send_auth_info_ib_add);
        }
    }
}
