/*
 * A Serializable holder for one image's id, thumbnail path and full path.
 */
package com.lansano.app.android.manyoubang.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
}
