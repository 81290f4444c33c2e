package com.lansano.app.android.manyoubang.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the cure search; what is chosen there comes back to the picker's onActivityResult. The
 * "more" rows and the drug picker open their screens the same way.
 */
class CureSearchClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Class<? extends Activity> screen;

    CureSearchClickListener(SelectCureActivity activity) {
        this(activity, SelectSearchCureActivity.class);
    }

    CureSearchClickListener(Activity activity, Class<? extends Activity> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, screen), 15);
    }
}
