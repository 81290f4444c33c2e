// Stand-in for SimplifySpan 2.x OnClickableSpanListener: told when a clickable span is tapped.
package cn.iwgang.simplifyspan.other;

import android.widget.TextView;

public interface OnClickableSpanListener {

    void onClick(TextView tv, String clickText);
}
