/*
 * Hooks MyTopicActivity to its layout. The empty-state text view goes into tvEmpty and item clicks
 * on the topic list go to onItemClick. The list itself is not stored, since the activity looks it
 * up on its own in init.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MyTopicActivity$$ViewBinder<T extends MyTopicActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_send_topic_tv_empty, "field \'tvEmpty\'");
        target.tvEmpty = finder.castView(view, R.id.my_send_topic_tv_empty, "field \'tvEmpty\'");

        // This runs inside ButterKnife.bind, which the activity calls before init, so the click
        // listener is in place before the adapter is attached.
        view = finder.findRequiredView(source, R.id.my_send_topic_lv, "method \'onItemClick\'");
        ((AdapterView<?>) view)
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        target.onItemClick(p0, p1, p2, p3);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only tvEmpty is cleared, and the listener on the list is left in place.
        target.tvEmpty = null;
    }
}
