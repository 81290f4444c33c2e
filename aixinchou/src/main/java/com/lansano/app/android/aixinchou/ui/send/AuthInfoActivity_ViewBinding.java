/*
 * Looks up the views of the auth-info screen by resource id, stores them in the fields of an
 * AuthInfoActivity and attaches click listeners, following the ButterKnife binding pattern. The
 * two-argument constructor does every lookup in one pass. Clicks are forwarded either to
 * target.onClick or to target.onTypeClick. Each clickable view is also kept in a private field of
 * this binder so unbind can remove its listener after the activity's own fields have been nulled.
 * unbind releases everything and can succeed only once per binder.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.view.AxcFrameLayout;

/**
 * Implements Unbinder, so the activity can hold this object as the handle for releasing the
 * bindings it creates.
 */
public class AuthInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as the marker that the
     * bindings were already cleared.
     */
    private AuthInfoActivity target;

    /**
     * The 16 fields from here on hold the same clickable views as the activity fields, but untyped
     * and owned by the binder. They exist only so unbind can detach listeners after target fields
     * are set to null.
     */
    private View viewIbCamera;
    private View viewIvIdCard;
    private View viewIbAddIdCard;
    private View viewBtnSwitch;
    private View viewRbBirthCertificate;
    private View viewRbPersonalPage;
    private View viewIvChild;
    private View viewIbAddChild;
    private View viewBtnChildExp;
    private View viewIvProve;
    private View viewIbAddProve;
    private View viewBtnProveExp;
    private View viewRbProve;
    private View viewRbRecord;
    private View viewRbBrief;
    private View viewTvSave;

    /**
     * Uses the window's decor view as the search root, which covers whatever layout was set as
     * content. If the content view is not set yet, the required lookups fail with
     * IllegalStateException.
     */
    @UiThread
    public AuthInfoActivity_ViewBinding(AuthInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthInfoActivity_ViewBinding(final AuthInfoActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view: found untyped, cast into the target
        // field, saved in a binder field and then given a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException, using the quoted description, when
        // the id is absent from source or the view is not of the given class. Every field bound
        // this way must therefore exist in the layout with a matching type.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.send_auth_info_scrollview, "field 'mScrollView'", ScrollView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.send_auth_info_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvInfoError = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_info_error, "field 'mTvInfoError'", TextView.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.send_auth_info_edt_name, "field 'mEdtName'", EditText.class);
        // Lookup and cast are split so the untyped View can be stored for unbind. The description
        // names both the field and the handler method so a failure message points at both.
        view = Utils.findRequiredView(source, R.id.send_auth_info_ib_camera, "field 'mIbCamera' and method 'onClick'");
        target.mIbCamera = Utils.castView(view, R.id.send_auth_info_ib_camera, "field 'mIbCamera'", ImageButton.class);
        viewIbCamera = view;
        // A DebouncingOnClickListener calls doClick only while clicks are enabled. In ButterKnife
        // that flag is shared by all such listeners, so a second click on any bound view is
        // dropped until the main thread re-enables it. The clicked view is passed through, so
        // onClick must tell its sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.send_auth_info_edt_id_card, "field 'mEdtIdCard'", EditText.class);
        target.mConstraintIdCard = Utils.findRequiredViewAsType(source, R.id.send_auth_info_constraint_id_card, "field 'mConstraintIdCard'", ConstraintLayout.class);
        target.mTvIdPhoto = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_id_photo, "field 'mTvIdPhoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_auth_info_iv_id_card, "field 'mIvIdCard' and method 'onClick'");
        target.mIvIdCard = Utils.castView(view, R.id.send_auth_info_iv_id_card, "field 'mIvIdCard'", ImageView.class);
        viewIvIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_auth_info_ib_add_id_card, "field 'mIbAddIdCard' and method 'onClick'");
        target.mIbAddIdCard = Utils.castView(view, R.id.send_auth_info_ib_add_id_card, "field 'mIbAddIdCard'", ImageButton.class);
        viewIbAddIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvIdCardHint = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_id_card_hint, "field 'mTvIdCardHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_auth_info_btn_switch, "field 'mBtnSwitch' and method 'onClick'");
        target.mBtnSwitch = Utils.castView(view, R.id.send_auth_info_btn_switch, "field 'mBtnSwitch'", Button.class);
        viewBtnSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mConstraintChild = Utils.findRequiredViewAsType(source, R.id.send_auth_info_constraint_child, "field 'mConstraintChild'", ConstraintLayout.class);
        // The radio buttons go to onTypeClick, not onClick. The handler receives v to tell the
        // birth-certificate option from the personal-page option.
        view = Utils.findRequiredView(source, R.id.send_auth_info_rb_birth_certificate, "field 'mRbBirthCertificate' and method 'onTypeClick'");
        target.mRbBirthCertificate = Utils.castView(view, R.id.send_auth_info_rb_birth_certificate, "field 'mRbBirthCertificate'", RadioButton.class);
        viewRbBirthCertificate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_auth_info_rb_personal_page, "field 'mRbPersonalPage' and method 'onTypeClick'");
        target.mRbPersonalPage = Utils.castView(view, R.id.send_auth_info_rb_personal_page, "field 'mRbPersonalPage'", RadioButton.class);
        viewRbPersonalPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        // The child image and its add button both go to onClick, the same handler as the ID-card
        // controls, so the view passed in is what separates them.
        view = Utils.findRequiredView(source, R.id.send_auth_info_iv_child, "field 'mIvChild' and method 'onClick'");
        target.mIvChild = Utils.castView(view, R.id.send_auth_info_iv_child, "field 'mIvChild'", ImageView.class);
        viewIvChild = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_auth_info_ib_add_child, "field 'mIbAddChild' and method 'onClick'");
        target.mIbAddChild = Utils.castView(view, R.id.send_auth_info_ib_add_child, "field 'mIbAddChild'", ImageButton.class);
        viewIbAddChild = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only image with no listener, so no binder field is kept for it and unbind only
        // nulls the activity field.
        target.mIvChildExp = Utils.findRequiredViewAsType(source, R.id.send_auth_info_iv_child_exp, "field 'mIvChildExp'", ImageView.class);
        // Despite the field name, this is the TextView at tv_child_exp, cast as TextView. It is
        // routed to onTypeClick, sharing that handler with the radio buttons.
        view = Utils.findRequiredView(source, R.id.send_auth_info_tv_child_exp, "field 'mBtnChildExp' and method 'onTypeClick'");
        target.mBtnChildExp = Utils.castView(view, R.id.send_auth_info_tv_child_exp, "field 'mBtnChildExp'", TextView.class);
        viewBtnChildExp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        // These three TextViews are bound for display only and are not clickable through this
        // binder.
        target.mTvProveData = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_prove_data, "field 'mTvProveData'", TextView.class);
        target.mTvProveError = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_prove_error, "field 'mTvProveError'", TextView.class);
        target.mTvDiagnosisData = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_diagnosis_data, "field 'mTvDiagnosisData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_auth_info_iv_prove, "field 'mIvProve' and method 'onClick'");
        target.mIvProve = Utils.castView(view, R.id.send_auth_info_iv_prove, "field 'mIvProve'", ImageView.class);
        viewIvProve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_auth_info_ib_add_prove, "field 'mIbAddProve' and method 'onClick'");
        target.mIbAddProve = Utils.castView(view, R.id.send_auth_info_ib_add_prove, "field 'mIbAddProve'", ImageButton.class);
        viewIbAddProve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvProveExp = Utils.findRequiredViewAsType(source, R.id.send_auth_info_iv_prove_exp, "field 'mIvProveExp'", ImageView.class);
        // Same arrangement as the child explanation: the TextView at tv_prove_exp is cast as
        // TextView and routed to onTypeClick, while the image mIvProveExp is bound without a
        // listener.
        view = Utils.findRequiredView(source, R.id.send_auth_info_tv_prove_exp, "field 'mBtnProveExp' and method 'onTypeClick'");
        target.mBtnProveExp = Utils.castView(view, R.id.send_auth_info_tv_prove_exp, "field 'mBtnProveExp'", TextView.class);
        viewBtnProveExp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        target.mIvProveHint = Utils.findRequiredViewAsType(source, R.id.send_auth_info_iv_prove_hint, "field 'mIvProveHint'", ImageView.class);
        target.mTvProveHint = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_prove_hint, "field 'mTvProveHint'", TextView.class);
        target.mTvSupplement = Utils.findRequiredViewAsType(source, R.id.send_auth_info_tv_supplement, "field 'mTvSupplement'", TextView.class);
        // The RecyclerView is only located here. Any code that configures it must run after this
        // constructor has assigned the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.send_auth_info_rv_pic, "field 'mRecyclerView'", RecyclerView.class);
        // The three radio buttons from here on (prove, record, brief) all forward to onTypeClick,
        // adding to the set of views that handler has to distinguish.
        view = Utils.findRequiredView(source, R.id.send_auth_info_rb_prove, "field 'mRbProve' and method 'onTypeClick'");
        target.mRbProve = Utils.castView(view, R.id.send_auth_info_rb_prove, "field 'mRbProve'", RadioButton.class);
        viewRbProve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_auth_info_rb_record, "field 'mRbRecord' and method 'onTypeClick'");
        target.mRbRecord = Utils.castView(view, R.id.send_auth_info_rb_record, "field 'mRbRecord'", RadioButton.class);
        viewRbRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_auth_info_rb_brief, "field 'mRbBrief' and method 'onTypeClick'");
        target.mRbBrief = Utils.castView(view, R.id.send_auth_info_rb_brief, "field 'mRbBrief'", RadioButton.class);
        viewRbBrief = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        // The save TextView goes to onClick, so one handler serves the camera, ID-card, child,
        // prove and save views and has to branch on the clicked view.
        view = Utils.findRequiredView(source, R.id.send_auth_info_tv_save, "field 'mTvSave' and method 'onClick'");
        target.mTvSave = Utils.castView(view, R.id.send_auth_info_tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This id lacks the send_auth_info prefix but is still required. A layout missing
        // axc_fl_progress makes the whole binding fail at construction.
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", AxcFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, activity code that reads any of these fields gets null. Code such as
        // callbacks that fire after unbind must not dereference them.
        target.mScrollView = null;
        target.mConstraintLayout = null;
        target.mTvTitle = null;
        target.mTvInfoError = null;
        target.mEdtName = null;
        target.mIbCamera = null;
        target.mEdtIdCard = null;
        target.mConstraintIdCard = null;
        target.mTvIdPhoto = null;
        target.mIvIdCard = null;
        target.mIbAddIdCard = null;
        target.mTvIdCardHint = null;
        target.mBtnSwitch = null;
        target.mConstraintChild = null;
        target.mRbBirthCertificate = null;
        target.mRbPersonalPage = null;
        target.mIvChild = null;
        target.mIbAddChild = null;
        target.mIvChildExp = null;
        target.mBtnChildExp = null;
        target.mTvProveData = null;
        target.mTvProveError = null;
        target.mTvDiagnosisData = null;
        target.mIvProve = null;
        target.mIbAddProve = null;
        target.mIvProveExp = null;
        target.mBtnProveExp = null;
        target.mIvProveHint = null;
        target.mTvProveHint = null;
        target.mTvSupplement = null;
        target.mRecyclerView = null;
        target.mRbProve = null;
        target.mRbRecord = null;
        target.mRbBrief = null;
        target.mTvSave = null;
        target.mFlProgress = null;

        // Removing each listener drops the anonymous DebouncingOnClickListener instances, which
        // capture target, so the views no longer keep the activity reachable. The binder's own
        // view fields are used here because the activity fields were nulled above.
        viewIbCamera.setOnClickListener(null);
        viewIbCamera = null;
        viewIvIdCard.setOnClickListener(null);
        viewIvIdCard = null;
        viewIbAddIdCard.setOnClickListener(null);
        viewIbAddIdCard = null;
        viewBtnSwitch.setOnClickListener(null);
        viewBtnSwitch = null;
        viewRbBirthCertificate.setOnClickListener(null);
        viewRbBirthCertificate = null;
        viewRbPersonalPage.setOnClickListener(null);
        viewRbPersonalPage = null;
        viewIvChild.setOnClickListener(null);
        viewIvChild = null;
        viewIbAddChild.setOnClickListener(null);
        viewIbAddChild = null;
        viewBtnChildExp.setOnClickListener(null);
        viewBtnChildExp = null;
        viewIvProve.setOnClickListener(null);
        viewIvProve = null;
        viewIbAddProve.setOnClickListener(null);
        viewIbAddProve = null;
        viewBtnProveExp.setOnClickListener(null);
        viewBtnProveExp = null;
        viewRbProve.setOnClickListener(null);
        viewRbProve = null;
        viewRbRecord.setOnClickListener(null);
        viewRbRecord = null;
        viewRbBrief.setOnClickListener(null);
        viewRbBrief = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
