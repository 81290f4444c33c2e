/*
 * Draws a horizontally scrollable ruler with one tick per tenth of a unit, a fixed red indicator
 * at the centre, and a bubble bitmap above it that shows the value under the indicator.
 * scrollOffset is the x of the minValue tick. A drag moves it by the finger's travel, and a fling
 * drives a Scroller whose positions computeScroll feeds back through updateOffset. Each step
 * recomputes currentValue from scrollOffset and posts a redraw, and drawRuler clamps the offset
 * and refreshes the text that drawFrame shows. The scale setters must run before measuring,
 * because onMeasure reads them.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Scroller;

import com.lansano.app.android.manyoubang.R;

public class MybRulerView extends View {
    public float tickSpacing;
    public float labelTextSize;
    public float valueTextSize;
    public float tickLength;
    public int viewWidth;
    public int viewHeight;
    public float tickScale;
    /**
     * Value under the indicator in tenths of a unit, so 1703 stands for 170.3.
     */
    int currentValue;
    /**
     * Kept between minOffset and the view centre, so the ruler never scrolls past its first or
     * last tick.
     */
    float scrollOffset;
    float lastTickX;
    float lastTouchX;
    float touchOffset;
    float borderWidth;
    Paint tickPaint;
    Paint indicatorPaint;
    Paint labelPaint;
    Paint borderPaint;
    Paint popPaint;
    Paint valuePaint;
    Paint backgroundPaint;
    private Bitmap popBitmap;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private String mmText;
    private String cmText;
    private float popHeight;
    /**
     * Smallest allowed scrollOffset, the position that puts the maxValue tick under the indicator.
     */
    private int minOffset;
    private String units = "cm";
    private static final int TENTHS_PER_UNIT = 10;
    private int defaultValue;
    private int minValue;
    private int maxValue;
    private int minFlingVelocity;

    public MybRulerView(Context context) {
        super(context);
        init(context, null);
    }

    public MybRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MybRulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        scroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        // Adjacent tenth ticks are one physical millimetre apart.
        this.tickSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, metrics);
        this.tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
        this.labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
        popBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.helper_ruler_pop);
        // The bubble's height reserves a strip at the top, and the background, ticks and frame are
        // all drawn below it.
        popHeight = popBitmap.getHeight();


        tickPaint = new Paint();
        tickPaint.setColor(0xff918f8f);
        indicatorPaint = new Paint();
        indicatorPaint.setColor(Color.RED);
        indicatorPaint.setStrokeWidth(4 * metrics.density);
        labelPaint = new Paint();
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(0xff333333);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xffd8d8d8);
        this.borderWidth = 1 * metrics.density;
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        popPaint = new Paint();
        popPaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(valueTextSize);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);

        // defaultValue is still 0 at this point; setDefaultScale sets the real starting value
        // later.
        currentValue = defaultValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Places the defaultValue tick at the centre. With width 1080, spacing 10 px, min 1000 and
        // default 1700, the offset is -(7000 - 540) = -6460. This runs on every measure pass and
        // resets the offset each time.
        this.scrollOffset = -Math.round((defaultValue - minValue) * tickSpacing - viewWidth / 2);
        // Same formula using maxValue, so at this limit the maximum tick sits exactly at the
        // centre.
        this.minOffset = -Math.round((maxValue - minValue) * tickSpacing - viewWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRuler(canvas);
    }

    private void drawRuler(Canvas canvas) {
        float tickX;
        float tickY;

        try {
            canvas.drawRect(new RectF(0, popHeight, viewWidth, viewHeight), backgroundPaint);

            int centity=viewWidth/2;

            // Clamps the offset so the ruler stops with either the minimum or the maximum tick
            // under the indicator.
            if(scrollOffset>centity){
                scrollOffset=centity;
            }
            else if(scrollOffset< minOffset){
                scrollOffset= minOffset;
            }

            tickX = scrollOffset;
            // Stops once a tick would fall at or past the right edge; ticks to the left of the
            // view are still drawn, but off-screen.
            for (int i = minValue; i <= maxValue && viewWidth - tickX > 0; i++) {
                tickScale = 0.5f;

                // Multiples of 10 get a full tick and a whole-unit label (1700 gives "170"). Other
                // multiples of 5, such as 1705, get a three-quarter tick, and all remaining ticks
                // are half length.
                if (i % 5 == 0) {
                    if ((i & 1) == 0) { // Even
                        tickScale = 1.0f;

                        String label = String.valueOf(i / TENTHS_PER_UNIT);
                        Rect rect = new Rect();
                        float textWidth = labelPaint.measureText(label);
                        labelPaint.getTextBounds(label, 0, label.length(), rect);
                        // The baseline is half a text size below the longest tick, plus the text's
                        // bounds height, so the top of the label clears the tick.
                        float y = (this.popHeight + tickLength) + (labelTextSize / 2f);
                        canvas.drawText(label, tickX - textWidth / 2f, y + rect.height(), labelPaint);
                    }
                    // Odd
                    else {
                        tickScale = 0.75f;
                    }
                }

                tickY = this.popHeight;
                RectF rectF = new RectF();
                // Each tick is a 2 px wide bar centred on tickX, hanging down from the bottom of
                // the bubble strip.
                rectF.left = tickX - 1;
                rectF.top = tickY;
                rectF.right = tickX + 1;
                rectF.bottom = rectF.top + (tickLength * tickScale);
                canvas.drawRect(rectF, tickPaint);

                tickX += tickSpacing;
            }

            lastTickX = tickX - tickSpacing;

            // Splits the tenths into whole and tenth digits, so 1703 gives "170" and "3". These
            // fields stay null until the first draw, so getCm and getMm return null before it.
            cmText = String.valueOf(currentValue / TENTHS_PER_UNIT);
            mmText = String.valueOf(currentValue % TENTHS_PER_UNIT);

            canvas.drawLine(viewWidth / 2, this.popHeight, viewWidth / 2, this.popHeight+tickLength, indicatorPaint);

            // Must come after the split above, because drawFrame builds its string from cmText and
            // mmText.
            drawFrame(canvas);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void drawFrame(Canvas canvas) {
        // Insets the frame by half the stroke width so the border line is not clipped at the view
        // edges.
        float x = this.borderWidth / 2;
        RectF rectF= new RectF(x, this.popHeight, viewWidth - x, viewHeight - x);
        final float rx = 3;
        final float ry = 3;
        canvas.drawRoundRect(rectF, rx, ry, borderPaint);

        String valueStr=cmText+"."+mmText+units;
        float labelSize=valuePaint.measureText(valueStr);

        // The bubble is centred horizontally at the top, and the value text's baseline sits at
        // half the bubble's height.
        canvas.drawBitmap(popBitmap,viewWidth/2-popBitmap.getWidth()/2,0,popPaint);
        canvas.drawText(valueStr,viewWidth/2-labelSize/2,popHeight/2,valuePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is recorded so that fling can read the release speed.
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // fling reads the velocity before release sets lastTouchX to -1.
                fling();
                release(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                drag(event.getX());
                break;
            default:
                break;
        }

        // Consuming every event keeps this view receiving the rest of the gesture.
        return true;
    }

    private void startDrag(float eventX) {
        // Stops any running fling, so a new touch takes hold of the ruler immediately.
        scroller.forceFinished(true);

        touchOffset = Math.abs(eventX - scrollOffset);

        lastTouchX = eventX;
    }

    private void drag(float eventX) {
        scrollOffset += eventX - lastTouchX;
        scrollOffset = Math.max(minOffset, Math.min(viewWidth / 2, scrollOffset));
        // Example: centre 540, spacing 10, offset 40 gives round(-500 / 10) = -50; abs gives 50,
        // and adding min 1000 gives 1050, which is 105.0. After the clamp the offset never exceeds
        // the centre, so abs only flips the sign.
        currentValue = Math.abs(Math.round((scrollOffset - viewWidth / 2) / tickSpacing)) + minValue;
        lastTouchX = eventX;
        postInvalidate();
    }

    private void release(float eventX) {
        updateOffset(eventX, true);
    }

    /**
     * Shared by release and by the fling steps. eventX is a pointer x, or the scroller's current x
     * during a fling, and its change from lastTouchX moves the ruler.
     */
    private void updateOffset(float eventX, boolean touchReleased) {
        float centerX = viewWidth / 2;

        scrollOffset += eventX - lastTouchX;
        scrollOffset = Math.max(minOffset, Math.min(viewWidth / 2, scrollOffset));

        currentValue = Math.abs(Math.round((scrollOffset - centerX) / tickSpacing)) + minValue;

        // -1 marks the end of a gesture; otherwise this x becomes the base for the next delta.
        if (touchReleased) {
            this.lastTouchX = -1f;
        } else {
            this.lastTouchX = eventX;
        }

        postInvalidate();
    }

    private void fling() {
        // Velocity is computed in pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();

        if (Math.abs(velocityX) > minFlingVelocity) {
            // The fling starts at x 0 with no bounds, and computeScroll reads the decaying x from
            // it.
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    @Override
    public void computeScroll() {
        // Called during drawing. Each updateOffset posts another invalidate, which keeps this loop
        // running until the scroller reaches its final x.
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                release(scroller.getCurrX());
            } else {
                updateOffset(scroller.getCurrX(), false);
            }
        }

        super.computeScroll();
    }

    public void setDefaultScale(int defaultScale) {
        // Converts whole units to tenths, so 170 becomes 1700.
        this.defaultValue = defaultScale * 10;
        currentValue = this.defaultValue;
    }

    public void setMaxScale(int maxScale) {
        this.maxValue = maxScale * 10;
    }

    public void setMinScale(int minScale) {
        this.minValue = minScale * 10;
    }

    /**
     * The value under the indicator in whole units, for example 170.3.
     */
    public float getValue() {
        return currentValue / (float) TENTHS_PER_UNIT;
    }

    public String getCm() {
        return cmText;
    }

    public String getMm() {
        return mmText;
    }

    /**
     * Only the displayed suffix changes; values are not converted.
     */
    public void setUnits(String units) {
        this.units = units;
    }

    public String getUnits() {
        return units;
    }
}
