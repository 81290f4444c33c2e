/*
 * Draws a code as an image built in stages. Each of four characters is drawn in a shuffled colour
 * at a random angle onto an offscreen bitmap, which is then warped through a small mesh into
 * codeBitmap, and two coloured curves are drawn on top. renderCode does nothing until
 * onSizeChanged has stored the view size, and onDraw only copies the last rendered bitmap.
 * setVerCode and refresh re-render with new random choices and then invalidate.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lansano.app.android.aixinchou.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * 验证码
 */

public class VerificationCodeView extends View {
    /**验证码长度*/
    private final static int CODE_LENGTH = 4;
    /**
     * The mesh has MESH_HEIGHT rows and MESH_HEIGHT + 1 columns of cells, so (3 + 1) × (4 + 1) =
     * 20 vertices, matching pointCount.
     */
    private final static int MESH_HEIGHT = 3;
    private String verCode;

    private int viewWidth;
    private int viewHeight;

    private int pointCount = 20;
    /**
     * Holds x,y pairs for the 20 vertices, row by row, five per row. meshOrigins receives the same
     * positions before the warp.
     */
    private float[] meshPoints = new float[pointCount * 2];
    private float[] meshOrigins = new float[pointCount * 2];

    private Paint textPaint;
    private Paint linePaint;

    private Bitmap codeBitmap;

    /**
     * Four colours, one per character. shuffleIndices changes which character gets which colour on
     * each render.
     */
    private int[] colors = new int[]
            {0xff89c997, 0xff88abda, 0xfff19149, 0xff80c269};

    private Random random;

    /**
     * False until the first onSizeChanged. It keeps renderCode from running with a zero size,
     * where random.nextInt(0) would throw.
     */
    private boolean sizeReady = false;
    private ArrayList<Path> curves = new ArrayList<>();
    private Rect textBounds;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * An AT_MOST width takes viewWidth, which stays 0 until the first onSizeChanged; an AT_MOST
     * height uses the width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽为AT_MOST时使用viewWidth，高为AT_MOST时使用宽度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // If neither mode is AT_MOST, the size set by super.onMeasure above is kept.
        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(this.viewWidth, this.viewWidth);
        } else if (wMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(this.viewWidth, hSize);
        } else if (hMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wSize, wSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The framework has already moved the bounds to the new frame when this runs, so these
        // edges give the new width and height.
        RectF rectF = new RectF(
                this.getLeft(),
                this.getTop(),
                this.getRight(),
                this.getBottom());
        viewWidth = (int) (rectF.right - rectF.left);
        viewHeight = (int) (rectF.bottom - rectF.top);
        // Marks the size usable and renders at once, so the next onDraw has a bitmap to copy.
        sizeReady = true;
        renderCode();
    }

    private void initPaints() {
        random = new Random();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        // Thick, round-capped stroke for the two curves drawn over the code.
        linePaint.setStrokeWidth(5);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // This starting size is replaced in renderCode by viewWidth / 3 whenever a code is drawn.
        textPaint.setTextSize(ScreenUtils.sp2px(getContext(), 30.0f));
        // Grey shadow with blur radius 5, offset 3 px right and down.
        textPaint.setShadowLayer(5, 3, 3, 0xff999999);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextScaleX(0.8f);
        textPaint.setColor(Color.GREEN);

        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All the drawing work happens in renderCode. Here the finished bitmap is only placed at
        // the origin.
        canvas.drawBitmap(codeBitmap, 0, 0, null);
    }

    private void renderCode() {
        if (sizeReady) {
            Path curve;
            int x1, y1, x2, y2;
            // Curves from the previous render are discarded, so there are only ever two.
            curves.clear();
            for (int i = 0; i < 2; i++) {
                curve = new Path();
                // The start point falls near the top left, 10 px in, and the end point in the
                // lower-right half, pulled 10 px back. For a 300×150 view, x1 is 10..109, y1
                // 10..59, x2 140..289 and y2 65..139.
                x1 = random.nextInt((viewWidth) / 3) + 10;
                y1 = random.nextInt((viewHeight) / 3) + 10;
                x2 = random.nextInt(viewWidth / 2) + viewWidth / 2 - 10;
                y2 = random.nextInt(viewHeight / 2) + viewHeight / 2 - 10;
                curve.moveTo(x1, y1);
                // The control point is (|x2 - x1| / 2, |y2 - y1| / 2), half the distance between
                // the endpoints, measured from the canvas origin.
                curve.quadTo(Math.abs(x2 - x1) / 2, Math.abs(y2 - y1) / 2, x2, y2);
                curves.add(curve);
            }
            // Text is drawn to srcBitmap and then warped into codeBitmap. A new pair of bitmaps is
            // allocated on every render.
            Bitmap srcBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            codeBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(srcBitmap);
            Canvas codeCanvas = new Canvas(codeBitmap);
            // Clears to fully transparent, so the view's background shows wherever nothing is
            // drawn.
            canvas.drawColor(0x00000000);
            // Text is drawn only for a code of exactly four characters. Otherwise the image holds
            // just the curves.
            if (verCode!=null && verCode.length() == 4) {
                // Font size is a third of the width, for example 100 px for a 300 px wide view.
                textPaint.setTextSize(viewWidth / 3);
                textPaint.getTextBounds(verCode, 0, 4, textBounds);
                float pos, posOffset;
                int rotate;
                int rotateMax;
                int rb;
                rotateMax = 15;
                // The average glyph width of the whole code. Both operands are ints, so the
                // division truncates before the float assignment, and a 203 px wide code gives 50.
                float textSize = textBounds.width() / CODE_LENGTH;
                int[] colorsIdx = shuffleIndices(CODE_LENGTH);
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // The angle falls in -14..14 degrees: nextInt(15) gives 0..14, and a coin flip
                    // makes it negative half the time.
                    rotate = random.nextInt(rotateMax);
                    rb = random.nextInt(2);
                    if (rb != 1) rotate = -rotate;
                    // save and restore stop each rotation from adding onto the next character's.
                    canvas.save();
                    // Rotating about the view centre, not the glyph, shifts characters far from
                    // the centre up or down more.
                    canvas.rotate(rotate, viewWidth / 2, viewHeight / 2);
                    textPaint.setColor(this.colors[colorsIdx[i]]);
                    // Characters are placed 1.6 average glyph widths apart, starting 20 px in. A
                    // glyph width of 50 gives x positions 20, 100, 180 and 260.
                    pos = i * textSize * 1.6f + 20;
                    // Every baseline sits at two thirds of the view height before rotation.
                    posOffset = viewHeight * 2 / 3.0f;
                    canvas.drawText(String.valueOf(verCode.charAt(i)), pos, posOffset, textPaint);
                    canvas.restore();
                }
            }
            int lineIdx = 0;
            float partWidth = srcBitmap.getWidth();
            float partHeight = srcBitmap.getHeight();
            // Builds an even 5 × 4 vertex grid, with columns every width / 4 and rows every height
            // / 3, running from 0 to the full size.
            for (int i = 0; i < MESH_HEIGHT + 1; i++) {
                float y = (partHeight / MESH_HEIGHT) * i;
                for (int j = 0; j < MESH_HEIGHT + 2; j++) {
                    float x = (partWidth / (MESH_HEIGHT + 1)) * j;
                    this.meshPoints[lineIdx * 2] = x;
                    this.meshOrigins[lineIdx * 2] = x;
                    this.meshPoints[lineIdx * 2 + 1] = y;
                    this.meshOrigins[lineIdx * 2 + 1] = y;

                    lineIdx += 1;
                }
            }
            // A third of one cell's height, for example 150 / 3 / 3 ≈ 16.7 px for a 150 px tall
            // view. The same value also shifts x coordinates.
            float offset = (partHeight / MESH_HEIGHT) / 3;
            // Pairs 12/13 and 16/17 are vertices 6 and 8, columns 1 and 3 of row 1. Vertex 6 moves
            // left and down and vertex 8 right and up, and pair 24/25, vertex 12 in the middle of
            // row 2, moves right and down.
            meshPoints[12] = meshPoints[12] - offset;
            meshPoints[13] = meshPoints[13] + offset;
            meshPoints[16] = meshPoints[16] + offset;
            meshPoints[17] = meshPoints[17] - offset;

            meshPoints[24] = meshPoints[24] + offset;
            meshPoints[25] = meshPoints[25] + offset;

            // Only interior vertices moved, so the bitmap's edges stay fixed and only the inside
            // is bent.
            codeCanvas.drawBitmapMesh(srcBitmap, MESH_HEIGHT + 1, MESH_HEIGHT, meshPoints, 0, null, 0, null);
            int count = curves.size();
            Path path;
            // The curves are drawn after the warp, so they stay smooth. Shuffling over count
            // indices means two curves use only the first two palette colours.
            int[] colorsIdx = shuffleIndices(count);
            for (int i = 0; i < count; i++) {
                path = curves.get(i);
                linePaint.setColor(colors[colorsIdx[i]]);
                codeCanvas.drawPath(path, linePaint);
            }
        }
    }

    /**
     * Returns a permutation of 0..length-1 made by length random swaps. A swap is skipped when
     * both picks match, so the original order can come back.
     */
    private int[] shuffleIndices(int length) {
        int[] shuffledIndices = new int[length];
        for (int i = 0; i < length; i++) {
            shuffledIndices[i] = i;
        }
        int tmpIdx, pos1, pos2;
        for (int i = 0; i < length; i++) {
            pos1 = Math.abs(random.nextInt()) % length;
            pos2 = Math.abs(random.nextInt()) % length;
            if (pos1 != pos2) {
                tmpIdx = shuffledIndices[pos1];
                shuffledIndices[pos1] = shuffledIndices[pos2];
                shuffledIndices[pos2] = tmpIdx;
            }
        }
        return shuffledIndices;
    }

    /**
     * Re-renders with new angles, colours, curves and mesh even if the code is unchanged, then
     * asks for a redraw.
     */
    public void refresh() {
        renderCode();
        invalidate();
    }

    public String getVerCode() {
        return verCode;
    }

    /**
     * Before the view has a size this only stores the code. It is first drawn from onSizeChanged.
     */
    public void setVerCode(String verCode) {
        this.verCode = verCode;
        refresh();
    }
}
