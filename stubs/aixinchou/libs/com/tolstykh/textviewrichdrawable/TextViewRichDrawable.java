// Stand-in for TextViewRichDrawable: a TextView whose start/end compound drawables are set from (vector) resource ids.
package com.tolstykh.textviewrichdrawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewRichDrawable extends AppCompatTextView {

    public TextViewRichDrawable(Context context) {
        super(context);
    }

    /**
     * Custom attributes, such as the compound drawable size, are not read here; the library scales
     * the drawables to them.
     */
    public TextViewRichDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewRichDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableStartVectorId(int id) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), id), drawables[1], drawables[2], drawables[3]);
    }

    public void setDrawableEndVectorId(int id) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], AppCompatResources.getDrawable(getContext(), id), drawables[3]);
    }
}
