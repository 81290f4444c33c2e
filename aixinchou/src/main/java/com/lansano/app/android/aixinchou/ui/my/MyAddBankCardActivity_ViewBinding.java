/*
 * Connects MyAddBankCardActivity's annotated view fields to views found by id under a root view.
 * Clicks on the photo, bank, province, city and save views are routed to the activity's onClick
 * through debouncing listeners. The one-argument constructor uses the activity window's decor view
 * as the root. unbind clears the activity's view fields and detaches the five listeners; it may
 * run only once.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MyAddBankCardActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null means already unbound, which unbind checks.
     */
    private MyAddBankCardActivity target;

    @UiThread
    public MyAddBankCardActivity_ViewBinding(MyAddBankCardActivity target) {
        // The decor view is the window's top view, so every view in the activity's layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddBankCardActivity_ViewBinding(MyAddBankCardActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a wrong type fails immediately, and the quoted field description
        // appears in the error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_add_bank_card_tv_title,
                "field 'mTvTitle'", TextView.class);
        target.mTvPayeeUsername = Utils.findRequiredViewAsType(source, R.id.add_bank_card_tv_payee_username, "field 'mTvPayeeUsername'", TextView.class);
        // Clickable views are looked up once as plain View, so the same instance gets both the
        // cast field and the listener, and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.my_add_bank_card_tv_photo, "field 'mTvPhoto' and method 'onClick'");
        target.mTvPhoto = Utils.castView(view, R.id.my_add_bank_card_tv_photo, "field 'mTvPhoto'", TextView.class);
        this.photoView = view;
        // The debouncing listener ignores clicks that arrive in rapid succession, so a double tap
        // cannot, for example, send the save request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.edtHolder = Utils.findRequiredViewAsType(source, R.id.my_add_bank_card_edt_holder,
                "field 'edtHolder'", EditText.class);
        target.edtNumber = Utils.findRequiredViewAsType(source, R.id.my_add_bank_card_edt_number,
                "field 'edtNumber'", EditText.class);
        target.edtNumberConfirm = Utils.findRequiredViewAsType(source, R.id.my_add_bank_card_edt_number_confirm,
                "field 'edtNumberConfirm'", EditText.class);

        view = Utils.findRequiredView(source, R.id.my_add_bank_card_tv_bank, "field 'tvBank' and method 'onClick'");
        target.tvBank = Utils.castView(view, R.id.my_add_bank_card_tv_bank,
                "field 'tvBank'", TextView.class);
        this.bankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.my_add_bank_card_tv_province, "field 'tvProvince' and method 'onClick'");
        target.tvProvince = Utils.castView(view, R.id.my_add_bank_card_tv_province,
                "field 'tvProvince'", TextView.class);
        this.provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.my_add_bank_card_tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = Utils.castView(view, R.id.my_add_bank_card_tv_city,
                "field 'tvCity'", TextView.class);
        this.cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);

        // The save view has no field in the activity, so this binding is its only holder.
        view = Utils.findRequiredView(source, R.id.my_add_bank_card_tv_save, "method 'onClick'");
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Kept so unbind can remove the listeners, whose anonymous classes reference the target.
     */
    private View photoView, bankView, provinceView, cityView, saveView;

    @Override
    @CallSuper
    public void unbind() {
        MyAddBankCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a second call hits the check above and throws.
        this.target = null;

        target.mTvTitle = null;
        target.mTvPayeeUsername = null;
        target.mTvPhoto = null;
        target.edtHolder = null;
        target.edtNumber = null;
        target.edtNumberConfirm = null;
        target.tvBank = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.mFlProgress = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        photoView.setOnClickListener(null);
        photoView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
