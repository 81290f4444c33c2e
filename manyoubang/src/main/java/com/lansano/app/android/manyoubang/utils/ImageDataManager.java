/*
 * Lists the device's photo albums from the media store. One process-wide instance needs init with
 * a context before the first getImageBuckets call, because scan queries through the stored
 * resolver. A scan first collects thumbnail paths by image id. It then walks every image, newest
 * first, and groups them by folder name. The result is kept in buckets and reused until a call
 * passes refresh.
 */
package com.lansano.app.android.manyoubang.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lansano.app.android.manyoubang.entity.ImageBucket;
import com.lansano.app.android.manyoubang.entity.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photo albums: the media store's images grouped by folder (bucket), each image with
 * its thumbnail path when the store has one. The scan is kept until asked to refresh.
 */
public class ImageDataManager {
    private static ImageDataManager instance;
    private ContentResolver resolver;
    private List<ImageBucket> buckets;

    public static synchronized ImageDataManager getInstance() {
        if (instance == null) instance = new ImageDataManager();
        return instance;
    }

    public void init(Context context) {
        // Only the first context's resolver is kept; later calls change nothing.
        if (resolver == null) resolver = context.getContentResolver();
    }

    public List<ImageBucket> getImageBuckets(boolean refresh) {
        // Without refresh an earlier scan is returned as it is, so photos added since then are
        // missing until refresh is true.
        if (buckets == null || refresh) buckets = scan();
        return buckets;
    }

    private List<ImageBucket> scan() {
        Map<String, String> thumbnails = new HashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) thumbnails.put(cursor.getString(0), cursor.getString(1));
            cursor.close();
        }
        // LinkedHashMap keeps folders in first-seen order, which under the DATE_MODIFIED DESC sort
        // is the order of each folder's newest image.
        Map<String, ImageBucket> byName = new LinkedHashMap<>();
        cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                // An image with no thumbnail row gets a null thumbnailPath.
                item.thumbnailPath = thumbnails.get(item.imageId);
                String name = cursor.getString(2);
                // A null folder name is a key of its own, so all such images share one bucket.
                ImageBucket bucket = byName.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = name;
                    bucket.imageList = new ArrayList<>();
                    byName.put(name, bucket);
                }
                bucket.imageList.add(item);
                // count is updated on every add, so it stays equal to the list's size.
                bucket.count = bucket.imageList.size();
            }
            cursor.close();
        }
        // A null cursor leaves the map empty, which gives an empty list rather than null.
        return new ArrayList<>(byName.values());
    }
}
