/*
 * Renders a sectioned list of search filter options: header rows show a section title, and content
 * rows show an amount in a rounded button drawn as selected or not. The host sets the selection as
 * an id and a type; the single setters redraw at once, and setSelection leaves redrawing to the
 * caller.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.OrderSearch;

class OrderSearchAdapter extends BaseSectionQuickAdapter<OrderSearch.Search, BaseViewHolder> {

    /**
     * Stays -1 until set; rows of type -1 are checked against this id.
     */
    private int selectedId = -1;
    /**
     * The type branch only sees types other than -1, so the starting value -1 leaves every typed
     * row unselected.
     */
    private int selectedType = -1;

    OrderSearchAdapter() {
        super(R.layout.my_order_search_dialog_item, R.layout.my_order_search_dialog_item_head, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderSearch.Search item) {
        helper.setText(R.id.my_order_search_dialog_item_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSearch.Search item) {
        // Content rows carry their data in the section wrapper's t field, cast here to SearchInfo.
        OrderSearch.SearchInfo info = (OrderSearch.SearchInfo) item.t;
        helper.setText(R.id.my_order_search_dialog_item_rtv, info.money);
        RoundTextView textView = (RoundTextView) helper.getView(R.id.my_order_search_dialog_item_rtv);
        // entries with type -1 are matched by id, the others by type
        if (info.type == -1) {
            // Example: with selectedId 5, a type -1 row with id 5 is highlighted, while a type 2
            // row ignores the id and is highlighted only when selectedType is 2.
            setButtonStyle(selectedId == info.id, textView);
        } else {
            setButtonStyle(selectedType == info.type, textView);
        }
    }

    /**
     * Both branches set text colour, background and left icon, so a recycled view never keeps the
     * previous row's selected look.
     */
    private void setButtonStyle(boolean selected, RoundTextView textView) {
        com.flyco.roundview.RoundViewDelegate helper = textView.getDelegate();
        if (selected) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search_right, 0, 0, 0);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.clr_text));
            helper.setBackgroundColor(ContextCompat.getColor(mContext, R.color.search_tv_bg));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    /**
     * Unlike the single setters, this does not call notifyDataSetChanged(), so the change shows
     * only after the caller refreshes the list.
     */
    void setSelection(int selectedId, int selectedType) {
        this.selectedId = selectedId;
        this.selectedType = selectedType;
    }
}
