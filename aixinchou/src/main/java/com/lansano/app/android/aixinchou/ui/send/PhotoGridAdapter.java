/*
 * Drives a draggable three-column photo grid. An ImageItem with an empty path is the "add" tile,
 * and every other item is a photo. onCreateViewHolder derives a square tile size from the screen
 * width. onBindViewHolder loads photos with Glide and, unless readOnly is set, wires the preview,
 * delete and add clicks. The drag callbacks reorder the images list in place. getImages returns
 * that same list, so anything a caller adds to it or removes from it shows in the grid once the
 * adapter is notified.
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

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ScreenUtils;

import java.util.ArrayList;

class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter
        .ImageViewHolder> implements DraggableItemAdapter<PhotoGridAdapter.ImageViewHolder> {

    /**
     * The view type is chosen per position by getItemViewType from whether that item's path is
     * empty.
     */
    private static final int TYPE_ITEM = 0;//普通Item

    private static final int TYPE_ADD = 1;
    private Context context;
    private int itemSize;

    /**
     * The add tile counts as one slot. With 10, the add text reads 9. After limitMaxCount it reads
     * 3.
     */
    private int maxCount = 10;

    private ArrayList<ImageItem> images = new ArrayList<>();


    private boolean readOnly;

    PhotoGridAdapter() {
        // Stable ids let the RecyclerView match rows across drag moves instead of rebinding them
        // by position.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's addTime. An index past the end, or a null item, gets the fixed id
        // 100.
        return (images.size() > 0 && i <= images.size() - 1) && images.get
                (i) != null ? images.get(i).addTime : 100;
    }


    @Override
    public PhotoGridAdapter.ImageViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        // The context is kept for binding and click handlers. Those handlers cast it to Activity
        // to start pickers and previews.
        context = parent.getContext();
        ScreenUtils utils = ScreenUtils.getInstance(context);
        // For example, a 1080px-wide screen at density 3 makes 10dp equal 30px, so each tile is
        // (1080 - 30) / 3 = 350px square.
        itemSize = (utils.getScreenWidth() - utils.dpToPx(10)) / 3;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.send_item_add, parent, false);
                break;
            case TYPE_ITEM:
            default:
                view = inflater.inflate(R.layout.send_item_normal, parent,
                        false);
                break;
        }
        return new ImageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final
                                 ImageViewHolder holder, int position) {
        final ImageItem item;
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ViewGroup.LayoutParams params = holder.imageView
                        .getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                item = images.get(position);
                String path = item.path;

                Glide.with(context)
                        .load(path.contains("http") ? path : "file://" + path)
                        .placeholder(R.color.clr_f5)
                        .error(R.color.clr_f5)
                        .override(itemSize, itemSize)
                        .centerCrop()
                        .into(holder.imageView);
                if (!readOnly) {
                    holder.imageView.setOnClickListener(view -> {
                        // The trailing empty add item is dropped from the shared list, so the
                        // preview receives only photos and the clicked position lines up with
                        // them.
                        if (TextUtils.isEmpty(images.get(images
                                .size() - 1).path)) {
                            images.remove(images.size() - 1);
                        }

                        Intent intentPreview = new Intent(context,
                                ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_from_items", true);
                        intentPreview.putExtra("extra_image_items", images);
                        // getAdapterPosition() is read when clicked, not at bind, so it reflects moves made since
                        // the bind.
                        intentPreview.putExtra("selected_image_position", holder.getAdapterPosition());
                        ((Activity) context).startActivityForResult
                                (intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                    });

                    holder.deleteView.setOnClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        // NO_POSITION means the row is no longer bound to a data position.
                        // Returning early avoids indexing the list with -1.
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        ImageItem imageItem = images.get(adapterPosition);
                        if (imageItem != null) {
                            // The file on disk is deleted as well as the list entry.
                            BitmapUtils.deleteFiles(new String[]{imageItem.path});
                            images.remove(imageItem);
                        }
                        // If the last entry has a path, no add item follows the photos. A new
                        // ImageItem is then appended so the add tile returns. For example, a full
                        // grid of photos becomes one photo fewer plus the add tile.
                        if (images.get(images.size() - 1).path != null) {
                            images.add(new ImageItem());
                        }

                        // A full refresh is used because every later position shifts and the add
                        // tile may have just appeared.
                        notifyDataSetChanged();
                    });
                }
                break;
            case TYPE_ADD:
                params = holder.addText.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                holder.addText.setText(context.getString(R.string
                        .upload_image_count, maxCount - 1));
                if (!readOnly) {
                    holder.addText.setOnClickListener(v -> {
                        ImagePicker imagePicker = ImagePicker
                                .getInstance();
                        imagePicker.setMultiMode(true);
                        imagePicker.setCrop(false);
                        // The limit is the remaining room, counting the add tile as one item. With
                        // 3 photos plus the add tile, 10 - 4 = 6 more may be picked.
                        imagePicker.setSelectLimit(maxCount - getItemCount());

                        Intent intent = new Intent(context,
                                ImageGridActivity.class);
                        ((Activity) context).startActivityForResult
                                (intent, 1001);
                    });
                }
                break;
        }
    }

    void limitMaxCount() {
        maxCount = 4;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public ArrayList<ImageItem> getImages() {
        return images;
    }


    void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }


    @Override
    public int getItemViewType(int position) {
        // Any item whose path is null or empty renders as the add tile, wherever it sits in the
        // list.
        return TextUtils.isEmpty(images.get(position).path) ? TYPE_ADD : TYPE_ITEM;
    }


    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        return true;
    }


    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Neither the add tile nor its slot can take part in a move, so dragging never displaces
        // it.
        if (getItemViewType(fromPosition) == TYPE_ADD || getItemViewType
                (toPosition) == TYPE_ADD || fromPosition == toPosition) {
            return;
        }

        // Remove-then-insert shifts the items in between. For example, [A, B, C, add] moved from 0
        // to 2 becomes [B, C, A, add].
        ImageItem item = images.remove(fromPosition);
        images.add(toPosition, item);

        notifyItemMoved(fromPosition, toPosition);
    }
    
    @Override
    public boolean onCheckCanStartDrag(ImageViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ImageViewHolder holder, int position) {
        // Returning null places no range limit, so any photo position is a drop target.
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }


    /**
     * 图片ViewHolder
     */
    static class ImageViewHolder extends AbstractDraggableItemViewHolder {
        /**
         * onBindViewHolder touches imageView and deleteView only for photo rows, and addText only
         * for the add row.
         */
        private ImageView imageView;
        private ImageView deleteView;
        private TextView addText;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.send_item_iv);
            deleteView = (ImageView) itemView.findViewById(R.id
                    .send_item_iv_delete);
            addText = (TextView) itemView.findViewById(R.id
                    .send_item_add_tv);
        }
    }
}
