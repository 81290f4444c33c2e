/*
 * Shows the chosen authentication images in a draggable grid. A trailing item with an empty path
 * is treated as the add button. Tapping an image opens the preview-and-delete screen, and tapping
 * the add item opens the multi-select picker; both results return to the hosting Activity's
 * onActivityResult. Deleting an image removes its file, posts a "delete_image" event on the
 * injected RxBus, and appends an add item again. Binding relies on the context and item size
 * captured in onCreateViewHolder.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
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

class AuthInfoAdapter extends RecyclerView.Adapter<AuthInfoAdapter.AuthInfoViewHolder> implements DraggableItemAdapter<AuthInfoAdapter.AuthInfoViewHolder> {

    /**
     * The view type is never stored. getItemViewType(position) derives it from whether the item's path is empty.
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
    /**
     * This context is taken from the parent in onCreateViewHolder. The click handlers cast it to
     * Activity, so the list must be hosted inside an Activity context.
     */
    private Context mContext;
    private ScreenUtils mScreenUtils;
    /**
     * 图片高宽
     */
    private int mItemSize;
    /**
     * Defaults to false. While it is false, image rows hide their button, and deletion is not
     * possible from this adapter.
     */
    private boolean mDeletable;
    private RxBus mRxBus;

    /**
     * Stable ids are enabled, so getItemId must return the same id for an item across moves and
     * rebinds.
     */
    AuthInfoAdapter(RxBus rxBus) {
        mRxBus = rxBus;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's addTime. A position outside the list, or a null entry, falls back
        // to 100.
        return mItems.size() > 0 && position <= mItems.size() - 1 && mItems.get(position) != null ? mItems.get(position).addTime : 100;
    }

    @Override
    public AuthInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mScreenUtils = ScreenUtils.getInstance(mContext);
        // The item size is half the screen width minus 6 dp, and it is recomputed for every new
        // holder. For example, a 1080 px wide screen at 3 px per dp gives 540 - 18 = 522 px.
        mItemSize = mScreenUtils.getScreenWidth() / 2 - mScreenUtils.dpToPx(6);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AuthInfoViewHolder(inflater.inflate(R.layout.send_auth_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AuthInfoViewHolder holder, int position) {
        // The layout params are replaced on every bind, so a recycled holder always shows a square
        // image of mItemSize.
        holder.mImageView.setLayoutParams(new ConstraintLayout.LayoutParams(mItemSize, mItemSize));
        switch (getItemViewType(position)) {
            case TYPE_IMAGE:
                String path = mItems.get(position).path;
                com.bumptech.glide.Glide.with(mContext).load(!path.contains("http") ? "file://" + path : path).asBitmap().placeholder(R.color.clr_f5).error(R.color.clr_f5).override(mItemSize, mItemSize).centerCrop().into(holder.mImageView);
                holder.mImageView.setOnClickListener(v -> {
                    // The trailing add item is dropped from mItems so the preview receives only
                    // real images. This adapter does not put it back, and it is not notified of
                    // the removal.
                    int lastIndex = mItems.size() - 1;
                    if (TextUtils.isEmpty(mItems.get(lastIndex).path)) {
                        mItems.remove(lastIndex);
                    }
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_image_items", mItems);
                    // The position is read at click time, so it reflects any moves made after the
                    // row was bound.
                    intent.putExtra("selected_image_position", holder.getAdapterPosition());
                    ((Activity) mContext).startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);
                });
                if (mDeletable) {
                    layoutDeleteButton(holder.mDeleteButton);
                    holder.mDeleteButton.setImageResource(R.mipmap.ic_delete);
                    holder.mDeleteButton.setOnClickListener(v -> {
                        // A holder that has already left the adapter reports NO_POSITION, and the
                        // click is then ignored.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        ImageItem item = mItems.get(adapterPosition);
                        if (item != null) {
                            // The file on disk is deleted before the item leaves the list. The
                            // posted event carries the deleted path.
                            BitmapUtils.deleteFiles(new String[]{item.path});
                            mItems.remove(item);
                            mRxBus.post(new RxBusEvent("delete_image", item.path));
                        }
                        // After the removal, an add item is appended whenever the last entry still
                        // has a path. This means a full list with no add item regains one once an
                        // image is deleted.
                        if (mItems.get(mItems.size() - 1).path != null) {
                            mItems.add(new ImageItem());
                        }
                        // The whole list is refreshed because every position after the removed
                        // item shifts.
                        notifyDataSetChanged();
                    });
                } else {
                    holder.mDeleteButton.setVisibility(View.GONE);
                }
                break;
            case TYPE_ADD:
                // In the add row, the same ImageButton is reused as the upload button, with a new
                // icon and new constraints.
                holder.mDeleteButton.setImageResource(R.mipmap.ic_upload);
                layoutAddButton(holder.mDeleteButton);
                holder.mDeleteButton.setOnClickListener(v -> {
                    com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);
                    imagePicker.setCrop(false);
                    // getItemCount() includes the add item. For example, 3 images plus the add
                    // item give 7 - 4 = 3 more picks.
                    imagePicker.setSelectLimit(MAX_IMAGES - getItemCount());
                    // The picker result comes back to the hosting Activity with request code 1001.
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
        // The button's constraints are cleared and rebuilt against the image using the
        // ConstraintSet sides TOP(3), END(7) and RIGHT(2), each with a 20 dp margin. This places
        // the button in the image's top-right corner.
        ConstraintLayout layout = (ConstraintLayout) ibDelete.getParent();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        int id = ibDelete.getId();
        constraintSet.clear(id);
        int margin = mScreenUtils.dpToPx(20);
        constraintSet.connect(id, 3, R.id.send_auth_info_item_iv, 3, margin);
        constraintSet.connect(id, 7, R.id.send_auth_info_item_iv, 7, margin);
        constraintSet.connect(id, 2, R.id.send_auth_info_item_iv, 2, margin);
        constraintSet.constrainWidth(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainHeight(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.applyTo(layout);
    }

    /**
     * 设置添加按钮
     */
    private void layoutAddButton(ImageButton ibAdd) {
        // The button is centred horizontally through START(6) and END(7), and pinned 15 dp above
        // the image's BOTTOM(4).
        ConstraintLayout layout = (ConstraintLayout) ibAdd.getParent();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        int id = ibAdd.getId();
        constraintSet.clear(id);
        constraintSet.connect(id, 6, R.id.send_auth_info_item_iv, 6);
        constraintSet.connect(id, 7, R.id.send_auth_info_item_iv, 7);
        constraintSet.connect(id, 4, R.id.send_auth_info_item_iv, 4, mScreenUtils.dpToPx(15));
        constraintSet.constrainWidth(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainHeight(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.applyTo(layout);
    }

    @Override
    public boolean onCheckCanStartDrag(AuthInfoViewHolder holder, int position, int x, int y) {
        // A drag may start from any point on any row, including the add row. onMoveItem is what
        // refuses moves that involve the add row.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AuthInfoViewHolder holder, int position) {
        // Returning null places no range limit on where an item may be dragged.
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        return true;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public ArrayList<ImageItem> getImages() {
        // The live list is returned, not a copy. A caller that changes it must notify the adapter
        // itself.
        return mItems;
    }

    void setDeletable(boolean deletable) {
        mDeletable = deletable;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty path marks the add item. Every other entry is an image.
        return TextUtils.isEmpty(mItems.get(position).path) ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A move is ignored when either end is the add item or the two positions are equal. For
        // example, moving from 0 to 2 removes the item at 0 and inserts it at index 2.
        if (getItemViewType(fromPosition) == TYPE_ADD)
            return;
        if (getItemViewType(toPosition) == TYPE_ADD)
            return;
        if (fromPosition == toPosition)
            return;
        ImageItem item = mItems.remove(fromPosition);
        mItems.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * The holder's ImageButton serves as the delete button in image rows and as the upload button
     * in the add row.
     */
    static class AuthInfoViewHolder extends AbstractDraggableItemViewHolder {

        ImageView mImageView;
        ImageButton mDeleteButton;

        AuthInfoViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.send_auth_info_item_iv);
            mDeleteButton = (ImageButton) itemView.findViewById(R.id.send_auth_info_ib_add);
        }
    }
}
