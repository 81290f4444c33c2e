/*
 * Names an image bucket and lists its ImageItem entries; count starts at zero.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
