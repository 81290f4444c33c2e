/*
 * Dialog button that confirms sending the chosen item. It puts the id into a result intent under
 * result code 14 and finishes the picker, so control goes back to the screen that started it for a
 * result.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * The confirmed cure goes back to the chat as result 14 (cure_id; a drug also type_id "1").
 */
class CureSendConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String id;
    private final String typeId;

    CureSendConfirmListener(SelectCureActivity activity, String id) {
        // A cure has no type, so the type_id extra is null.
        this(activity, id, null);
    }

    CureSendConfirmListener(Activity activity, String id, String typeId) {
        this.activity = activity;
        this.id = id;
        this.typeId = typeId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent names ChatActivity but only carries result data through setResult and starts
        // nothing; the caller reads cure_id and type_id in its onActivityResult.
        activity.setResult(14, new Intent(activity, ChatActivity.class).putExtra("cure_id", id).putExtra("type_id", typeId));
        activity.finish();
    }
}
