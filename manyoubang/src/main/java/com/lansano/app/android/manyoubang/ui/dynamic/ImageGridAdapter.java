/*
 * Position 0 is always the camera tile and position n shows imagePaths[n-1], so each lookup into
 * the paths subtracts one. Selection lives in selectedImages, which may be the caller's own list.
 * A toggle changes that list in place and passes the same list to the listener.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lansano.app.android.manyoubang.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid: a camera tile first, then the album's images, three to a row. Each image has a
 * check box; at most nine images can be checked, and every change is reported to the listener.
 */
public class ImageGridAdapter extends BaseAdapter {
    private static final int MAX_SELECTED = 9;
    private final SelectPhotoActivity activity;
    private final int cellSize;
    private List<String> imagePaths = new ArrayList<>();
    private ArrayList<String> selectedImages = new ArrayList<>();
    private OnImageSelectListener listener;

    public ImageGridAdapter(SelectPhotoActivity activity, int screenWidth) {
        this.activity = activity;
        // Integer division, so a 1080-pixel screen gives 360-pixel cells, and a width of 1081 also
        // gives 360.
        this.cellSize = screenWidth / 3;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        // Copies the list, so later changes by the caller do not reach the grid.
        this.imagePaths = new ArrayList<>(imagePaths);
        notifyDataSetChanged();
    }

    public void setSelectedImages(ArrayList<String> selectedImages) {
        // Keeps the caller's list itself, so toggles here change it too; null becomes a new empty
        // list. Does not refresh the grid.
        this.selectedImages = selectedImages == null ? new ArrayList<String>() : selectedImages;
    }

    public int getSelectedCount() {
        return selectedImages.size();
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One more than the path count for the camera tile, so an empty album still shows the
        // tile.
        return imagePaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : imagePaths.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.dynamic_select_photo_item, parent, false);
            // The size is set only when a cell is first inflated; recycled cells keep theirs.
            convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.dynamic_select_photo_item_iv);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.dynamic_select_photo_item_cb);
        if (position == 0) {
            iv.setImageResource(R.drawable.dynamic_select_photo_camera);
            cb.setVisibility(View.GONE);
            // Clearing the listener matters when a recycled image cell becomes the camera tile.
            cb.setOnClickListener(null);
            return convertView;
        }
        final String path = imagePaths.get(position - 1);
        Picasso.with(activity).load("file://" + path).placeholder(R.drawable.dl_img_loading)
                .error(R.drawable.dl_img_error).resize(cellSize, cellSize).centerCrop().into(iv);
        cb.setVisibility(View.VISIBLE);
        // Taken from the selection on each bind because cells are recycled.
        cb.setChecked(selectedImages.contains(path));
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(path, (CheckBox) v);
            }
        });
        return convertView;
    }

    private void toggle(String path, CheckBox cb) {
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
        } else if (selectedImages.size() >= MAX_SELECTED) {
            cb.setChecked(false);
            activity.showShortToast("最多选择九张图片");
            return;
        } else {
            selectedImages.add(path);
        }
        // Set again from the list so the box shows the real state after an add or a remove.
        cb.setChecked(selectedImages.contains(path));
        if (listener != null) listener.onImageSelected(selectedImages);
    }
}
