/*
 * Shows a list of strings as a single-choice list. setItems supplies both the rows and the values
 * the click handler reads, so it has to be called before any row is tapped. A tap checks the row,
 * scrolls to it and passes that row's string to the listener if one is set. setDefault checks a
 * row the same way but does not tell the listener.
 */
package com.lansano.app.android.manyoubang.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A vertical list of values to pick from; a tapped value is selected and reported.
 */
public class PickerUI extends ListView {
    private List<String> items;
    private OnClickItemPickerUIListener listener;

    public interface OnClickItemPickerUIListener {
        void onItemClick(String item);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is checked before the listener is called, so a listener that reads the
                // list's checked position already sees the new row.
                setSelectedPosition(position);
                if (listener != null) listener.onItemClick(items.get(position));
            }
        });
    }

    public void setItems(Context context, List<String> items) {
        this.items = items;
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
    }

    public void setSelectedPosition(int position) {
        setItemChecked(position, true);
        setSelection(position);
    }

    public void setDefault(int position) {
        setSelectedPosition(position);
    }

    public void setOnClickItemPickerUIListener(OnClickItemPickerUIListener listener) {
        this.listener = listener;
    }
}
