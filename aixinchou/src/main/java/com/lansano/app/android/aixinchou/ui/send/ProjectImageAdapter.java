/*
 * Shows project images in a three-column draggable grid, with a title under each image and a
 * trailing empty-path item that acts as the add button. Each view type inflates its own layout,
 * and each bind branch uses only the views of that layout. Taps open the preview-and-delete screen
 * or the picker, and results return to the hosting Activity. Deletions and drag moves are
 * announced through the RxBus singleton as "rx_bus_pic_delete" and "rx_bus_pic_drag" events.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.Locale;

/**
 * 项目图片适配器
 */

class ProjectImageAdapter extends RecyclerView.Adapter<ProjectImageAdapter.ItemViewHolder> implements DraggableItemAdapter<ProjectImageAdapter.ItemViewHolder> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADD = 1;
    private ArrayList<ImageItem> mItems = new ArrayList<>();
    private Context mContext;
    private int mItemSize;

    ProjectImageAdapter() {
        // Stable ids are on, so the ids from getItemId must stay fixed for each item.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is addTime. An index outside the list, or a null entry, yields 100.
        return mItems.size() > 0 && position <= mItems.size() - 1 && mItems.get(position) != null ? mItems.get(position).addTime : 100;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        ScreenUtils screenUtils = ScreenUtils.getInstance(mContext);
        // The cell size is one third of the screen width after 10 dp is removed. For example, 1080
        // px at 3 px per dp gives (1080 - 30) / 3 = 350 px.
        mItemSize = (screenUtils.getScreenWidth() - screenUtils.dpToPx(10)) / 3;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = TYPE_ADD == viewType ? R.layout.send_item_add : R.layout.send_item_normal;
        return new ItemViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                // The existing layout params are resized in place, making the image a square cell.
                ViewGroup.LayoutParams params = holder.mImageView.getLayoutParams();
                params.width = mItemSize;
                params.height = mItemSize;
                // Position 0 is labelled as the cover image, and later images are numbered from 1.
                // For example, position 2 becomes "第3张".
                String title = position == 0 ? "分享封面图" : String.format(Locale.CHINA, "第%d张", (position + 1));
                holder.mTitleView.setVisibility(View.VISIBLE);
                holder.mTitleView.setText(title);
                String path = mItems.get(position).path;
                com.bumptech.glide.Glide.with(mContext).load(!path.contains("http") ? "file://" + path : path).placeholder(R.color.clr_f5).error(R.color.clr_f5).override(mItemSize, mItemSize).centerCrop().into(holder.mImageView);
                holder.mImageView.setOnClickListener(v -> {
                    // The trailing add item is removed before the list is sent to the preview, so
                    // the preview indexes only real images.
                    int lastIndex = mItems.size() - 1;
                    if (TextUtils.isEmpty(mItems.get(lastIndex).path)) {
                        mItems.remove(lastIndex);
                    }
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_image_items", mItems);
                    intent.putExtra("selected_image_position", holder.getAdapterPosition());
                    ((Activity) mContext).startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);
                });
                holder.mDeleteView.setOnClickListener(view -> {
                    // A holder that has left the adapter reports NO_POSITION, and the tap is
                    // dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ImageItem item = mItems.get(pos);
                    if (item != null) {
                        BitmapUtils.deleteFiles(new String[]{item.path});
                        mItems.remove(item);
                        // The event carries the removed position as a string, not the path.
                        RxBus.getInstance().post(new RxBusEvent("rx_bus_pic_delete", String.valueOf(pos)));
                    }
                    ImageItem lastItem = mItems.get(mItems.size() - 1);
                    // An add item is appended when the new last entry is non-null and has a path.
                    if (lastItem != null && lastItem.path != null) {
                        mItems.add(new ImageItem());
                    }
                    // A full refresh is used because both the titles and the positions change
                    // after a removal.
                    notifyDataSetChanged();
                });
                break;
            case TYPE_ADD:
                // The add row is resized to the same square as the image cells.
                ViewGroup.LayoutParams layoutParams = holder.mAddTextView.getLayoutParams();
                layoutParams.width = mItemSize;
                layoutParams.height = mItemSize;
                holder.mAddTextView.setOnClickListener(v -> {
                    com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);
                    imagePicker.setCrop(false);
                    // The count getItemCount() includes the add slot, so the picker may add up to 8 images in
                    // total. For example, 3 images plus the slot gives 8 - 4 + 1 = 5.
                    imagePicker.setSelectLimit(8 - getItemCount() + 1);
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 1001);
                });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCheckCanStartDrag(ItemViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ItemViewHolder holder, int position) {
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

    public ArrayList<ImageItem> getItems() {
        // The live backing list is returned, and callers change it directly.
        return mItems;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty path selects the add layout.
        return TextUtils.isEmpty(mItems.get(position).path) ? TYPE_ADD : TYPE_NORMAL;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Moves involving the add item, or moves that go nowhere, are ignored. This keeps the add
        // item at the end.
        if (getItemViewType(fromPosition) == TYPE_ADD)
            return;
        if (getItemViewType(toPosition) == TYPE_ADD)
            return;
        if (fromPosition == toPosition)
            return;
        ImageItem item = mItems.remove(fromPosition);
        mItems.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
        // The event is posted after the list and the view are updated. It reports both positions,
        // for example "0,2".
        RxBus.getInstance().post(new RxBusEvent("rx_bus_pic_drag", fromPosition + "," + toPosition));
    }

    /**
     * The holder is built for either layout, and each bind branch uses only the fields that belong
     * to its own layout.
     */
    static class ItemViewHolder extends AbstractDraggableItemViewHolder {

        private ImageView mImageView;
        private ImageView mDeleteView;
        private TextView mTitleView, mAddTextView;

        ItemViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.send_item_iv);
            mDeleteView = (ImageView) itemView.findViewById(R.id.send_item_iv_delete);
            mTitleView = (TextView) itemView.findViewById(R.id.send_item_tv);
            mAddTextView = (TextView) itemView.findViewById(R.id.send_item_add_tv);
        }
    }
}
