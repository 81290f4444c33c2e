/*
 * Attaches the views of a MyCustomLabelActivity layout to the activity's fields and routes their
 * clicks to its handler methods. bind looks up each view by id in source, casts it to its field's
 * type and stores it; four views also get listeners that forward straight to a method on target.
 * unbind undoes only the field assignments, so it should run after bind and once the views are no
 * longer wanted.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

/**
 * The bound T may be MyCustomLabelActivity or any subclass of it, since every field and handler
 * used here is reached through that type.
 */
public class MyCustomLabelActivity$$ViewBinder<T extends MyCustomLabelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when source has no view with this id. The description string
        // names the field and method that needed the view, for the error message.
        view = finder.findRequiredView(source, R.id.custom_label_lv_type, "field 'lvLabelType' and method 'onItemClick'");
        // castView converts the found view to the type of lvLabelType and fails with the given
        // description if the types do not match.
        target.lvLabelType = finder.castView(view, R.id.custom_label_lv_type, "field 'lvLabelType'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long id
                    ) {
                        // All four item-click arguments are passed through unchanged, so the
                        // handler gets the real list, row view, position and id.
                        target.onItemClick(parent, itemView, position, id);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.custom_label_rl_header, "field 'rlHeader'");
        target.rlHeader = finder.castView(view, R.id.custom_label_rl_header, "field 'rlHeader'");
        view = finder.findRequiredView(source, R.id.custom_label_ll_label, "field 'llLabel'");
        target.llLabel = finder.castView(view, R.id.custom_label_ll_label, "field 'llLabel'");
        view = finder.findRequiredView(source, R.id.custom_label_header_iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.custom_label_header_iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.custom_label_header_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.custom_label_header_tv_name, "field 'tvName'");
        // This one view fills a field and also gets a click handler. By the time a CheckBox's
        // click listener runs it has already toggled, so onChectedAllClick reads the new state.
        view = finder.findRequiredView(source, R.id.custom_label_header_cb, "field 'allCheckBox' and method 'onChectedAllClick'");
        target.allCheckBox = finder.castView(view, R.id.custom_label_header_cb, "field 'allCheckBox'");
        // The debouncing listener drops clicks that arrive before a reset it posts to the main
        // thread has run, so a fast double tap reaches doClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onChectedAllClick(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.custom_label_header_tv_member, "field 'tvMember'");
        target.tvMember = finder.castView(view, R.id.custom_label_header_tv_member, "field 'tvMember'");
        view = finder.findRequiredView(source, R.id.custom_label_side_bar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.custom_label_side_bar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.custom_label_sv, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.custom_label_sv, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.custom_search, "field 'edtSearch'");
        target.edtSearch = finder.castView(view, R.id.custom_search, "field 'edtSearch'");
        view = finder.findRequiredView(source, R.id.common_remind_tv, "field 'tvRemind'");
        target.tvRemind = finder.castView(view, R.id.common_remind_tv, "field 'tvRemind'");
        view = finder.findRequiredView(source, R.id.custom_label_ll, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.custom_label_ll, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.custom_label_pb, "field 'pbContent'");
        target.pbContent = finder.castView(view, R.id.custom_label_pb, "field 'pbContent'");
        // This view and the submit view below are looked up only to attach click handlers. No
        // field keeps them.
        view = finder.findRequiredView(source, R.id.custom_label_header_tv, "method 'onIconClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onIconClick(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.custom_label_tv_submit, "method 'onSubmitClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onSubmitClick(clicked);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Clears the thirteen view fields set in bind so the target stops holding the views. The
        // listeners stay attached to the views themselves.
        target.lvLabelType = null;
        target.rlHeader = null;
        target.llLabel = null;
        target.ivIcon = null;
        target.tvName = null;
        target.allCheckBox = null;
        target.tvMember = null;
        target.sideBar = null;
        target.scrollView = null;
        target.edtSearch = null;
        target.tvRemind = null;
        target.llContent = null;
        target.pbContent = null;
    }
}
