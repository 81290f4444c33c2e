/*
 * Connects RemarkActivity to its remark layout. The edit box and the counter go into edtName and
 * tvCount, the clear icon calls onCleanClick and the save text calls onSaveClick. Both click hooks
 * use ButterKnife's debouncing listener, which ignores further clicks until the main thread has
 * processed the first.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class RemarkActivity$$ViewBinder<T extends RemarkActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_update_remark_edt, "field \'edtName\'");
        target.edtName = finder.castView(view, R.id.my_update_remark_edt, "field \'edtName\'");
        view = finder.findRequiredView(source, R.id.my_update_remark_tv_count, "field \'tvCount\'");
        target.tvCount = finder.castView(view, R.id.my_update_remark_tv_count, "field \'tvCount\'");
        // The clean icon is looked up only to attach its listener, and no field keeps it.
        view = finder.findRequiredView(source, R.id.my_update_remark_iv_clean, "method \'onCleanClick\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onCleanClick(p0);
                    }
                });
        // The save view is likewise looked up only for its listener.
        view = finder.findRequiredView(source, R.id.my_update_remark_tv_save, "method \'onSaveClick\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onSaveClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Both fields are cleared, while the listeners stay on their views.
        target.edtName = null;
        target.tvCount = null;
    }
}
