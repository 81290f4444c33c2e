/*
 * A vertical LinearLayout that lays out a list of Pic thumbnails as rows of up to four equal
 * squares. It loads each addr with Glide and reports taps by list index. The square size depends
 * on the view's width, which is first known in onMeasure. So setList can run twice: first it adds
 * only a placeholder child, then, at the first measure with a positive width, it sizes the squares
 * and rebuilds the rows. A single picture is added on its own, without a row.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Pic;
import com.lansano.app.android.aixinchou.util.ScreenUtils;

import java.util.List;

/**
 *
 *  图片显示控件，显示比例和图片数量有关
 */
public class MultiImageView extends LinearLayout {


    /** 每行显示的图片的个数 */
    private int columnCount = 4;
    /** 每张图片的间隔 */
    private int spacing;
    /** 图片list */
    private List<Pic> images;
    /**
     * Side length of each thumbnail, 0 until a width is known. Example: width 1080px and spacing
     * 12px give (1080 - 36) / 4 = 261.
     */
    private int imageSize = 0;
    /**
     * Shared ScreenUtils instance whose dpToPx gives the spacing and the single-image fallback
     * size.
     */
    private final ScreenUtils displayUtil;
    private LayoutParams rowParams;
    private LayoutParams spacedImageParams;
    private LayoutParams imageParams;
    /**
     * Filled in by onMeasure only while it is still 0. Once set, this class does not update it, so
     * later width changes keep the first thumbnail size.
     */
    public int measuredWidth = 0;

    public MultiImageView(Context context) {
        super(context);
        displayUtil = ScreenUtils.getInstance(getContext());
        // The spacing comes from passing the column count, 4, to dpToPx. Changing columnCount
        // before this line also changes the spacing.
        spacing = displayUtil.dpToPx(columnCount);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayUtil = ScreenUtils.getInstance(getContext());
        spacing = displayUtil.dpToPx(columnCount);
    }

    /**
     * 单击回调接口
     */
    public interface OnImageClickListener {
        void onImageClick(View v, int index);
    }

    private OnImageClickListener itemClickListener;

    public void setOnItemClickListener(OnImageClickListener listener) {
        this.itemClickListener = listener;
    }
    private class ImageClickListener implements OnClickListener
    {
        private int position;

        ImageClickListener(int position) {this.position = position;}

        @Override
        public void onClick(View v) {
            // A tap made before setOnItemClickListener has run is ignored.
            if (itemClickListener != null) {
                itemClickListener.onImageClick(v, position);
            }
        }
    }

    /**
     * 图片url绑定
     */
    public void setList(List<Pic> imageList) throws IllegalArgumentException
    {
        // A null list throws. An empty list is accepted and leaves no thumbnails.
        if (imageList == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        images = imageList;
        if (measuredWidth>0)
        {
            // Four columns have three gaps between them, so the gaps are subtracted before
            // dividing. Any pixels left over by the integer division stay unused at the right end
            // of a row.
            imageSize = (measuredWidth - spacing*(columnCount - 1)) / columnCount;
            createParams();
        }
        // Runs even without a width, so old rows are cleared and only a placeholder View is added.
        layoutImages();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is captured only on the first pass that yields a positive value, and later passes
        // reuse it.
        if (measuredWidth == 0)
        {
            int w = measureWidth(widthMeasureSpec);
            if(w>0)
            {
                measuredWidth=w;
                if(images!=null && images.size()>0)
                {
                    // Rebuilds the children before super.onMeasure measures them, so this same
                    // pass already measures the sized rows.
                    setList(images);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 根据测量模式取得宽度
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY and AT_MOST both return the spec size. UNSPECIFIED returns 0, so under an
        // unbounded width the thumbnails never get a size.
        switch (modeW)
        {
            case MeasureSpec.EXACTLY:
                result = sizeW;
                break;
            case MeasureSpec.AT_MOST:
                result = sizeW;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        return result;
    }

    /**
     * These three LayoutParams objects are shared by every row and image. They must be rebuilt
     * whenever imageSize changes, because each captures the size when it is created.
     */
    private void createParams() {
        imageParams = new LayoutParams(imageSize, imageSize);
        spacedImageParams = new LayoutParams(imageSize, imageSize);
        // Only images after the first in a row get a left margin, which makes the gaps between
        // columns.
        spacedImageParams.setMargins(spacing, 0, 0, 0);
        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void layoutImages() {

        setOrientation(VERTICAL);
        removeAllViews();
        // With no width yet, the shared LayoutParams are still null, so a bare placeholder View is
        // added instead of rows.
        if (measuredWidth==0) {
            View divider = new View(getContext());
            this.addView(divider);
            return;
        }
        if (images == null || images.size() == 0) {
            return;
        }
        // One picture goes straight into this layout with the first-column square, unless its addr
        // is empty.
        if (images.size() == 1) {
            this.addView(createImageView(0, false));
        } else {
            int imageNums = images.size();
            // Ceiling division. For example, 6 images give 6 / 4 = 1, plus 1 for the remainder of
            // 2, so 2 rows.
            int numRows = imageNums / columnCount + (imageNums % columnCount > 0 ? 1 : 0);
            for (int row = 0; row < numRows; row++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);

                // Top padding, not a margin, separates the rows, and the first row sits flush with
                // the top.
                if (row != 0) {
                    rowLayout.setPadding(0, spacing, 0, 0);
                }

                // The last row holds the remainder, or a full four when the count divides evenly,
                // and every other row is full. With 6 images, row 0 has 4 and row 1 has 2.
                int columns = imageNums % columnCount == 0 ? columnCount : imageNums % columnCount;
                if (row != numRows - 1) {
                    columns = columnCount;
                }
                this.addView(rowLayout);

                // Index of this row's first image, for example 4 for row 1, so column + rowOffset
                // maps back into images.
                int rowOffset = row * columnCount;
                for (int column = 0; column < columns; column++) {
                    rowLayout.addView(createImageView(column + rowOffset, true));
                }
            }
        }
    }

    private ImageView createImageView(int position, boolean isMultiImage) {
        final String url = images.get(position).addr;

        ImageView imageView = new ColorFilterImageView(getContext());
        // An empty addr gets the loading image at a fixed 100 dp only when it is the single
        // picture. In a grid it goes through Glide like any other entry.
        if (TextUtils.isEmpty(url)&&!isMultiImage) {
            imageView.setImageResource(R.mipmap.loading);
            int contactPhotoSize = displayUtil.dpToPx(100);
            imageView.setLayoutParams(new LayoutParams(contactPhotoSize, contactPhotoSize));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position % columnCount is 0 for the first column, which takes the params without a
            // left margin.
            imageView.setLayoutParams(position%columnCount==0?imageParams:spacedImageParams);
            // The id is the url's hash, so pictures with the same addr get the same id. A null url
            // gets NO_ID.
            imageView.setId(url == null ? View.NO_ID : url.hashCode());
            imageView.setOnClickListener(new ImageClickListener(position));
            // Shows the clr_f5 colour while loading and R.mipmap.loading on failure, with disk
            // caching for both the source and the transformed image.
            com.bumptech.glide.Glide.with(getContext()).load(url)
                    .placeholder(R.color.clr_f5)
                    .error(R.mipmap.loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
        return imageView;
    }
}
