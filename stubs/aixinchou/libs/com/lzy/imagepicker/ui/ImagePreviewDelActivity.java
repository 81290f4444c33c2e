// Stand-in for lzy ImagePicker ImagePreviewDelActivity: shows the selected image with a delete button; back returns the remaining items.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> images;
    private int current;
    private ImageView imageView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (images == null) {
            images = new ArrayList<>();
        }
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button delete = new Button(this);
        delete.setText("删除");
        // Deletes at once; the library first asks in a dialog whether to delete the photo.
        delete.setOnClickListener(v -> deleteCurrent());
        // One ImageView shows only the current image, so there is no swiping between images as in
        // the library's pager.
        imageView = new ImageView(this);
        root.addView(delete, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCurrent();
    }

    private void showCurrent() {
        if (current < 0 || current >= images.size()) {
            imageView.setImageDrawable(null);
            return;
        }
        String path = images.get(current).path;
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(this, path, imageView, 0, 0);
        } else if (path != null && !path.startsWith("http")) {
            imageView.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    private void deleteCurrent() {
        if (current < 0 || current >= images.size()) {
            return;
        }
        images.remove(current);
        if (images.isEmpty()) {
            onBackPressed();
            return;
        }
        if (current >= images.size()) {
            current = images.size() - 1;
        }
        showCurrent();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }
}
