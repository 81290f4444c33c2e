// Stand-in for SimplifySpan 2.x BaseSpecialUnit: the text a special unit covers and its vertical gravity.
package cn.iwgang.simplifyspan.unit;

import android.text.SpannableStringBuilder;

public abstract class BaseSpecialUnit {

    static final int GRAVITY_TOP = 1;
    static final int GRAVITY_CENTER = 2;
    static final int GRAVITY_BOTTOM = 3;

    final String text;
    int gravity = GRAVITY_BOTTOM;

    BaseSpecialUnit(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** Puts this unit's spans on builder[start, end). */
    public abstract void applyTo(SpannableStringBuilder builder, int start, int end);
}
