/*
 * Maps a touch on the post's text view to a character offset. When a clickable span lies at that
 * offset, the touch is consumed and the span is clicked when the finger lifts.
 */
package com.lansano.app.android.manyoubang.view;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on a link of a post's text follows the link; other touches pass through.
 */
class DynamicTouchListener implements View.OnTouchListener {
    private final DynamicTextView view;

    DynamicTouchListener(DynamicTextView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(view.getText() instanceof Spanned) || view.getLayout() == null) return false;
        Layout layout = view.getLayout();
        // Padding is subtracted and the scroll added so that the point is in the text layout's
        // coordinates.
        int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
        int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) links[0].onClick(view);
        // Returning true for the down event as well is what makes the view receive the matching up
        // event.
        return true;
    }
}
