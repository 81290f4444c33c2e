/*
 * Subclasses supply a row layout id and a three-argument getView that fills a row. The framework's
 * getView inflates a row only when no recycled one is given, stores a ViewHolder as the row's tag,
 * and passes the holder on. Every add or clear calls notifyDataSetChanged.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own list of items: each row is inflated from the subclass's layout and
 * filled by the subclass through a holder that finds the row's views.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * getList and getItems hand out this same list. A caller that edits it directly must call
     * notifyDataSetChanged itself.
     */
    private final List<T> list = new ArrayList<>();

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemLayoutId();

    public abstract View getView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when rows are inserted or cleared
        // before it.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false sets the row's layout params from the parent
            // without adding the row; the list adds it.
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row was inflated above, so its tag is the holder stored there. This works
            // only while subclasses leave the row's tag unchanged.
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, holder);
    }

    public List<T> getList() {
        return list;
    }

    public List<T> getItems() {
        return list;
    }

    public void add(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        add(item);
    }

    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        addAll(items);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    public class ViewHolder {
        private final View row;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View row) {
            this.row = row;
        }

        /**
         * Each id is searched in the row once and then served from the cache. An id not found
         * caches null, and a null entry is searched again on the next call.
         */
        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = row.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public View findViewById(int id) {
            return findView(id);
        }
    }
}
