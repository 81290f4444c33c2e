/*
 * Base for ListView adapters that keep their rows in an ArrayList and recycle row views. getView
 * inflates the subclass layout only when no recycled view is offered, tags it with a ViewHolder,
 * and passes both to getItemView. The holder caches findViewById results by view id. add and clear
 * change the list without notifying the view, while addAll and replaceAll call
 * notifyDataSetChanged.
 */
package com.lansano.app.android.aixinchou.ui.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类.
 */

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    /**
     * getItems hands out this same list, so changes made through it also go unnotified.
     */
    protected final ArrayList<T> items;
    protected final AxcApplication app;


    public BaseListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<T>();
        app = AxcApplication.getInstance();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        // An index past the end returns null instead of throwing; a negative index still throws
        // from ArrayList.
        return i >= items.size() ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return i;
    }

    public abstract int getLayoutId();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            // With a null parent, the layout params on the XML root are not applied.
            convertView = View.inflate(context, getLayoutId(), null);
            holder = new ViewHolder(convertView);
            // The holder is stored under a resource id, as keyed setTag requires, and the lookup
            // below must use the same key.
            convertView.setTag(R.string.app_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.app_name);
        }
        return getItemView(position, convertView, holder);
    }

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    public ArrayList<T> getItems() {
        return items;
    }

    public class ViewHolder {

        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View root) {
            this.root = root;
        }

        /**
         * The first lookup of an id searches the row and caches the result, so later calls for
         * that row skip the search; a missing id caches null and is searched again on the next
         * call.
         */
        public <V extends View> V findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails at the caller with a
            // ClassCastException.
            return (V) view;
        }
    }

    /**
     * clear and add leave it to the caller to call notifyDataSetChanged.
     */
    public void clear() {
        items.clear();
    }

    public void add(T item) {
        items.add(item);
    }

    public void addAll(List<? extends T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> newItems) {
        // The size check only skips clearing an already empty list.
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
