/*
 * Adapts PickerUI into a picker of strings. setData hands the list to the picker, and the
 * listener's endSelect receives the tapped value along with its index in that list.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lansano.app.android.manyoubang.view.picker.PickerUI;

import java.util.ArrayList;

/**
 * A list of values with one selected; the listener hears each selection.
 */
public class ScrollerNumberPicker extends PickerUI {
    private ArrayList<String> data = new ArrayList<>();

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        setItems(getContext(), data);
    }

    public void setDefault(int index) {
        setSelectedPosition(index);
    }

    /** The value set as default or tapped last. */
    public String getSelectedText() {
        // The checked position is clamped into the list, e.g. -1 before any choice gives the first
        // value; an empty list gives "".
        return data.isEmpty() ? "" : data.get(Math.min(Math.max(getCheckedItemPosition(), 0), data.size() - 1));
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        setOnClickItemPickerUIListener(new OnClickItemPickerUIListener() {
            @Override
            public void onItemClick(String item) {
                // indexOf finds the first equal value, so a duplicate string reports the earlier
                // index.
                listener.endSelect(data.indexOf(item), item);
            }
        });
    }
}
