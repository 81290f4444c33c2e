package com.lansano.app.android.manyoubang.ui.custom;

/**
 * A page of what patients wrote of the drug (ss70) goes into the list.
 */
class CommentsSuccessListener extends CureCommentsResponseListener {

    @SuppressWarnings("unchecked")
    CommentsSuccessListener(DrugDetailActivity activity) {
        super(activity, activity.drugAdapter);
    }
}
