// Stand-in for SimplifySpan 2.x SpecialImageUnit: draws a bitmap inline, aligned by its gravity.
package cn.iwgang.simplifyspan.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class SpecialImageUnit extends BaseSpecialUnit {

    private final Bitmap bitmap;

    public SpecialImageUnit(Context context, Bitmap bitmap) {
        super("\uFFFC");
        this.bitmap = bitmap;
    }

    public SpecialImageUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public void applyTo(SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new BitmapSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private class BitmapSpan extends ReplacementSpan {

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                Paint.FontMetricsInt own = paint.getFontMetricsInt();
                fm.ascent = own.ascent;
                fm.descent = own.descent;
                int extra = bitmap.getHeight() - (own.descent - own.ascent);
                if (extra > 0) {
                    if (gravity == GRAVITY_CENTER) {
                        fm.ascent -= extra / 2;
                        fm.descent += extra - extra / 2;
                    } else {
                        fm.ascent -= extra;
                    }
                }
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }
            return bitmap.getWidth();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float bitmapTop;
            if (gravity == GRAVITY_TOP) {
                bitmapTop = top;
            } else if (gravity == GRAVITY_CENTER) {
                bitmapTop = top + (bottom - top - bitmap.getHeight()) / 2f;
            } else {
                bitmapTop = bottom - bitmap.getHeight();
            }
            canvas.drawBitmap(bitmap, x, bitmapTop, paint);
        }
    }
}
