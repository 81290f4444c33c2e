/*
 * Connects IllAuthActivity to the views of its layout and forwards their taps to two handlers in
 * the activity. The constructor walks the layout once, in a fixed order. Each id is looked up
 * under the source view, checked against its expected class and stored in the matching activity
 * field. Each clickable view also gets a debounced listener and a slot in a view* field. Of the 20
 * listeners, 8 call onTypeClick(v) and 12 call onClick(v). The binding and the activity share the
 * activity's view fields, which stay filled from the constructor until a single unbind() call
 * clears them.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.view.AxcListView;

/**
 * Binds 34 view fields and 20 click targets of IllAuthActivity to its layout, and releases them in
 * unbind().
 */
public class IllAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled first thing in unbind(); a null value here is how a repeated
   * unbind() is detected. The listeners never read this field, because each one captures the
   * constructor's final parameter instead.
   */
  private IllAuthActivity target;

  /**
   * Every view with a listener is also held here. Three of them have no field in the activity, so
   * these references are the only handle unbind() has for detaching listeners.
   */
  private View viewRbSelf;

  private View viewRbKinsfolk;

  private View viewIvPatient;

  private View viewIbAddPatient;

  private View viewIvPayee;

  private View viewIbAddPayee;

  private View viewBtnSwitch;

  private View viewRbBirth;

  private View viewRbMarriage;

  private View viewIvCertificate;

  private View viewIbAddCertificate;

  private View viewTvManualCheck;

  private View viewIbCamera;

  private View viewIvIdCard;

  private View viewIbAddIdCard;

  private View viewTvAddBankCard;

  private View viewTvSave;

  /**
   * viewTvSelf, viewTvKinsfolk and viewTvBirthCertificateExp are the three click-only views. The
   * other 17 view* fields point at the same objects as activity fields.
   */
  private View viewTvSelf;

  private View viewTvKinsfolk;

  private View viewTvBirthCertificateExp;

  /**
   * The binding made here lasts until unbind() is called on the returned object, which is the only
   * handle for clearing it.
   */
  @UiThread
  public IllAuthActivity_ViewBinding(IllAuthActivity target) {
    // Uses the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All ids are searched under source, so any root passed here must hold every id below, the three
   * click-only ones included. Construction throws at the first one missing.
   */
  @UiThread
  public IllAuthActivity_ViewBinding(final IllAuthActivity target, View source) {
    this.target = target;

    // Scratch slot reused for every clickable view. Each value is copied into its view* field
    // before the next lookup overwrites it.
    View view;
    // Each lookup throws when the id is missing or the view has another class, naming the field. A
    // failure stops the constructor partway, leaving earlier fields set and later ones null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ill_auth_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.ill_auth_iv_select, "field 'mIvSelect'", ImageView.class);
    // The field is filled from the id ill_auth_root, so whatever view carries that id must be a
    // ScrollView for the class check to pass.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ill_auth_root, "field 'mScrollView'", ScrollView.class);
    // The self and kinsfolk radio buttons, the switch button, the birth and marriage certificate
    // buttons, the camera button and the two self/kinsfolk labels all call onTypeClick(v). That
    // handler has to tell them apart by v.
    view = Utils.findRequiredView(source, R.id.ill_auth_rb_self, "field 'mRbSelf' and method 'onTypeClick'");
    // Views with both a field and a listener take two steps: an untyped lookup whose message names
    // both field and method, then a class check for the field. The listener is set on the untyped
    // view.
    target.mRbSelf = Utils.castView(view, R.id.ill_auth_rb_self, "field 'mRbSelf'", RadioButton.class);
    viewRbSelf = view;
    // Taps arriving too close together are dropped before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The anonymous listener holds the final constructor parameter, so nulling this.target in
      // unbind() does not cut this link; only removing the listener does.
      @Override
      public void doClick(View v) {
        target.onTypeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_rb_kinsfolk, "field 'mRbKinsfolk' and method 'onTypeClick'");
    target.mRbKinsfolk = Utils.castView(view, R.id.ill_auth_rb_kinsfolk, "field 'mRbKinsfolk'", RadioButton.class);
    viewRbKinsfolk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick(v);
      }
    });
    // Display and input views with no listener need no view* slot, since clearing the activity
    // field is all unbind() does for them. 17 of the 34 fields are bound this way, and the other
    // 17 come with a listener.
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.ill_auth_tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvInfoError = Utils.findRequiredViewAsType(source, R.id.ill_auth_tv_info_error, "field 'mTvInfoError'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.ill_auth_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.ill_auth_edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mConstraintKinsfolk = Utils.findRequiredViewAsType(source, R.id.ill_auth_constraint_kinsfolk, "field 'mConstraintKinsfolk'", ConstraintLayout.class);
    target.mKinsfolkNormal = Utils.findRequiredViewAsType(source, R.id.ill_auth_kinsfolk_constraint_normal, "field 'mKinsfolkNormal'", ConstraintLayout.class);
    // The image views, add buttons, manual check, add bank card, save and the certificate example
    // label all call onClick(v), which likewise dispatches on the view it receives.
    view = Utils.findRequiredView(source, R.id.ill_auth_iv_patient, "field 'mIvPatient' and method 'onClick'");
    // Patient, payee, certificate and ID card each come as an image view plus an add button, and
    // both views of each pair call onClick(v).
    target.mIvPatient = Utils.castView(view, R.id.ill_auth_iv_patient, "field 'mIvPatient'", ImageView.class);
    viewIvPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_ib_add_patient, "field 'mIbAddPatient' and method 'onClick'");
    target.mIbAddPatient = Utils.castView(view, R.id.ill_auth_ib_add_patient, "field 'mIbAddPatient'", ImageButton.class);
    viewIbAddPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_iv_payee, "field 'mIvPayee' and method 'onClick'");
    target.mIvPayee = Utils.castView(view, R.id.ill_auth_iv_payee, "field 'mIvPayee'", ImageView.class);
    viewIvPayee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_ib_add_payee, "field 'mIbAddPayee' and method 'onClick'");
    target.mIbAddPayee = Utils.castView(view, R.id.ill_auth_ib_add_payee, "field 'mIbAddPayee'", ImageButton.class);
    viewIbAddPayee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound among the onClick views but routed to onTypeClick(v). Moving it to the other handler
    // means changing the call inside doClick.
    view = Utils.findRequiredView(source, R.id.ill_auth_btn_switch, "field 'mBtnSwitch' and method 'onTypeClick'");
    target.mBtnSwitch = Utils.castView(view, R.id.ill_auth_btn_switch, "field 'mBtnSwitch'", Button.class);
    viewBtnSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick(v);
      }
    });
    target.mKinsfolkOther = Utils.findRequiredViewAsType(source, R.id.ill_auth_kinsfolk_constraint_other, "field 'mKinsfolkOther'", ConstraintLayout.class);
    // The birth and marriage certificate radio buttons share onTypeClick(v) with the self and
    // kinsfolk ones.
    view = Utils.findRequiredView(source, R.id.ill_auth_rb_birth_certificate, "field 'mRbBirth' and method 'onTypeClick'");
    target.mRbBirth = Utils.castView(view, R.id.ill_auth_rb_birth_certificate, "field 'mRbBirth'", RadioButton.class);
    viewRbBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_rb_marriage_certificate, "field 'mRbMarriage' and method 'onTypeClick'");
    target.mRbMarriage = Utils.castView(view, R.id.ill_auth_rb_marriage_certificate, "field 'mRbMarriage'", RadioButton.class);
    viewRbMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_iv_certificate, "field 'mIvCertificate' and method 'onClick'");
    target.mIvCertificate = Utils.castView(view, R.id.ill_auth_iv_certificate, "field 'mIvCertificate'", ImageView.class);
    viewIvCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_ib_add_certificate, "field 'mIbAddCertificate' and method 'onClick'");
    target.mIbAddCertificate = Utils.castView(view, R.id.ill_auth_ib_add_certificate, "field 'mIbAddCertificate'", ImageButton.class);
    viewIbAddCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mIvCertificateExp gets a field but no listener, while the label
    // ill_auth_tv_birth_certificate_exp bound at the end gets an onClick listener and no field.
    target.mIvCertificateExp = Utils.findRequiredViewAsType(source, R.id.ill_auth_iv_certificate_exp, "field 'mIvCertificateExp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ill_auth_tv_manual_check, "field 'mTvManualCheck' and method 'onClick'");
    target.mTvManualCheck = Utils.castView(view, R.id.ill_auth_tv_manual_check, "field 'mTvManualCheck'", TextView.class);
    viewTvManualCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPayeeInfoError = Utils.findRequiredViewAsType(source, R.id.ill_auth_tv_payee_info_error, "field 'mTvPayeeInfoError'", TextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.ill_auth_edt_name, "field 'mEdtName'", EditText.class);
    // The camera button goes to onTypeClick, unlike the other image buttons, which go to onClick.
    view = Utils.findRequiredView(source, R.id.ill_auth_ib_camera, "field 'mIbCamera' and method 'onTypeClick'");
    target.mIbCamera = Utils.castView(view, R.id.ill_auth_ib_camera, "field 'mIbCamera'", ImageButton.class);
    viewIbCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick(v);
      }
    });
    target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.ill_auth_edt_id_card, "field 'mEdtIdCard'", EditText.class);
    target.mEdtKinsfolkPhone = Utils.findRequiredViewAsType(source, R.id.ill_auth_edt_kinsfolk_phone, "field 'mEdtKinsfolkPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ill_auth_iv_id_card, "field 'mIvIdCard' and method 'onClick'");
    target.mIvIdCard = Utils.castView(view, R.id.ill_auth_iv_id_card, "field 'mIvIdCard'", ImageView.class);
    viewIvIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_ib_add_id_card, "field 'mIbAddIdCard' and method 'onClick'");
    target.mIbAddIdCard = Utils.castView(view, R.id.ill_auth_ib_add_id_card, "field 'mIbAddIdCard'", ImageButton.class);
    viewIbAddIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // AxcListView is the app's own list view class, and the class check accepts the view only if
    // the layout instance is an AxcListView or a subclass of it.
    target.mLvBankCard = Utils.findRequiredViewAsType(source, R.id.ill_auth_lv_bank_card, "field 'mLvBankCard'", AxcListView.class);
    view = Utils.findRequiredView(source, R.id.ill_auth_tv_add_bank_card, "field 'mTvAddBankCard' and method 'onClick'");
    target.mTvAddBankCard = Utils.castView(view, R.id.ill_auth_tv_add_bank_card, "field 'mTvAddBankCard'", TextView.class);
    viewTvAddBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Save is the last view given both a field and a listener. The views after it are bound with a
    // field only or a listener only.
    view = Utils.findRequiredView(source, R.id.ill_auth_tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.ill_auth_tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The progress container uses the shared id axc_fl_progress, the same one HintActivity binds,
    // so this layout must contain it too.
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    // The next three views are bound only for their clicks. The activity has no field for them, so
    // they live only in the view* fields here.
    view = Utils.findRequiredView(source, R.id.ill_auth_tv_self, "method 'onTypeClick'");
    // Only reference to this view; without it unbind() could not detach the listener.
    viewTvSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ill_auth_tv_kinsfolk, "method 'onTypeClick'");
    viewTvKinsfolk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick(v);
      }
    });
    // With no field to fill, the lookup message names just the method, and the raw view is stored
    // without a class check.
    view = Utils.findRequiredView(source, R.id.ill_auth_tv_birth_certificate_exp, "method 'onClick'");
    viewTvBirthCertificateExp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: first the activity's fields, then the listeners together
   * with their view* references. A constructor that throws returns no object, so unbind() only
   * ever runs on a binding whose 20 view* slots are all filled.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the null check, so the rest of the method keeps working on the
    // activity after the field is cleared.
    IllAuthActivity target = this.target;
    // A second unbind() throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the 34 activity fields are cleared here. The click-only views are released with the
    // listeners below.
    target.mTvTitle = null;
    target.mIvSelect = null;
    target.mScrollView = null;
    target.mRbSelf = null;
    target.mRbKinsfolk = null;
    target.mTvSubject = null;
    target.mTvInfoError = null;
    target.mTvPhone = null;
    target.mEdtPhone = null;
    target.mConstraintKinsfolk = null;
    target.mKinsfolkNormal = null;
    target.mIvPatient = null;
    target.mIbAddPatient = null;
    target.mIvPayee = null;
    target.mIbAddPayee = null;
    target.mBtnSwitch = null;
    target.mKinsfolkOther = null;
    target.mRbBirth = null;
    target.mRbMarriage = null;
    target.mIvCertificate = null;
    target.mIbAddCertificate = null;
    target.mIvCertificateExp = null;
    target.mTvManualCheck = null;
    target.mTvPayeeInfoError = null;
    target.mEdtName = null;
    target.mIbCamera = null;
    target.mEdtIdCard = null;
    target.mEdtKinsfolkPhone = null;
    target.mIvIdCard = null;
    target.mIbAddIdCard = null;
    target.mLvBankCard = null;
    target.mTvAddBankCard = null;
    target.mTvSave = null;
    // After this line the activity holds none of the bound views. Any activity code that runs
    // later must expect nulls, as HintActivity's icon callback does.
    target.mFlProgress = null;

    // Each listener captures target, so detaching it stops a view that outlives the activity from
    // calling back into it. Each listener is removed before its view reference is dropped, since
    // the reference is the only way to reach it.
    viewRbSelf.setOnClickListener(null);
    // Dropping the reference after detaching means the binding itself stops holding the view.
    viewRbSelf = null;
    viewRbKinsfolk.setOnClickListener(null);
    viewRbKinsfolk = null;
    viewIvPatient.setOnClickListener(null);
    viewIvPatient = null;
    viewIbAddPatient.setOnClickListener(null);
    viewIbAddPatient = null;
    viewIvPayee.setOnClickListener(null);
    viewIvPayee = null;
    viewIbAddPayee.setOnClickListener(null);
    viewIbAddPayee = null;
    viewBtnSwitch.setOnClickListener(null);
    viewBtnSwitch = null;
    viewRbBirth.setOnClickListener(null);
    viewRbBirth = null;
    viewRbMarriage.setOnClickListener(null);
    viewRbMarriage = null;
    viewIvCertificate.setOnClickListener(null);
    viewIvCertificate = null;
    viewIbAddCertificate.setOnClickListener(null);
    viewIbAddCertificate = null;
    viewTvManualCheck.setOnClickListener(null);
    viewTvManualCheck = null;
    viewIbCamera.setOnClickListener(null);
    viewIbCamera = null;
    viewIvIdCard.setOnClickListener(null);
    viewIvIdCard = null;
    viewIbAddIdCard.setOnClickListener(null);
    viewIbAddIdCard = null;
    viewTvAddBankCard.setOnClickListener(null);
    viewTvAddBankCard = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    // The three click-only views are detached last. After them the binding holds neither the
    // activity nor any view.
    viewTvSelf.setOnClickListener(null);
    viewTvSelf = null;
    viewTvKinsfolk.setOnClickListener(null);
    viewTvKinsfolk = null;
    viewTvBirthCertificateExp.setOnClickListener(null);
    viewTvBirthCertificateExp = null;
  }
}
