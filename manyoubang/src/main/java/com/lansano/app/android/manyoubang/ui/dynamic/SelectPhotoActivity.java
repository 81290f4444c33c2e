/*
 * Lets the user pick up to nine gallery images, or take a new photo, and returns the choice to the
 * caller as an activity result. Start-up asks for storage permission; initData fills the grid
 * adapter from a MediaStore query, builds the folder list with a combined entry first and prepares
 * the folder popup. Picking a folder swaps the adapter's path list. Tapping grid position 0
 * requests camera permission, and openCamera launches the camera into a pre-created media row.
 * Done returns code 25 with the selected paths, and a taken photo returns code 31 with its path.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gun0912.tedpermission.TedPermission;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.ImageBucket;
import com.lansano.app.android.manyoubang.entity.ImageItem;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.ImageDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 选择照片
 *
 */
public class SelectPhotoActivity extends GestureActivity implements PhotoDirPopupWindow.OnDirSelectedListener {

    /**
     * 拍照保存路径
     */
    private Uri photoUri;

    /**
     * 图片文件夹列表
     */
    private List<ImageBucket> imageBuckets;

    /**
     * 网格视图
     */
    @Bind(R.id.dynamic_select_photo_gv)
    GridView mGridView;

    /**
     * 适配器
     */
    private ImageGridAdapter adapter;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 底部栏预览
     */
    @Bind(R.id.dynamic_select_photo_tv_preview)
    TextView tvPreview;

    /**
     * 底部栏完成
     */
    @Bind(R.id.dynamic_select_photo_tv_done)
    TextView tvDone;

    /**
     * 底部栏图片文件夹
     */
    @Bind(R.id.dynamic_select_photo_tv_dir)
    TextView tvDir;

    /**
     * 已经选择的图片列表
     */
    ArrayList<String> selectedImages;

    /**
     * 所有图片路径
     */
    private ArrayList<String> allImagePaths;

    /**
     * 弹出窗口
     */
    private PhotoDirPopupWindow dirPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_select_photo);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        requestPhotoPermission();
    }

    /**
     * 申请Storage（相册）权限，低版本直接加载数据
     */
    public void requestPhotoPermission() {
        // On API 16 and above the storage permission goes through TedPermission with a listener
        // that is given this activity; below API 16, initData runs directly with no permission
        // request.
        StoragePermissionListener permissionListener = new StoragePermissionListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            new TedPermission(this)
                    .setPermissionListener(permissionListener)
                    .setRationaleMessage(getString(R.string.ISTR633))
                    .setDeniedMessage(getString(R.string.ISTR642))
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        } else {
            initData();
        }
    }

    @OnClick(R.id.dynamic_select_photo_tv_done)
    public void onDoneClick(View v) {
        // Does nothing when the list is null or empty; otherwise it hands the selected paths back
        // under select_img with result code 25 rather than RESULT_OK, so the caller must check for
        // 25.
        if(selectedImages != null && selectedImages.size() > 0){
            Intent intent = new Intent(this, DynamicSendActivity.class);
            intent.putStringArrayListExtra("select_img", selectedImages);
            setResult(25, intent);
            finish();
        }
    }

    @OnClick(R.id.dynamic_select_photo_tv_preview)
    public void onPreviewClick(View v) {
        // Unlike done, preview starts PhotoPreviewActivity with the list under img_list and leaves
        // this screen open.
        if(selectedImages != null && selectedImages.size() > 0){
            Intent intent = new Intent(this, PhotoPreviewActivity.class);
            intent.putStringArrayListExtra("img_list", selectedImages);
            startActivity(intent);
        }
    }

    /**
     * Grid item点击事件
     * 第一项为拍照：未超过最大选择数时申请拍照权限
     */
    @OnItemClick(R.id.dynamic_select_photo_gv)
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // Only position 0, the camera cell, is handled here and other positions are ignored; with
        // 9 or more already selected a toast is shown instead of the permission request.
        if(pos == 0) {
            if(adapter.getSelectedCount() < 9) {
                requestCameraPermission();
            } else{
                showShortToast("最多选择九张图片");
            }
        }
    }

    /**
     * 申请拍照权限
     */
    private void requestCameraPermission(){
        CameraPermissionListener permissionListener = new CameraPermissionListener(this);
        new TedPermission(this)
                .setPermissionListener(permissionListener)
                .setRationaleMessage(getString(R.string.ISTR634))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    /**
     * 拍照
     */
    final void openCamera() {
        // A MediaStore row titled with a random UUID plus .jpg is inserted first, so the camera
        // has a content Uri to write into. photoUri keeps it for onActivityResult, which reads
        // back its file path or deletes the row on cancel. Request code 30 matches the check
        // there.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, UUID.randomUUID().toString()+".jpg");
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 30);
    }

    /**
     * 初始化数据
     */
    final void initData() {
        // The caller may pass already chosen paths under select_img; when the extra is absent,
        // selectedImages stays null and the bottom buttons keep their layout state.
        selectedImages = getIntent().getStringArrayListExtra("select_img");
        if (selectedImages != null) {
            updateButtonState();
        }

        // 取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size must be read before loadImages, which sizes the adapter from screenWidth,
        // and before initDirPopup, which uses screenHeight.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 查询媒体库中的图片
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
        // Rows come newest first by date_modified; loadImages reads only the DATA column from
        // them.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
        loadImages(cursor);
        if (cursor != null) {
            cursor.close();
        }

        // 加载具体文件夹中的图片列表
        imageBuckets = new ArrayList<>();
        ImageDataManager manager = ImageDataManager.getInstance();
        manager.init(mApplication);
        List<ImageBucket> imageBuckets1 = manager.getImageBuckets(false);
        // A synthetic first bucket named by ISTR336 gathers the images of every bucket from
        // ImageDataManager. For example, buckets of 3 and 5 images give a first entry with count
        // 8, followed by the two originals. onBottomClick and onBucketSelected both depend on this
        // entry being first and carrying that name.
        ImageBucket temp = new ImageBucket();
        temp.bucketName = getString(R.string.ISTR336);
        temp.imageList = new ArrayList<>();
        for (ImageBucket imageBucket1 : imageBuckets1) {
            temp.imageList.addAll(imageBucket1.imageList);
        }
        temp.count = temp.imageList.size();
        imageBuckets.add(temp);
        imageBuckets.addAll(imageBuckets1);

        initDirPopup();
    }

    /**
     * 加载图片数据
     *
     * @param cursor 媒体资源
     */
    private void loadImages(Cursor cursor) {
        if (cursor != null) {
            // allImagePaths is reset whenever a cursor exists, but the adapter is created and
            // attached only when the cursor has at least one row, so with no images the grid gets
            // no adapter.
            allImagePaths = new ArrayList<>();
            if (cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                adapter = new ImageGridAdapter(this, screenWidth);
                adapter.setSelectedImages(selectedImages);
                String imagePath;
                do {
                    imagePath = cursor.getString(dataIndex);
                    // Each path goes both into the adapter's list and into allImagePaths. The
                    // second list is kept apart so the combined folder can be shown again after
                    // another folder has replaced the adapter's list.
                    adapter.getImagePaths().add(imagePath);
                    allImagePaths.add(imagePath);
                } while (cursor.moveToNext());

                mGridView.setAdapter(adapter);
                adapter.setOnImageSelectListener(new OnImageSelectListener(this));
            }
        }
    }

    /**
     * 更新按钮状态
     */
    final void updateButtonState() {
        // Buttons become clickable and show the count only when at least one image is chosen; for
        // example, 3 selected formats ISTR333 and ISTR335 with 3. With 0, they are made
        // unclickable and show the plain labels.
        int selectedNum = selectedImages.size();
        if (selectedNum > 0) {
            tvDone.setClickable(true);
            tvPreview.setClickable(true);
            tvDone.setText(getString(R.string.ISTR333, selectedNum));
            tvPreview.setText(getString(R.string.ISTR335, selectedNum));
        } else {
            tvDone.setClickable(false);
            tvPreview.setClickable(false);
            tvDone.setText(getString(R.string.ISTR304));
            tvPreview.setText(getString(R.string.ISTR334));
        }
    }

    /**
     * 初始化图片文件夹弹出窗口
     */
    private void initDirPopup() {
        // The popup spans the full width and 70% of the screen height, for example 1344 pixels on
        // a 1920-pixel screen, with the cast truncating any fraction.
        dirPopup = new PhotoDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), imageBuckets, LayoutInflater.from(this).inflate(R.layout.dynamic_select_photo_pop_list_dir, null));
        dirPopup.setOnDismissListener(new PopupDismissListener(this));
        dirPopup.setOnDirSelectedListener(this);
    }

    @OnClick(R.id.dynamic_select_photo_tv_dir)
    public void onBottomClick(View v) {
        try {
            // The popup opens only when the combined first bucket has images, and the window is
            // dimmed to 30% alpha while it shows. If imageBuckets is still null because initData
            // has not run, the exception is caught and printed.
            if (imageBuckets.get(0).imageList.size() > 0) {
                dirPopup.setAnimationStyle(R.style.anim_push_bottom);
                dirPopup.showAsDropDown(tvDir, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBucketSelected(ImageBucket imageBucket) {
        // The combined bucket is recognised by its name and, when the media query produced a list,
        // is shown from allImagePaths; any other bucket refills the adapter's list in place.
        if(TextUtils.equals(getString(R.string.ISTR336), imageBucket.bucketName) && allImagePaths != null) {
            adapter.setImagePaths(allImagePaths);
        } else {
            List<String> imageList = adapter.getImagePaths();
            imageList.clear();
            for(ImageItem dataItem : imageBucket.imageList) {
                String imagePath = dataItem.thumbnailPath;
                if(TextUtils.isEmpty(imagePath)) {
                    // Each path is inserted at index 0, which reverses the bucket's order, so
                    // items a, b, c show as c, b, a. The thumbnail path is preferred, and the full
                    // image path is used only when the thumbnail path is empty.
                    imageList.add(0, dataItem.imagePath);
                } else {
                    imageList.add(0, imagePath);
                }
            }
            adapter.notifyDataSetChanged();
        }
        mGridView.smoothScrollToPosition(0);
        tvDir.setText(imageBucket.bucketName);
        dirPopup.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 30) {
            try {
                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                // The stored photoUri is queried for its file path; a missing row or column leaves
                // picturePath null, which leads to a failure toast.
                Cursor cursor = new CursorLoader(this, photoUri, projection, null, null, null).loadInBackground();
                // When the query returns a null cursor, neither a toast nor a result follows and
                // the activity stays open.
                if(cursor != null) {
                    String picturePath;
                    try {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    } finally {
                        cursor.close();
                    }
                    if (picturePath == null) {
                        showShortToast("获取图片失败");
                        return;
                    }
                    Intent intent = new Intent(this, DynamicSendActivity.class);
                    intent.putExtra("img_path", picturePath);
                    // Result code 31 tells the caller a new photo was taken, distinct from 25 for
                    // a gallery selection.
                    setResult(31, intent);
                    finish();
                }
            } catch (OutOfMemoryError | NullPointerException | CursorIndexOutOfBoundsException e) {
                showShortToast("获取图片失败");
                e.printStackTrace();
            }
        } else if(resultCode == 0) {
            if(photoUri != null){
                getContentResolver().delete(photoUri, null, null);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }
}
