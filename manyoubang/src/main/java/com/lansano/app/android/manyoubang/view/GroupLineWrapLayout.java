/*
 * Flow layout for tag labels. setData turns each Label into a padded, single-line TextView that
 * keeps the Label as its tag. onMeasure and onLayout place the children left to right in the same
 * way, starting a new row when the next slot would pass the width minus one ITEM_SPACING. A slot
 * is the child's measured size plus ITEM_SPACING plus its margins. onLayout rebuilds rows and
 * rowHeights on each pass.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签：<br>
 * 用于标签分组列表
 */
public class GroupLineWrapLayout extends ViewGroup {

    /**
     * Filled only by onLayout, one entry for each row, and read back in the same call.
     */
    private List<Integer> rowHeights = new ArrayList<>(); // 保存每一行的高度

    private List<List<View>> rows = new ArrayList<>(); // 保存所有的行

    private Context context;

    // 子View之间的间隙
    private final int ITEM_SPACING = DensityUtils.dip2px(getContext(), 10);

    // TextView的PaddingV，PaddingH
    private final int PADDING_V = DensityUtils.dip2px(getContext(), 8);

    // TextView的Padding
    private final int PADDING_H = DensityUtils.dip2px(getContext(), 10);

    public GroupLineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Package-visible, so other classes in this package can read it; it is only set here.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     * Appends one view per label and never removes existing children, so a second call shows both
     * sets.
     */
    public void setData(List<Label> labels) {
        int count = labels.size();
        for (int i = 0; i < count; i++) {
            Label label = labels.get(i);
            TextView tv = new TextView(context);
            tv.setTag(label);
            tv.setSingleLine();
            tv.setText(label.tagname);
            tv.setTextColor(getResources().getColor(R.color.common_text_clr));
            tv.setBackgroundResource(R.drawable.common_label_cb_bg_sel);
            tv.setPadding(PADDING_H, PADDING_V, PADDING_H, PADDING_V);
            tv.setOnClickListener(new GroupLabelClickListener(this));
            addView(tv);
        }
    }

    /**
     * Views added without params get MarginLayoutParams, which the casts in onMeasure and onLayout
     * rely on.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // Example: a 100px-wide child with 30px spacing (10dp at 3x density) and no margins
            // takes a 130px slot.
            int childWidth = child.getMeasuredWidth() + ITEM_SPACING
                    + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + ITEM_SPACING
                    + lp.topMargin + lp.bottomMargin;

            // With widthSize 400 the limit is 370. Two 130px slots fill 260, and a third would
            // make 390, so it starts a new row. If the very first child is too wide, this branch
            // adds an empty row of height 0.
            if (lineWidth + childWidth > widthSize - ITEM_SPACING) {
                width = Math.max(lineWidth, width);
                lineWidth = childWidth;

                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

        }

        // Each row height already includes one spacing above it; the extra spacing leaves a gap
        // below the last row.
        height += lineHeight + ITEM_SPACING;
        width = Math.max(width, lineWidth);
        height = Math.max(height, lineHeight);

        // An EXACTLY spec uses the parent's size. Otherwise the computed content size is used, and
        // AT_MOST is not clamped.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize
                        : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();

        final int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> linesViews = new ArrayList<>();

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // The slot is added first and the sum is then checked against getWidth() minus
            // spacing, which matches the wrap rule in onMeasure.
            lineWidth += childWidth + ITEM_SPACING + lp.leftMargin
                    + lp.rightMargin;
            if (lineWidth <= width - ITEM_SPACING) {
                lineHeight = Math.max(lineHeight, childHeight
                        + ITEM_SPACING + lp.topMargin + lp.bottomMargin);
                linesViews.add(child);
            } else {
                // Closes the current row. As in onMeasure, a first child wider than the limit
                // leaves an empty row of height 0.
                rowHeights.add(lineHeight);
                rows.add(linesViews);

                linesViews = new ArrayList<>();
                linesViews.add(child);
                lineHeight = childHeight + ITEM_SPACING + lp.topMargin
                        + lp.bottomMargin;
                lineWidth = childWidth
                        + ITEM_SPACING
                        + lp.leftMargin
                        + lp.rightMargin;
            }

        }

        rowHeights.add(lineHeight);
        rows.add(linesViews);

        int lineCount = rows.size();

        int top = 0;
        for (int i = 0; i < lineCount; i++) {
            List<View> lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);

            int left = 0;
            for (int j = 0; j < lineViews.size(); j++) {
                final View child = lineViews.get(j);
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // Each child starts one spacing to the right of the previous slot. With left at
                // 130 and no margins, the second child starts at x = 160.
                int lc = left + lp.leftMargin + ITEM_SPACING;
                int tc = top + ITEM_SPACING + lp.topMargin;
                // The right edge is capped at width minus spacing, so a label wider than the row
                // is narrowed rather than overflowing.
                int rc = Math.min(width - ITEM_SPACING, child.getMeasuredWidth()
                        + lc);
                int bc = child.getMeasuredHeight() + tc;
                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin + ITEM_SPACING;
            }
            // Rows stack by their stored heights, each of which includes one spacing.
            top += lineHeight;
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(View view);

    }
}
