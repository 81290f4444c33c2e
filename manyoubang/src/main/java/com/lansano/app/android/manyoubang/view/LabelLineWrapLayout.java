/*
 * Flow layout of checkable tag labels that can collapse to three rows. addLabels adds one CheckBox
 * per Label and stores the toggle ImageView and the hidden flag. onMeasure uses the same
 * row-wrapping rule as onLayout, then decides the toggle's icon and visibility and may cut the
 * measured height. onLayout still places every row. The showHidden flag, set from outside, chooses
 * between the expanded and the collapsed height.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签：<br>
 * 用于标签选择列表
 */
public class LabelLineWrapLayout extends ViewGroup {

    /**
     * Filled only by onLayout, one entry per row.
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

    /**
     * Supplied by addLabels and used in onMeasure without a null check, so addLabels should run
     * before the layout is measured.
     */
    private ImageView toggleView;

    /**
     * True while the full list is expanded; read on each measure pass.
     */
    private boolean showHidden;

    /**
     * When true, the toggle is always hidden and the height is never cut.
     */
    private boolean hidden;

    public LabelLineWrapLayout(Context context, AttributeSet attrs) {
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
     * Appends views without removing existing ones. Each CheckBox keeps its Label as the tag and
     * reports clicks to a LabelItemClickListener given this layout.
     */
    public void addLabels(List<Label> labels, ImageView toggleView, boolean hidden) {
        this.toggleView = toggleView;
        this.hidden = hidden;
        int count = labels.size();
        for (int i = 0; i < count; i++) {
            Label label = labels.get(i);
            CheckBox cb = new CheckBox(context);
            cb.setTag(label);
            cb.setSingleLine();
            cb.setText(label.tagname);
            // A transparent colour as the button drawable hides the check mark, so only the
            // background and the text show.
            cb.setButtonDrawable(R.color.transparent);
            cb.setTextColor(getResources().getColor(R.color.common_text_clr));
            cb.setBackgroundResource(R.drawable.custom_label_cb_bg_sel);
            cb.setPadding(PADDING_H, PADDING_V, PADDING_H, PADDING_V);
            cb.setOnClickListener(new LabelItemClickListener(this));
            addView(cb);
        }
    }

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
            int childWidth = child.getMeasuredWidth() + ITEM_SPACING
                    + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + ITEM_SPACING
                    + lp.topMargin + lp.bottomMargin;

            // With widthSize 400 and 30px spacing, slots of 130+130 fit, and a third 130 would
            // reach 390 > 370, so it wraps.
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

        // Adds the last row plus a bottom gap. Each row height already includes one spacing.
        height += lineHeight + ITEM_SPACING;
        width = Math.max(width, lineWidth);
        height = Math.max(height, lineHeight);
        if (hidden) {
            toggleView.setVisibility(GONE);
        } else {
            // Expanded: the full height is kept and the toggle shows the hide icon. Its visibility
            // is not changed here.
            if (showHidden) {
                toggleView.setImageResource(R.drawable.custom_label_hide);
            } else {
                if (lineHeight != 0) {
                    // The row count is estimated from the last row's height. Example: four 60px
                    // rows give 4*60+30 = 270, 270/60 = 4 > 3, so the height is cut to 3*60+30 =
                    // 210. With no children lineHeight is 0 and the toggle is left untouched.
                    int rows = height / lineHeight;
                    if (rows > 3) {
                        toggleView.setImageResource(R.drawable.custom_label_show);
                        height = lineHeight * 3 + ITEM_SPACING;
                        toggleView.setVisibility(VISIBLE);
                    } else {
                        toggleView.setVisibility(GONE);
                    }
                }
            }
        }
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize
                        : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    /**
     * Only stores the flag; it takes effect on the next measure pass.
     */
    public void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
    }

    public boolean isShowHidden() {
        return showHidden;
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
            // spacing, matching onMeasure.
            lineWidth += childWidth + ITEM_SPACING + lp.leftMargin
                    + lp.rightMargin;
            if (lineWidth <= width - ITEM_SPACING) {
                lineHeight = Math.max(lineHeight, childHeight
                        + ITEM_SPACING + lp.topMargin + lp.bottomMargin);
                linesViews.add(child);
            } else {
                // Closes the current row. A first child wider than the limit leaves an empty row
                // of height 0.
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
            for (int j = 0, length = lineViews.size(); j < length; j++) {
                final View child = lineViews.get(j);
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // Example: with left at 130 and no margins, the second child starts at x = 160.
                int lc = left + lp.leftMargin + ITEM_SPACING;
                int tc = top + ITEM_SPACING + lp.topMargin;
                // The right edge is capped at width minus spacing, so an over-wide label is
                // narrowed.
                int rc = Math.min(width - ITEM_SPACING, child.getMeasuredWidth()
                        + lc);
                int bc = child.getMeasuredHeight() + tc;
                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin + ITEM_SPACING;
            }
            // Rows past the third are still placed here, below the collapsed measured height.
            top += lineHeight;
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(View view);

    }
}
