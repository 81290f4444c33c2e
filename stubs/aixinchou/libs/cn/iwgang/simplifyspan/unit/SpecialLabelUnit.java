// Stand-in for SimplifySpan 2.x SpecialLabelUnit: draws the text as a padded label on a background colour.
package cn.iwgang.simplifyspan.unit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class SpecialLabelUnit extends BaseSpecialUnit {

    private final int labelTextColor;
    private final float labelTextSize;
    private final int labelBgColor;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    public SpecialLabelUnit(String text, int labelTextColor, float labelTextSize, int labelBgColor) {
        super(text);
        this.labelTextColor = labelTextColor;
        this.labelTextSize = labelTextSize;
        this.labelBgColor = labelBgColor;
    }

    public SpecialLabelUnit setPadding(int padding) {
        paddingLeft = padding;
        paddingRight = padding;
        paddingTop = padding;
        paddingBottom = padding;
        return this;
    }

    public SpecialLabelUnit setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public SpecialLabelUnit setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public SpecialLabelUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public void applyTo(SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new LabelSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private class LabelSpan extends ReplacementSpan {

        private Paint labelPaint(Paint paint) {
            Paint labelPaint = new Paint(paint);
            labelPaint.setTextSize(labelTextSize);
            return labelPaint;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint labelPaint = labelPaint(paint);
            if (fm != null) {
                Paint.FontMetricsInt own = paint.getFontMetricsInt();
                Paint.FontMetricsInt label = labelPaint.getFontMetricsInt();
                int labelHeight = label.descent - label.ascent + paddingTop + paddingBottom;
                int ownHeight = own.descent - own.ascent;
                fm.ascent = own.ascent;
                fm.descent = own.descent;
                if (labelHeight > ownHeight) {
                    int extra = labelHeight - ownHeight;
                    fm.ascent -= extra / 2;
                    fm.descent += extra - extra / 2;
                }
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }
            return Math.round(labelPaint.measureText(text, start, end)) + paddingLeft + paddingRight;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint labelPaint = labelPaint(paint);
            Paint.FontMetricsInt label = labelPaint.getFontMetricsInt();
            float width = labelPaint.measureText(text, start, end) + paddingLeft + paddingRight;
            float height = label.descent - label.ascent + paddingTop + paddingBottom;
            float bgTop;
            if (gravity == GRAVITY_TOP) {
                bgTop = top;
            } else if (gravity == GRAVITY_CENTER) {
                bgTop = top + (bottom - top - height) / 2f;
            } else {
                bgTop = y + paint.getFontMetricsInt().descent - height;
            }
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setColor(labelBgColor);
            canvas.drawRect(x, bgTop, x + width, bgTop + height, labelPaint);
            labelPaint.setColor(labelTextColor);
            canvas.drawText(text, start, end, x + paddingLeft, bgTop + paddingTop - label.ascent, labelPaint);
        }
    }
}
