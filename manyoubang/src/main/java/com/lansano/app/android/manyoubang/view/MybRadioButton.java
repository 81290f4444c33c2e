/*
 * A radio button kept square by setting its height to its measured width after each layout,
 * drawing a box centred on the view: filled green when checked, a one-pixel outline in a stroke
 * colour otherwise.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.DensityUtils;

public class MybRadioButton extends RadioButton {
	/**
	 * Half the box side, from 15 dip via DensityUtils.dip2px; if that gives 30 on a 100px-wide
	 * view, the box spans 20 to 80.
	 */
	private final int boxHalfSize;

	public MybRadioButton(Context context) {
		super(context);
		boxHalfSize = DensityUtils.dip2px(getContext(), 15.0F);
	}

	public MybRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		boxHalfSize = DensityUtils.dip2px(getContext(), 15.0F);
	}

	public MybRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		boxHalfSize = DensityUtils.dip2px(getContext(), 15.0F);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		setHeight(getMeasuredWidth());
	}

	@Override
	protected void onDraw(@NonNull
	Canvas canvas) {
		super.onDraw(canvas);
		int halfW = getMeasuredWidth() >> 1;
		int halfH = getMeasuredHeight() >> 1;
		int left = halfW - boxHalfSize;
		int top = halfH - boxHalfSize;
		Paint pnt = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (isChecked()) {
			pnt.setColor(getResources().getColor(R.color.green));
		} else {
			pnt.setStyle(Paint.Style.STROKE);
			pnt.setStrokeWidth(1);
			pnt.setColor(getResources().getColor(R.color.drug_rb_stroke_clr));
		}
		canvas.drawRect(left, top, halfW + boxHalfSize, halfH + boxHalfSize,
				pnt);
		// Drawing the parent a second time puts its content back above the box painted after the
		// first pass.
		super.onDraw(canvas);

	}
}
