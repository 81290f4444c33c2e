/*
 * TextView that draws four slots itself. onTextChanged caches the text and its length. onDraw
 * draws one character per text position and a filled circle for each of positions 1 to 4 that the
 * text has not reached. super.onDraw is never called, so TextView's own text rendering does not
 * appear.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;

/**
 * 显示数字绘制的TextView
 */
public class MybNumberTextView extends TextView {
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private String text;

    public MybNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(resources.getColor(R.color.msg_face_number_bg));
        // The text size here and the circle radius and offsets in onDraw are raw pixels, not
        // scaled by density.
        textPaint.setTextSize(50);
        textPaint.setAntiAlias(true);
        textPaint.setColor(resources.getColor(R.color.green));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: width 500 and text "12". The slots are at x = 100, 200, 300 and 400. For i = 1
        // and 2 both characters are drawn at x = 85 and 185. For i = 3 and 4, circles of radius 15
        // are drawn at x = 300 and 400.
        for (int i = 1; i <= 4; i++) {
            if (count >= i) {
                for (int j = 1; j <= count; j++) {
                    canvas.drawText(String.valueOf(text.charAt(j - 1)), width / 5 * j - 15, height / 2 + 15, textPaint);
                }
            } else {
                canvas.drawCircle(width / 5 * i, height / 2, 15, circlePaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every text change, including the first setText, and invalidate() makes onDraw
        // pick up the new text.
        this.text = text.toString();
        count = this.text.length();
        invalidate();//强制更新View变化，及时调用draw方法
    }
}
