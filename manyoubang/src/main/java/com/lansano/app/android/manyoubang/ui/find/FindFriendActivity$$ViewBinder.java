/*
 * Connects FindFriendActivity to its layout. bind finds each view by id, assigns it to the
 * matching field of the target, and attaches click listeners to the disease label, the sort label
 * and the friend list, each built from this binder and the target. unbind sets the five view
 * fields back to null.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class FindFriendActivity$$ViewBinder<T extends FindFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local holds each looked-up view in turn. Each description string names the
        // field or method and appears in ButterKnife's error if that id is missing.
        View view;
        view = finder.findRequiredView(source, R.id.topic_list_tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.topic_list_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.find_friend_list_ll_filter, "field 'llFilter'");
        target.llFilter = finder.castView(view, R.id.find_friend_list_ll_filter, "field 'llFilter'");
        // This view is stored as a field and also receives the click listener two lines below, so
        // both use the one instance found here.
        view = finder.findRequiredView(source, R.id.find_friend_list_disease, "field 'tvDisease' and method 'onDiseaseClick'");
        target.tvDisease = finder.castView(view, R.id.find_friend_list_disease, "field 'tvDisease'");
        view.setOnClickListener(new FriendDiseaseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.find_friend_list_recommend, "field 'tvRecommend' and method 'onRecommendClick'");
        target.tvRecommend = finder.castView(view, R.id.find_friend_list_recommend, "field 'tvRecommend'");
        view.setOnClickListener(new FriendRecommendClickListener(this, target));
        view = finder.findRequiredView(source, R.id.find_friend_tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.find_friend_tv_empty, "field 'tvEmpty'");
        // The list is only wired for item clicks and not kept in a field; the cast to AdapterView
        // gives access to setOnItemClickListener.
        view = finder.findRequiredView(source, R.id.find_friend_lv, "method 'onItemClick'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new FriendListItemClickListener(
                        this, target
                )
        );
    }

    @Override
    public void unbind(T target) {
        // Only the view references are cleared; the listeners set in bind remain on the views.
        target.tvTitle = null;
        target.llFilter = null;
        target.tvDisease = null;
        target.tvRecommend = null;
        target.tvEmpty = null;
    }
}
