// Stand-in for SimplifySpan 2.x SpecialClickableUnit: a click span on a TextView that calls the listener.
package cn.iwgang.simplifyspan.unit;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

public class SpecialClickableUnit {

    private final TextView textView;
    private final OnClickableSpanListener listener;

    public SpecialClickableUnit(TextView textView, OnClickableSpanListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    ClickableSpan createSpan(final String clickText, final int textColor, final boolean hasTextColor) {
        if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(textView, clickText);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (hasTextColor) {
                    ds.setColor(textColor);
                }
                ds.setUnderlineText(false);
            }
        };
    }
}
