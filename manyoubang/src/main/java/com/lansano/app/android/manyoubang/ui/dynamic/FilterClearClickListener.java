/*
 * Forwards a debounced click to the fragment's onClearClick. The binder argument is not kept, so
 * only the fragment is referenced.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FilterClearClickListener extends DebouncingOnClickListener {
    private final DynamicFilterFragment target;

    FilterClearClickListener(DynamicFilterFragment$$ViewBinder<? extends DynamicFilterFragment> binder, DynamicFilterFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClearClick(v);
    }
}
