package com.lansano.app.android.manyoubang.utils.highlighttext;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link in post text, drawn without the underline.
 */
public class MyURLSpan extends URLSpan {
    public MyURLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
