package com.lansano.app.android.manyoubang.ui.custom;

/**
 * Opened from a cure's detail to rate and comment on the cure, or (is_refer) to forward it with a
 * comment (extras id, group_id, cure_name, is_refer): the drug's rating form, sent for the cure.
 */
public class CureCommentActivity extends DrugCommentActivity {

    /**
     * The comment is stored: the cure's detail (result 4) reloads its comments.
     */
    @Override
    void commentSent() {
        setResult(4);
        finish();
    }
}
