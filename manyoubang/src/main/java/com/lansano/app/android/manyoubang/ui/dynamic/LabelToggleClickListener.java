package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.ui.custom.LabelExpandClickListener;
import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

/**
 * The arrow beside a type shows all its labels, or only the first rows again.
 */
class LabelToggleClickListener extends LabelExpandClickListener {

    LabelToggleClickListener(JoinGroupActivity activity, LabelLineWrapLayout layout) {
        super(activity, layout);
    }
}
